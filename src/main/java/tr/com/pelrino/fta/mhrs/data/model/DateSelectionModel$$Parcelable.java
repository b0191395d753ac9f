/*
 * Carries a DateSelectionModel through an Android Parcel as a handle followed by startTime and
 * endTime as longs. writeToParcel and the CREATOR each start a new IdentityCollection, while the
 * static write and read can share one across several objects so that a repeated instance is
 * written once and read back as the same object. read must take the two longs in the order write
 * puts them.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DateSelectionModel$$Parcelable
    implements Parcelable, ParcelWrapper<tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel>
{

    private DateSelectionModel dateSelectionModel$$0;
    public final static Creator<DateSelectionModel$$Parcelable> CREATOR = new Creator<DateSelectionModel$$Parcelable>() {


        @Override
        public tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel$$Parcelable[] newArray(int size) {
            return new tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel$$Parcelable[size] ;
        }

    }
    ;

    public DateSelectionModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel dateSelectionModel$$2) {
        super();
        dateSelectionModel$$0 = dateSelectionModel$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(dateSelectionModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel dateSelectionModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int handle$$0 = identityMap$$0 .getKey(dateSelectionModel$$1);
        if ( handle$$0 != -1 ) {
            parcel$$1 .writeInt(handle$$0);
            return;
        }
        parcel$$1 .writeInt(identityMap$$0 .put(dateSelectionModel$$1));
        // Both times are written as raw longs, so a zero value, which the model formats as an
        // empty string, survives the trip unchanged.
        parcel$$1 .writeLong(dateSelectionModel$$1 .startTime);
        parcel$$1 .writeLong(dateSelectionModel$$1 .endTime);
    }

    @Override
    public tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel getParcel() {
        return dateSelectionModel$$0;
    }

    public static tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
        int handle$$2 = parcel$$5 .readInt();
        // A handle already in the collection is either a finished instance, returned as is, or one
        // still being built, which stops the read with an exception.
        if (identityMap$$2 .containsKey(handle$$2)) {
            if ( identityMap$$2 .isReserved(handle$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel) identityMap$$2 .get(handle$$2);
        }
        int reservation$$0 = identityMap$$2 .reserve();
        tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel dateSelectionModel$$3 = new tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel();
        identityMap$$2 .put(reservation$$0, dateSelectionModel$$3);
        // startTime is read before endTime, matching write; a swap on one side would silently
        // invert the range.
        dateSelectionModel$$3 .startTime = parcel$$5 .readLong();
        dateSelectionModel$$3 .endTime = parcel$$5 .readLong();
        // Registers the instance under the handle read from the parcel, so later references to
        // that handle resolve to it.
        identityMap$$2 .put(handle$$2, dateSelectionModel$$3);
        return dateSelectionModel$$3;
    }

}
