/*
 * Wraps a MaxDateFormatModel so Android can carry it in a Parcel. Both writeToParcel and
 * CREATOR.createFromParcel start a fresh Parceler IdentityCollection and pass it to the static
 * write and read. The first time write sees an instance it emits an identity int, then a presence
 * flag, then the periyod value. If the same instance appears again, write emits only its identity.
 * read consumes the same ints in the same order and hands back the object it already built when an
 * identity repeats.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MaxDateFormatModel$$Parcelable
    implements Parcelable, ParcelWrapper<MaxDateFormatModel>
{

    /**
     * The wrapped model, set once by the constructor and returned as is by getParcel.
     */
    private MaxDateFormatModel maxDateFormatModel$$0;
    public final static Parcelable.Creator<MaxDateFormatModel$$Parcelable> CREATOR = new Parcelable.Creator<MaxDateFormatModel$$Parcelable>() {


        @Override
        public MaxDateFormatModel$$Parcelable createFromParcel(Parcel parcel$$9) {
            // Each unparcel gets its own empty identity map, so identity numbers only mean
            // something inside one parcelled payload.
            return new MaxDateFormatModel$$Parcelable(MaxDateFormatModel$$Parcelable.read(parcel$$9, new IdentityCollection()) );
        }

        @Override
        public MaxDateFormatModel$$Parcelable[] newArray(int size) {
            return new MaxDateFormatModel$$Parcelable[size] ;
        }

    }
    ;

    public MaxDateFormatModel$$Parcelable(MaxDateFormatModel maxDateFormatModel$$2) {
        maxDateFormatModel$$0 = maxDateFormatModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        // A new IdentityCollection per call means instance sharing is tracked only within this one
        // write.
        write(maxDateFormatModel$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(MaxDateFormatModel maxDateFormatModel$$1, Parcel parcel$$4, int flags, IdentityCollection identityMap$$1) {
        // getKey yields -1 for an instance not yet written in this pass; any other value is the
        // identity it was given earlier.
        int identity$$1 = identityMap$$1 .getKey(maxDateFormatModel$$1);
        if (identity$$1 != -1) {
            parcel$$4 .writeInt(identity$$1);
        } else {
            // put assigns the next identity and returns it, and it is written first so read can
            // register the rebuilt object under the same key.
            parcel$$4 .writeInt(identityMap$$1 .put(maxDateFormatModel$$1));
            // The nullable Integer uses a flag: -1 for null, 1 when the value follows. For
            // example, periyod 6 writes 1 then 6, and null writes only -1.
            if (maxDateFormatModel$$1 .periyod == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(maxDateFormatModel$$1 .periyod);
            }
        }
    }

    @Override
    public MaxDateFormatModel getParcel() {
        return maxDateFormatModel$$0;
    }

    public static MaxDateFormatModel read(Parcel parcel$$6, IdentityCollection identityMap$$2) {
        MaxDateFormatModel maxDateFormatModel$$3;
        int identity$$2 = parcel$$6 .readInt();
        // A known identity means this instance was already read in this pass, so no field data
        // follows in the stream.
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                // Reaching a reserved but unfinished identity means the object refers back to one
                // still being built, and the read cannot go on.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((MaxDateFormatModel) identityMap$$2 .get(identity$$2));
        } else {
            // The slot is reserved before the fields are read so that a nested reference to this
            // object in progress can be detected.
            int identity$$3 = identityMap$$2 .reserve();
            MaxDateFormatModel maxDateFormatModel$$2 = new MaxDateFormatModel();
            identityMap$$2 .put(identity$$3, maxDateFormatModel$$2);
            // The flag is read first, and a second int is read only when the flag is not negative.
            // This mirrors write exactly; reordering either side would misalign every later read.
            Integer periyod$$1 = ((parcel$$6 .readInt()<0)?null:parcel$$6 .readInt());
            maxDateFormatModel$$2 .periyod = periyod$$1;
            maxDateFormatModel$$3 = maxDateFormatModel$$2;
            // Maps the identity from the stream to the finished object so later references to the
            // same identity return it.
            identityMap$$2 .put(identity$$2, maxDateFormatModel$$2);
        }
        return maxDateFormatModel$$3;
    }

    @Override
    public int describeContents() {
        // Zero flags no special contents, such as file descriptors, in the marshalled data.
        return  0;
    }

}
