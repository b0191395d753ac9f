/*
 * Parcel wrapper for DoctorModel.HekimCetveli, which holds a single nullable list of strings. The
 * static write and read share a caller-supplied IdentityCollection, which DoctorModel$$Parcelable
 * uses to embed this object in a doctor's stream, while writeToParcel and CREATOR start a fresh
 * one for standalone use. The stream is the identity key followed by a count and the strings.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DoctorModel$HekimCetveli$$Parcelable
      implements Parcelable, ParcelWrapper<DoctorModel.HekimCetveli>
{

  public static final Parcelable.Creator<DoctorModel$HekimCetveli$$Parcelable> CREATOR
      = new Parcelable.Creator<DoctorModel$HekimCetveli$$Parcelable>() {
    @Override
    public DoctorModel$HekimCetveli$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new DoctorModel$HekimCetveli$$Parcelable(DoctorModel$HekimCetveli$$Parcelable.read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public DoctorModel$HekimCetveli$$Parcelable[] newArray(int size) {
      return new DoctorModel$HekimCetveli$$Parcelable[size];
    }
  };
  private DoctorModel.HekimCetveli hekimCetveli$$0;

  public DoctorModel$HekimCetveli$$Parcelable(DoctorModel.HekimCetveli hekimCetveli$$3) {
    hekimCetveli$$0 = hekimCetveli$$3;
  }

  @Override
  public void writeToParcel(Parcel parcel$$4, int flags$$0) {
    write(hekimCetveli$$0, parcel$$4, flags$$0, new IdentityCollection());
  }

  public static void write(DoctorModel.HekimCetveli hekimCetveli$$1, Parcel parcel$$5, int flags$$1, IdentityCollection identityMap$$0) {
    // A repeat of the same instance within one collection writes only its existing key.
    int int$$3 = identityMap$$0.getKey(hekimCetveli$$1);
    if (int$$3 != -1) {
      parcel$$5.writeInt(int$$3);
    } else {
      parcel$$5.writeInt(identityMap$$0.put(hekimCetveli$$1));
      // -1 encodes a null list; a list such as [a, b] is written as 2, a, b.
      if (hekimCetveli$$1.hekimCetvelleri == null) {
        parcel$$5.writeInt(-1);
      } else {
        parcel$$5.writeInt(hekimCetveli$$1.hekimCetvelleri.size());
        for (java.lang.String string$$1 : hekimCetveli$$1.hekimCetvelleri) {
          parcel$$5.writeString(string$$1);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public DoctorModel.HekimCetveli getParcel() {
    return hekimCetveli$$0;
  }

  public static DoctorModel.HekimCetveli read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
    int int$$0 = parcel$$1.readInt();
    // A key seen before returns the stored object, unless that key is only reserved, which signals
    // a cycle.
    if (identityMap$$1.containsKey(int$$0)) {
      if (identityMap$$1.isReserved(int$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (DoctorModel.HekimCetveli) identityMap$$1.get(int$$0);
    }
    // The object stored under the reservation is put again under the stream key once the list has
    // been read.
    int reservation$$0 = identityMap$$1.reserve();
    DoctorModel.HekimCetveli hekimCetveli$$2 = new DoctorModel.HekimCetveli();
    identityMap$$1.put(reservation$$0, hekimCetveli$$2);
    int int$$1 = parcel$$1.readInt();
    ArrayList<String> list$$0;
    // Counts below zero map back to null, matching the -1 that write stores for a null list.
    if (int$$1 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<>(int$$1);
      for (int int$$2 = 0; int$$2 < int$$1; int$$2++) {
        list$$0.add(parcel$$1.readString());
      }
    }
    hekimCetveli$$2.hekimCetvelleri = list$$0;
    identityMap$$1.put(int$$0, hekimCetveli$$2);
    return hekimCetveli$$2;
  }

}
