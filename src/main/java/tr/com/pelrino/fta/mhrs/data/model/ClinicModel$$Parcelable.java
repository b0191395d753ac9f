/*
 * Carries a ClinicModel through an Android Parcel: writeToParcel and the CREATOR each open a fresh
 * IdentityCollection, and the static write and read methods exchange a handle followed by the
 * clinic's code and name. A model already written under the same collection is sent as its handle
 * alone and comes back as the same instance, so duplicates within one parcel stay shared.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ClinicModel$$Parcelable
    implements Parcelable, ParcelWrapper<tr.com.pelrino.fta.mhrs.data.model.ClinicModel>
{

    private ClinicModel clinicModel$$0;
    public final static Creator<ClinicModel$$Parcelable> CREATOR = new Creator<ClinicModel$$Parcelable>() {


        @Override
        public tr.com.pelrino.fta.mhrs.data.model.ClinicModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new tr.com.pelrino.fta.mhrs.data.model.ClinicModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.ClinicModel$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public tr.com.pelrino.fta.mhrs.data.model.ClinicModel$$Parcelable[] newArray(int size) {
            return new tr.com.pelrino.fta.mhrs.data.model.ClinicModel$$Parcelable[size] ;
        }

    }
    ;

    public ClinicModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.ClinicModel clinicModel$$2) {
        super();
        clinicModel$$0 = clinicModel$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(clinicModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(tr.com.pelrino.fta.mhrs.data.model.ClinicModel clinicModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int handle$$0 = identityMap$$0 .getKey(clinicModel$$1);
        // -1 from getKey means this instance has not been written yet; any other handle is written
        // alone.
        if ( handle$$0 != -1 ) {
            parcel$$1 .writeInt(handle$$0);
            return;
        }
        parcel$$1 .writeInt(identityMap$$0 .put(clinicModel$$1));
        // code goes before name and read takes them in that same order; since both are strings, a
        // swap on one side would not fail but would put each value in the other field.
        parcel$$1 .writeString(clinicModel$$1 .code);
        parcel$$1 .writeString(clinicModel$$1 .name);
    }

    @Override
    public tr.com.pelrino.fta.mhrs.data.model.ClinicModel getParcel() {
        return clinicModel$$0;
    }

    public static tr.com.pelrino.fta.mhrs.data.model.ClinicModel read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
        int handle$$2 = parcel$$5 .readInt();
        if (identityMap$$2 .containsKey(handle$$2)) {
            // A reserved handle points to an instance still being read, so the read throws rather
            // than return a partial object.
            if ( identityMap$$2 .isReserved(handle$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (tr.com.pelrino.fta.mhrs.data.model.ClinicModel) identityMap$$2 .get(handle$$2);
        }
        // The empty instance is registered under a reserved slot before its fields are read, then
        // under the parcel's handle once complete.
        int reservation$$0 = identityMap$$2 .reserve();
        tr.com.pelrino.fta.mhrs.data.model.ClinicModel clinicModel$$3 = new tr.com.pelrino.fta.mhrs.data.model.ClinicModel();
        identityMap$$2 .put(reservation$$0, clinicModel$$3);
        clinicModel$$3 .code = parcel$$5 .readString();
        clinicModel$$3 .name = parcel$$5 .readString();
        identityMap$$2 .put(handle$$2, clinicModel$$3);
        return clinicModel$$3;
    }

}
