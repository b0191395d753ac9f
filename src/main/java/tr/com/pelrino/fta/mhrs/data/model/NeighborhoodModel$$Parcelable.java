/*
 * Moves a NeighborhoodModel through an Android Parcel. Unlike a no-argument model, read must
 * rebuild it through its two-argument constructor. So write puts kurum_adi and kurum_kodu first,
 * right after the identity int. read takes those two, constructs the object, and then assigns the
 * remaining fields in exactly the order write emitted them. As in the other wrappers, a fresh
 * IdentityCollection per parcel lets a repeated instance be sent as its identity alone.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NeighborhoodModel$$Parcelable
    implements Parcelable, ParcelWrapper<NeighborhoodModel>
{

    /**
     * The wrapped model, passed to the constructor and returned by getParcel.
     */
    private NeighborhoodModel neighborhoodModel$$0;
    public final static Parcelable.Creator<NeighborhoodModel$$Parcelable> CREATOR = new Parcelable.Creator<NeighborhoodModel$$Parcelable>() {


        @Override
        public NeighborhoodModel$$Parcelable createFromParcel(Parcel parcel$$6) {
            // Unparcelling begins with a new identity map, so identities are local to this
            // payload.
            return new NeighborhoodModel$$Parcelable(NeighborhoodModel$$Parcelable.read(parcel$$6, new IdentityCollection()) );
        }

        @Override
        public NeighborhoodModel$$Parcelable[] newArray(int size) {
            return new NeighborhoodModel$$Parcelable[size] ;
        }

    }
    ;

    public NeighborhoodModel$$Parcelable(NeighborhoodModel neighborhoodModel$$2) {
        neighborhoodModel$$0 = neighborhoodModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(neighborhoodModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(NeighborhoodModel neighborhoodModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey returns -1 when this instance has not been written yet in this pass.
        int identity$$0 = identityMap$$0 .getKey(neighborhoodModel$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The identity goes out first so read can resolve repeats before reading any fields.
            parcel$$1 .writeInt(identityMap$$0 .put(neighborhoodModel$$1));
            // kurum_adi and kurum_kodu lead because read needs them for the constructor before any
            // other field can be set.
            parcel$$1 .writeString(neighborhoodModel$$1 .kurum_adi);
            parcel$$1 .writeLong(neighborhoodModel$$1 .kurum_kodu);
            // The remaining fields are ints and strings written with no null flags. A null string
            // round-trips through writeString, and int fields carry their value directly.
            parcel$$1 .writeInt(neighborhoodModel$$1 .surum);
            parcel$$1 .writeString(neighborhoodModel$$1 .kurum_ilcesi);
            parcel$$1 .writeString(neighborhoodModel$$1 .kurum_tipi);
            parcel$$1 .writeString(neighborhoodModel$$1 .kurum_tur_adi);
            parcel$$1 .writeInt(neighborhoodModel$$1 .sbrs_referans_no);
            // This string is written like every other field; nothing in this wrapper computes it.
            parcel$$1 .writeString(neighborhoodModel$$1 .keyForHashAndEquals);
            parcel$$1 .writeString(neighborhoodModel$$1 .aktif);
            parcel$$1 .writeInt(neighborhoodModel$$1 .ilce_kodu);
            parcel$$1 .writeInt(neighborhoodModel$$1 .gorunurluk);
            parcel$$1 .writeInt(neighborhoodModel$$1 .slot_hasta_sayisi);
            parcel$$1 .writeInt(neighborhoodModel$$1 .sbrs_kurum_no);
            parcel$$1 .writeInt(neighborhoodModel$$1 .kurum_tur_kodu);
            parcel$$1 .writeInt(neighborhoodModel$$1 .ana_kurum_kodu);
            parcel$$1 .writeInt(neighborhoodModel$$1 .il_kodu);
            // kurum_ili is last here, so read must also take it last. Adding or moving a field
            // means changing both write and read identically.
            parcel$$1 .writeString(neighborhoodModel$$1 .kurum_ili);
        }
    }

    @Override
    public NeighborhoodModel getParcel() {
        return neighborhoodModel$$0;
    }

    public static NeighborhoodModel read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        NeighborhoodModel neighborhoodModel$$3;
        int identity$$1 = parcel$$3 .readInt();
        // A known identity means the object was already rebuilt, and the stream holds no fields
        // for it.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                // A reserved identity is an object whose construction has not finished. With
                // constructor-based creation, such a back-reference cannot be satisfied.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((NeighborhoodModel) identityMap$$1 .get(identity$$1));
        } else {
            // The slot is reserved before the constructor arguments are read, marking the object
            // as in progress.
            int identity$$2 = identityMap$$1 .reserve();
            String kurum_adi$$1 = parcel$$3 .readString();
            long kurum_kodu$$1 = parcel$$3 .readLong();
            // The object is built only after both constructor values are read, which is why write
            // emits them ahead of all other fields.
            NeighborhoodModel neighborhoodModel$$2 = new NeighborhoodModel(kurum_adi$$1, kurum_kodu$$1);
            // The reserved slot now holds the constructed object, before its remaining fields are
            // filled.
            identityMap$$1 .put(identity$$2, neighborhoodModel$$2);
            // From here, each read mirrors one write call in sequence. For example, surum is the
            // third value after the identity, following kurum_adi and kurum_kodu.
            int surum$$1 = parcel$$3 .readInt();
            neighborhoodModel$$2 .surum = surum$$1;
            String kurum_ilcesi$$1 = parcel$$3 .readString();
            neighborhoodModel$$2 .kurum_ilcesi = kurum_ilcesi$$1;
            String kurum_tipi$$1 = parcel$$3 .readString();
            neighborhoodModel$$2 .kurum_tipi = kurum_tipi$$1;
            String kurum_tur_adi$$1 = parcel$$3 .readString();
            neighborhoodModel$$2 .kurum_tur_adi = kurum_tur_adi$$1;
            int sbrs_referans_no$$1 = parcel$$3 .readInt();
            neighborhoodModel$$2 .sbrs_referans_no = sbrs_referans_no$$1;
            String keyForHashAndEquals$$1 = parcel$$3 .readString();
            neighborhoodModel$$2 .keyForHashAndEquals = keyForHashAndEquals$$1;
            String aktif$$1 = parcel$$3 .readString();
            neighborhoodModel$$2 .aktif = aktif$$1;
            int ilce_kodu$$1 = parcel$$3 .readInt();
            neighborhoodModel$$2 .ilce_kodu = ilce_kodu$$1;
            int gorunurluk$$1 = parcel$$3 .readInt();
            neighborhoodModel$$2 .gorunurluk = gorunurluk$$1;
            int slot_hasta_sayisi$$1 = parcel$$3 .readInt();
            neighborhoodModel$$2 .slot_hasta_sayisi = slot_hasta_sayisi$$1;
            int sbrs_kurum_no$$1 = parcel$$3 .readInt();
            neighborhoodModel$$2 .sbrs_kurum_no = sbrs_kurum_no$$1;
            int kurum_tur_kodu$$1 = parcel$$3 .readInt();
            neighborhoodModel$$2 .kurum_tur_kodu = kurum_tur_kodu$$1;
            int ana_kurum_kodu$$1 = parcel$$3 .readInt();
            neighborhoodModel$$2 .ana_kurum_kodu = ana_kurum_kodu$$1;
            int il_kodu$$1 = parcel$$3 .readInt();
            neighborhoodModel$$2 .il_kodu = il_kodu$$1;
            String kurum_ili$$1 = parcel$$3 .readString();
            neighborhoodModel$$2 .kurum_ili = kurum_ili$$1;
            neighborhoodModel$$3 = neighborhoodModel$$2;
            // Maps the stream identity to the completed object for any later reference in this
            // payload.
            identityMap$$1 .put(identity$$1, neighborhoodModel$$2);
        }
        return neighborhoodModel$$3;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
