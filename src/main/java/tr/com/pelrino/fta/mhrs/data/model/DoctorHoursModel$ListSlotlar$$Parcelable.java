/*
 * Wraps a DoctorHoursModel.ListSlotlar so Android can pass it through a Parcel, using Parceler's
 * IdentityCollection to track instances already written or read. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection and hand off to the static write and read, which other
 * wrappers can call with a shared collection. write emits an identity key and then the nine fields
 * in a fixed order. read must take them back in exactly that order, since Parcel values carry no
 * names.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DoctorHoursModel$ListSlotlar$$Parcelable
      implements Parcelable, ParcelWrapper<DoctorHoursModel.ListSlotlar>
{

  public static final Parcelable.Creator<DoctorHoursModel$ListSlotlar$$Parcelable> CREATOR
      = new Parcelable.Creator<DoctorHoursModel$ListSlotlar$$Parcelable>() {
    @Override
    public DoctorHoursModel$ListSlotlar$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new DoctorHoursModel$ListSlotlar$$Parcelable(DoctorHoursModel$ListSlotlar$$Parcelable.read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public DoctorHoursModel$ListSlotlar$$Parcelable[] newArray(int size) {
      return new DoctorHoursModel$ListSlotlar$$Parcelable[size];
    }
  };
  private DoctorHoursModel.ListSlotlar listSlotlar$$0;

  public DoctorHoursModel$ListSlotlar$$Parcelable(DoctorHoursModel.ListSlotlar listSlotlar$$3) {
    listSlotlar$$0 = listSlotlar$$3;
  }

  @Override
  public void writeToParcel(Parcel parcel$$4, int flags$$0) {
    write(listSlotlar$$0, parcel$$4, flags$$0, new IdentityCollection());
  }

  public static void write(DoctorHoursModel.ListSlotlar listSlotlar$$1, Parcel parcel$$5, int flags$$1, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an instance not yet in this collection. A known instance is written as
    // its key alone, so the reader can return the object it already built.
    int int$$1 = identityMap$$0.getKey(listSlotlar$$1);
    if (int$$1 != -1) {
      parcel$$5.writeInt(int$$1);
    } else {
      // put assigns the new key, and it must be written before the fields because read takes its
      // first int as that key. Booleans are stored as the ints 1 or 0.
      parcel$$5.writeInt(identityMap$$0.put(listSlotlar$$1));
      parcel$$5.writeInt(listSlotlar$$1.randevuVarMi ? 1 : 0);
      parcel$$5.writeString(listSlotlar$$1.poliklinikDetayAdi);
      parcel$$5.writeString(listSlotlar$$1.calismaTarihiFormatted);
      parcel$$5.writeInt(listSlotlar$$1.isSelected ? 1 : 0);
      parcel$$5.writeInt(listSlotlar$$1.calismaCetveliUsoId);
      parcel$$5.writeString(listSlotlar$$1.slot);
      parcel$$5.writeInt(listSlotlar$$1.aksiyonKodu);
      parcel$$5.writeInt(listSlotlar$$1.ekmi ? 1 : 0);
      parcel$$5.writeString(listSlotlar$$1.slotBitis);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public DoctorHoursModel.ListSlotlar getParcel() {
    return listSlotlar$$0;
  }

  public static DoctorHoursModel.ListSlotlar read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
    int int$$0 = parcel$$1.readInt();
    // A key already present means a back-reference. A key that is still reserved means the
    // instance is only partly built, so returning it would expose an incomplete object.
    if (identityMap$$1.containsKey(int$$0)) {
      if (identityMap$$1.isReserved(int$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (DoctorHoursModel.ListSlotlar) identityMap$$1.get(int$$0);
    }
    // The instance is registered under a reservation before its fields are read, then registered
    // again under the key from the stream, so later references to that key resolve to this object.
    int reservation$$0 = identityMap$$1.reserve();
    DoctorHoursModel.ListSlotlar listSlotlar$$2 = new DoctorHoursModel.ListSlotlar();
    identityMap$$1.put(reservation$$0, listSlotlar$$2);
    // Reads mirror the write order; swapping any two lines on either side shifts every later
    // value. Only an exact 1 reads back as true.
    listSlotlar$$2.randevuVarMi = parcel$$1.readInt() == 1;
    listSlotlar$$2.poliklinikDetayAdi = parcel$$1.readString();
    listSlotlar$$2.calismaTarihiFormatted = parcel$$1.readString();
    listSlotlar$$2.isSelected = parcel$$1.readInt() == 1;
    listSlotlar$$2.calismaCetveliUsoId = parcel$$1.readInt();
    listSlotlar$$2.slot = parcel$$1.readString();
    listSlotlar$$2.aksiyonKodu = parcel$$1.readInt();
    listSlotlar$$2.ekmi = parcel$$1.readInt() == 1;
    listSlotlar$$2.slotBitis = parcel$$1.readString();
    identityMap$$1.put(int$$0, listSlotlar$$2);
    return listSlotlar$$2;
  }

}
