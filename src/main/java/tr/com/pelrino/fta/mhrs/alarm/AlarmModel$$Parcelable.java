/*
 * Wraps an AlarmModel so it can travel in an Android Parcel, writing and reading its seven fields
 * in one fixed order. Both directions go through an IdentityCollection: the first time an instance
 * appears it gets an integer id followed by its fields, and a repeat appearance writes only that
 * id, so shared references come back as one object. writeToParcel and CREATOR each start with a
 * fresh IdentityCollection, so ids are only meaningful within a single parcel.
 */
package tr.com.pelrino.fta.mhrs.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AlarmModel$$Parcelable implements Parcelable, ParcelWrapper<tr.com.pelrino.fta.mhrs.alarm.AlarmModel>
{
  private tr.com.pelrino.fta.mhrs.alarm.AlarmModel alarmModel;

  public AlarmModel$$Parcelable(tr.com.pelrino.fta.mhrs.alarm.AlarmModel model)
  {
    alarmModel = model;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(alarmModel,parcel,flags,new IdentityCollection());
  }

  public static void write(tr.com.pelrino.fta.mhrs.alarm.AlarmModel model, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey gives -1 for an instance not yet written to this parcel; any other value is its
    // earlier id, and writing just that id lets read hand back the same object.
    int id = identityMap.getKey(model);
    if (id != -1) {
      parcel.writeInt(id);
    } else {
      id = identityMap.put(model);
      parcel.writeInt(id);
      // The field order here must match read exactly (clinicName, alarmTimeStamp, hastaAdSoyad,
      // alarmTime, alarmId, hospitalName, reservationDate); changing one side alone shifts every
      // later value into the wrong field.
      parcel.writeString(((tr.com.pelrino.fta.mhrs.alarm.AlarmModel)model).clinicName);
      parcel.writeLong(((tr.com.pelrino.fta.mhrs.alarm.AlarmModel)model).alarmTimeStamp);
      parcel.writeString(((tr.com.pelrino.fta.mhrs.alarm.AlarmModel)model).hastaAdSoyad);
      parcel.writeString(((tr.com.pelrino.fta.mhrs.alarm.AlarmModel)model).alarmTime);
      parcel.writeLong(((tr.com.pelrino.fta.mhrs.alarm.AlarmModel)model).alarmId);
      parcel.writeString(((tr.com.pelrino.fta.mhrs.alarm.AlarmModel)model).hospitalName);
      parcel.writeString(((tr.com.pelrino.fta.mhrs.alarm.AlarmModel)model).reservationDate);
    }
  }

  @Override
  public int describeContents()
  {
    // Only strings and longs are written, with no file descriptors, so no content flags are
    // reported.
    return 0;
  }

  @Override
  public tr.com.pelrino.fta.mhrs.alarm.AlarmModel getParcel()
  {
    return alarmModel;
  }

  public static tr.com.pelrino.fta.mhrs.alarm.AlarmModel read(Parcel parcel, IdentityCollection identityMap)
  {
    int id = parcel.readInt();
    // A known id means this instance was already built during this read, so the cached object is
    // returned and no field data is consumed.
    if (identityMap.containsKey(id)) {
      // A reserved id belongs to an instance whose fields are still being read, so returning it
      // would hand out a half-built object; the exception stops that.
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (tr.com.pelrino.fta.mhrs.alarm.AlarmModel)identityMap.get(id);
    }
    // The empty instance is stored under a reserved slot before its fields are read, so the map
    // already accounts for it while it is filled.
    int reservedId = identityMap.reserve();
    tr.com.pelrino.fta.mhrs.alarm.AlarmModel alarmModelInstance0 = new tr.com.pelrino.fta.mhrs.alarm.AlarmModel();
    identityMap.put(reservedId, alarmModelInstance0);
    alarmModelInstance0.clinicName = parcel.readString();
    alarmModelInstance0.alarmTimeStamp = parcel.readLong();
    alarmModelInstance0.hastaAdSoyad = parcel.readString();
    alarmModelInstance0.alarmTime = parcel.readString();
    alarmModelInstance0.alarmId = parcel.readLong();
    alarmModelInstance0.hospitalName = parcel.readString();
    alarmModelInstance0.reservationDate = parcel.readString();
    // The finished instance is registered under the id read from the parcel, which is the key
    // later back-references carry.
    identityMap.put(id, alarmModelInstance0);
    return alarmModelInstance0;
  }

  public static final Parcelable.Creator<AlarmModel$$Parcelable> CREATOR = new Parcelable.Creator<AlarmModel$$Parcelable>() {
    @Override
    public AlarmModel$$Parcelable createFromParcel(Parcel parcel)
    {
      return new AlarmModel$$Parcelable(AlarmModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public AlarmModel$$Parcelable[] newArray(int size)
    {
      return new AlarmModel$$Parcelable[size];
    }
  };
}
