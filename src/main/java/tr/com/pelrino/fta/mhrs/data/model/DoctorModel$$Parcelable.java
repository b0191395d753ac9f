/*
 * Moves a DoctorModel through an Android Parcel, using Parceler's IdentityCollection so an object
 * already written in the same pass is stored as a key instead of being written again. The static
 * write and read take the collection as an argument and pass it on to
 * DoctorModel$HekimCetveli$$Parcelable for the nested hekimCetvelleriAyrinti, so the doctor and
 * its nested schedule share one key space. writeToParcel and CREATOR each start with a new
 * collection. write lays down the identity key and then each field in one fixed order, and read
 * pulls them back in the same order.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DoctorModel$$Parcelable
      implements Parcelable, ParcelWrapper<DoctorModel>
{

  public static final Parcelable.Creator<DoctorModel$$Parcelable> CREATOR
      = new Parcelable.Creator<DoctorModel$$Parcelable>() {
    @Override
    public DoctorModel$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new DoctorModel$$Parcelable(DoctorModel$$Parcelable.read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public DoctorModel$$Parcelable[] newArray(int size) {
      return new DoctorModel$$Parcelable[size];
    }
  };
  private DoctorModel doctorModel$$0;

  public DoctorModel$$Parcelable(DoctorModel doctorModel$$3) {
    doctorModel$$0 = doctorModel$$3;
  }

  @Override
  public void writeToParcel(Parcel parcel$$4, int flags$$0) {
    write(doctorModel$$0, parcel$$4, flags$$0, new IdentityCollection());
  }

  public static void write(DoctorModel doctorModel$$1, Parcel parcel$$5, int flags$$1, IdentityCollection identityMap$$0) {
    // -1 means this instance has not been written in this pass. Otherwise only its key goes out,
    // and the reader returns the object it already built.
    int int$$3 = identityMap$$0.getKey(doctorModel$$1);
    if (int$$3 != -1) {
      parcel$$5.writeInt(int$$3);
    } else {
      // The key must be the first int because read uses it to detect back-references before
      // reading any field.
      parcel$$5.writeInt(identityMap$$0.put(doctorModel$$1));
      parcel$$5.writeInt(doctorModel$$1.bosRandevuSayisi);
      parcel$$5.writeInt(doctorModel$$1.hekimCinsiyeti);
      parcel$$5.writeString(doctorModel$$1.calismaTarihiMesaji);
      parcel$$5.writeInt(doctorModel$$1.kurumSemtPoliklinigimi ? 1 : 0);
      parcel$$5.writeString(doctorModel$$1.hekimSoyad);
      // The nested object is written inline with the same identity collection and flags. Its
      // values sit between hekimSoyad and baslamaSaati, so read must call the matching read at
      // that same point.
      DoctorModel$HekimCetveli$$Parcelable.write(doctorModel$$1.hekimCetvelleriAyrinti, parcel$$5, flags$$1, identityMap$$0);
      parcel$$5.writeString(doctorModel$$1.baslamaSaati);
      // A null list is marked by -1 and an empty one by 0, so read can tell them apart. For a list
      // of three strings, the stream holds 3 followed by the three strings.
      if (doctorModel$$1.hekimCetvelleri == null) {
        parcel$$5.writeInt(-1);
      } else {
        parcel$$5.writeInt(doctorModel$$1.hekimCetvelleri.size());
        for (java.lang.String string$$1 : doctorModel$$1.hekimCetvelleri) {
          parcel$$5.writeString(string$$1);
        }
      }
      parcel$$5.writeString(doctorModel$$1.kurum_kodu);
      parcel$$5.writeString(doctorModel$$1.hekimTcNo);
      parcel$$5.writeString(doctorModel$$1.kurumKodu);
      parcel$$5.writeString(doctorModel$$1.poliklinikDetay);
      parcel$$5.writeString(doctorModel$$1.kurumAdi);
      parcel$$5.writeString(doctorModel$$1.calismaTarihiFormattedWithSlash);
      parcel$$5.writeString(doctorModel$$1.klinikAdi);
      parcel$$5.writeString(doctorModel$$1.hekimSoyadi);
      // ekmi is an int in this class, unlike the boolean ekmi in DoctorHoursModel, so it is
      // written without the 1 or 0 conversion.
      parcel$$5.writeInt(doctorModel$$1.ekmi);
      parcel$$5.writeString(doctorModel$$1.bitisSaati);
      parcel$$5.writeString(doctorModel$$1.hekim_kimlik_no);
      parcel$$5.writeString(doctorModel$$1.klinikKodu);
      parcel$$5.writeString(doctorModel$$1.hekimAdi);
      parcel$$5.writeInt(doctorModel$$1.tedaviSuresi);
      parcel$$5.writeInt(doctorModel$$1.kurum_tur_kodu);
      parcel$$5.writeString(doctorModel$$1.cinsiyet);
      parcel$$5.writeString(doctorModel$$1.klinik_kodu);
      parcel$$5.writeString(doctorModel$$1.cinsiyetStringDegeri);
      // isFavorite has no JSON annotation and is set by the app. It is carried here so it survives
      // parceling.
      parcel$$5.writeInt(doctorModel$$1.isFavorite ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public DoctorModel getParcel() {
    return doctorModel$$0;
  }

  public static DoctorModel read(Parcel parcel$$1, IdentityCollection identityMap$$1) {
    int int$$0 = parcel$$1.readInt();
    if (identityMap$$1.containsKey(int$$0)) {
      // A reserved key means that instance is still being read, so a cycle reached it before its
      // fields were set.
      if (identityMap$$1.isReserved(int$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (DoctorModel) identityMap$$1.get(int$$0);
    }
    // Reserving and storing the new object first lets nested reads that refer back to it find it.
    // The final put ties it to the key taken from the stream.
    int reservation$$0 = identityMap$$1.reserve();
    DoctorModel doctorModel$$2 = new DoctorModel();
    identityMap$$1.put(reservation$$0, doctorModel$$2);
    doctorModel$$2.bosRandevuSayisi = parcel$$1.readInt();
    doctorModel$$2.hekimCinsiyeti = parcel$$1.readInt();
    doctorModel$$2.calismaTarihiMesaji = parcel$$1.readString();
    doctorModel$$2.kurumSemtPoliklinigimi = parcel$$1.readInt() == 1;
    doctorModel$$2.hekimSoyad = parcel$$1.readString();
    doctorModel$$2.hekimCetvelleriAyrinti = DoctorModel$HekimCetveli$$Parcelable.read(parcel$$1, identityMap$$1);
    doctorModel$$2.baslamaSaati = parcel$$1.readString();
    // Any negative count restores null. A count of 0 gives an empty list, and a count of n reads
    // exactly n strings in order.
    int int$$1 = parcel$$1.readInt();
    ArrayList<String> list$$0;
    if (int$$1 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<>(int$$1);
      for (int int$$2 = 0; int$$2 < int$$1; int$$2++) {
        list$$0.add(parcel$$1.readString());
      }
    }
    doctorModel$$2.hekimCetvelleri = list$$0;
    doctorModel$$2.kurum_kodu = parcel$$1.readString();
    doctorModel$$2.hekimTcNo = parcel$$1.readString();
    doctorModel$$2.kurumKodu = parcel$$1.readString();
    doctorModel$$2.poliklinikDetay = parcel$$1.readString();
    doctorModel$$2.kurumAdi = parcel$$1.readString();
    doctorModel$$2.calismaTarihiFormattedWithSlash = parcel$$1.readString();
    doctorModel$$2.klinikAdi = parcel$$1.readString();
    doctorModel$$2.hekimSoyadi = parcel$$1.readString();
    doctorModel$$2.ekmi = parcel$$1.readInt();
    doctorModel$$2.bitisSaati = parcel$$1.readString();
    doctorModel$$2.hekim_kimlik_no = parcel$$1.readString();
    doctorModel$$2.klinikKodu = parcel$$1.readString();
    doctorModel$$2.hekimAdi = parcel$$1.readString();
    doctorModel$$2.tedaviSuresi = parcel$$1.readInt();
    doctorModel$$2.kurum_tur_kodu = parcel$$1.readInt();
    doctorModel$$2.cinsiyet = parcel$$1.readString();
    doctorModel$$2.klinik_kodu = parcel$$1.readString();
    doctorModel$$2.cinsiyetStringDegeri = parcel$$1.readString();
    doctorModel$$2.isFavorite = parcel$$1.readInt() == 1;
    identityMap$$1.put(int$$0, doctorModel$$2);
    return doctorModel$$2;
  }
}
