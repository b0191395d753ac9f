/*
 * Moves a BosAlanRandevuModel through an Android Parcel via the Parceler ParcelWrapper interface.
 * write emits an identity int and then, for an instance not yet seen, every field in one fixed
 * order: strings as strings, EKMI as an int, booleans as 1 or 0, and AKSIYONKODU behind a null
 * marker. read consumes that same order into a new instance, so the two lists must change
 * together. The IdentityCollection makes a second reference to the same instance in one parcel
 * come back as that one object.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class BosAlanRandevuModel$$Parcelable implements Parcelable, ParcelWrapper<tr.com.pelrino.fta.mhrs.data.model.BosAlanRandevuModel> {

    private tr.com.pelrino.fta.mhrs.data.model.BosAlanRandevuModel bosAlanRandevuModel;

    public BosAlanRandevuModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.BosAlanRandevuModel bosAlanRandevuModel$$0) {
        bosAlanRandevuModel = bosAlanRandevuModel$$0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new IdentityCollection per top-level write keeps identities local to this parcel.
        write(bosAlanRandevuModel, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(tr.com.pelrino.fta.mhrs.data.model.BosAlanRandevuModel bosAlanRandevuModel$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityCollection$$0) {
        // getKey gives -1 for an unseen instance; a seen one is written as its identity alone, and
        // read returns the object already built.
        int identity$$0 = identityCollection$$0.getKey(bosAlanRandevuModel$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns the identity that read later uses to register the rebuilt instance.
            identity$$0 = identityCollection$$0.put(bosAlanRandevuModel$$1);
            parcel$$1.writeInt(identity$$0);
            // The field sequence from RANDEVUSAATI through DURUM is the parcel layout; read must
            // use the same type at each step, or every later field is misread.
            parcel$$1.writeString(bosAlanRandevuModel$$1.RANDEVUSAATI);
            parcel$$1.writeInt(bosAlanRandevuModel$$1.EKMI);
            parcel$$1.writeString(bosAlanRandevuModel$$1.AD);
            // Booleans are stored as 1 for true and 0 for false.
            parcel$$1.writeInt(bosAlanRandevuModel$$1.isCancelledByDoctor ? 1 : 0);
            parcel$$1.writeString(bosAlanRandevuModel$$1.GECERLI);
            parcel$$1.writeString(bosAlanRandevuModel$$1.ADSOYAD);
            parcel$$1.writeString(bosAlanRandevuModel$$1.EKRANDEVUMUMESSAGE);
            parcel$$1.writeString(bosAlanRandevuModel$$1.MUAYENEYERI);
            parcel$$1.writeString(bosAlanRandevuModel$$1.RANDEVUZAMANI);
            parcel$$1.writeString(bosAlanRandevuModel$$1.KURUMADI);
            // AKSIYONKODU writes -1 alone when null, or 1 followed by the int; for example a value
            // of 5 becomes 1, 5.
            if (bosAlanRandevuModel$$1.AKSIYONKODU == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(bosAlanRandevuModel$$1.AKSIYONKODU);
            }
            parcel$$1.writeString(bosAlanRandevuModel$$1.KLINIKADI);
            parcel$$1.writeString(bosAlanRandevuModel$$1.RANDEVUBITISZAMANI);
            // infoString is written like any other string, so a value set after construction,
            // including null, comes back unchanged.
            parcel$$1.writeString(bosAlanRandevuModel$$1.infoString);
            parcel$$1.writeString(bosAlanRandevuModel$$1.SOYAD);
            parcel$$1.writeString(bosAlanRandevuModel$$1.RANDEVUTURU);
            parcel$$1.writeString(bosAlanRandevuModel$$1.HEKIMADSOYAD);
            parcel$$1.writeString(bosAlanRandevuModel$$1.HEKIMCINSIYET);
            parcel$$1.writeString(bosAlanRandevuModel$$1.KLINIKKODU);
            parcel$$1.writeInt(bosAlanRandevuModel$$1.isChange ? 1 : 0);
            // DURUM is last; a new field must be added at the same point in both write and read.
            parcel$$1.writeString(bosAlanRandevuModel$$1.DURUM);
        }
    }

    @Override
    public tr.com.pelrino.fta.mhrs.data.model.BosAlanRandevuModel getParcel() {
        return bosAlanRandevuModel;
    }

    public static tr.com.pelrino.fta.mhrs.data.model.BosAlanRandevuModel read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityCollection$$1) {
        // The first int is always the identity that write emitted.
        int identity$$1 = parcel$$2.readInt();
        if (identityCollection$$1.containsKey(identity$$1)) {
            // A known identity that is still only reserved is treated as an instance loop and
            // stops deserialisation with ParcelerRuntimeException.
            if (identityCollection$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (tr.com.pelrino.fta.mhrs.data.model.BosAlanRandevuModel) identityCollection$$1.get(identity$$1);
        }
        // The new instance is placed in a reserved slot before its fields are read, so a nested
        // back-reference resolves to it.
        int reservation$$0 = identityCollection$$1.reserve();
        tr.com.pelrino.fta.mhrs.data.model.BosAlanRandevuModel bosAlanRandevuModel$$2 = new tr.com.pelrino.fta.mhrs.data.model.BosAlanRandevuModel();
        identityCollection$$1.put(reservation$$0, bosAlanRandevuModel$$2);
        bosAlanRandevuModel$$2.RANDEVUSAATI = parcel$$2.readString();
        bosAlanRandevuModel$$2.EKMI = parcel$$2.readInt();
        bosAlanRandevuModel$$2.AD = parcel$$2.readString();
        // Only 1 reads as true; any other value reads as false.
        bosAlanRandevuModel$$2.isCancelledByDoctor = parcel$$2.readInt() == 1;
        bosAlanRandevuModel$$2.GECERLI = parcel$$2.readString();
        bosAlanRandevuModel$$2.ADSOYAD = parcel$$2.readString();
        bosAlanRandevuModel$$2.EKRANDEVUMUMESSAGE = parcel$$2.readString();
        bosAlanRandevuModel$$2.MUAYENEYERI = parcel$$2.readString();
        bosAlanRandevuModel$$2.RANDEVUZAMANI = parcel$$2.readString();
        bosAlanRandevuModel$$2.KURUMADI = parcel$$2.readString();
        java.lang.Integer integer$$0;
        // A negative marker means AKSIYONKODU was null and no int follows; otherwise the next int
        // is its value.
        if (parcel$$2.readInt() < 0) {
            integer$$0 = null;
        } else {
            integer$$0 = parcel$$2.readInt();
        }
        bosAlanRandevuModel$$2.AKSIYONKODU = integer$$0;
        bosAlanRandevuModel$$2.KLINIKADI = parcel$$2.readString();
        bosAlanRandevuModel$$2.RANDEVUBITISZAMANI = parcel$$2.readString();
        bosAlanRandevuModel$$2.infoString = parcel$$2.readString();
        bosAlanRandevuModel$$2.SOYAD = parcel$$2.readString();
        bosAlanRandevuModel$$2.RANDEVUTURU = parcel$$2.readString();
        bosAlanRandevuModel$$2.HEKIMADSOYAD = parcel$$2.readString();
        bosAlanRandevuModel$$2.HEKIMCINSIYET = parcel$$2.readString();
        // KLINIKKODU is a String on both sides, not an int like EKMI.
        bosAlanRandevuModel$$2.KLINIKKODU = parcel$$2.readString();
        bosAlanRandevuModel$$2.isChange = parcel$$2.readInt() == 1;
        bosAlanRandevuModel$$2.DURUM = parcel$$2.readString();
        // Registering under the parcel's identity lets later references in the same parcel return
        // this instance.
        identityCollection$$1.put(identity$$1, bosAlanRandevuModel$$2);
        return bosAlanRandevuModel$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BosAlanRandevuModel$$Parcelable> CREATOR = new Creator<BosAlanRandevuModel$$Parcelable>() {


        @Override
        public BosAlanRandevuModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Each unparcel starts its own IdentityCollection, matching the new one used in
            // writeToParcel.
            return new BosAlanRandevuModel$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        @Override
        public BosAlanRandevuModel$$Parcelable[] newArray(int size) {
            return new BosAlanRandevuModel$$Parcelable[size];
        }
    };
}
