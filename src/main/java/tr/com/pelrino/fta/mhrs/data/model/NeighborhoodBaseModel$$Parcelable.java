/*
 * Carries a NeighborhoodBaseModel through an Android Parcel with Parceler's identity bookkeeping.
 * The Parcelable entry points build a fresh IdentityCollection and call the static write and read.
 * Those two must agree on layout: an identity int, then for a first occurrence the long kurum_kodu
 * followed by the kurum_adi string. A repeated instance is written as its identity only and read
 * back as the same object.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NeighborhoodBaseModel$$Parcelable
    implements Parcelable, ParcelWrapper<NeighborhoodBaseModel>
{

    /**
     * The wrapped model, fixed at construction and handed back by getParcel.
     */
    private NeighborhoodBaseModel neighborhoodBaseModel$$0;
    public final static Parcelable.Creator<NeighborhoodBaseModel$$Parcelable> CREATOR = new Parcelable.Creator<NeighborhoodBaseModel$$Parcelable>() {


        @Override
        public NeighborhoodBaseModel$$Parcelable createFromParcel(Parcel parcel$$9) {
            // A fresh map per unparcel keeps identity numbers scoped to one payload.
            return new NeighborhoodBaseModel$$Parcelable(NeighborhoodBaseModel$$Parcelable.read(parcel$$9, new IdentityCollection()) );
        }

        @Override
        public NeighborhoodBaseModel$$Parcelable[] newArray(int size) {
            return new NeighborhoodBaseModel$$Parcelable[size] ;
        }

    }
    ;

    public NeighborhoodBaseModel$$Parcelable(NeighborhoodBaseModel neighborhoodBaseModel$$2) {
        neighborhoodBaseModel$$0 = neighborhoodBaseModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(neighborhoodBaseModel$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(NeighborhoodBaseModel neighborhoodBaseModel$$1, Parcel parcel$$4, int flags, IdentityCollection identityMap$$1) {
        // An existing key, meaning not -1, signals that this exact instance was already written
        // and only its identity is needed.
        int identity$$1 = identityMap$$1 .getKey(neighborhoodBaseModel$$1);
        if (identity$$1 != -1) {
            parcel$$4 .writeInt(identity$$1);
        } else {
            // put hands out the identity for a first occurrence, and it precedes the field data so
            // read can key the object.
            parcel$$4 .writeInt(identityMap$$1 .put(neighborhoodBaseModel$$1));
            // The code is written as a long before the name, and read must keep this same order,
            // long then string.
            parcel$$4 .writeLong(neighborhoodBaseModel$$1 .kurum_kodu);
            parcel$$4 .writeString(neighborhoodBaseModel$$1 .kurum_adi);
        }
    }

    @Override
    public NeighborhoodBaseModel getParcel() {
        return neighborhoodBaseModel$$0;
    }

    public static NeighborhoodBaseModel read(Parcel parcel$$6, IdentityCollection identityMap$$2) {
        NeighborhoodBaseModel neighborhoodBaseModel$$3;
        int identity$$2 = parcel$$6 .readInt();
        // A known identity resolves to an object built earlier in this payload, without reading
        // more fields.
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                // A reserved entry is an object still being built, so meeting it again is a
                // reference loop.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((NeighborhoodBaseModel) identityMap$$2 .get(identity$$2));
        } else {
            // Reserving first marks the object as in construction before any field is read.
            int identity$$3 = identityMap$$2 .reserve();
            NeighborhoodBaseModel neighborhoodBaseModel$$2 = new NeighborhoodBaseModel();
            identityMap$$2 .put(identity$$3, neighborhoodBaseModel$$2);
            // readLong must come before readString to match write; swapping them would misread the
            // rest of the stream.
            long kurum_kodu$$1 = parcel$$6 .readLong();
            neighborhoodBaseModel$$2 .kurum_kodu = kurum_kodu$$1;
            String kurum_adi$$1 = parcel$$6 .readString();
            neighborhoodBaseModel$$2 .kurum_adi = kurum_adi$$1;
            neighborhoodBaseModel$$3 = neighborhoodBaseModel$$2;
            // The finished object is stored under the stream identity so repeats in this payload
            // resolve to it.
            identityMap$$2 .put(identity$$2, neighborhoodBaseModel$$2);
        }
        return neighborhoodBaseModel$$3;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
