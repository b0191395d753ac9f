/*
 * Converts a ReservationModel to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and pass it to the static write
 * and read. Those pass the same collection down to the write and read of each nested model's own
 * $$Parcelable class, so an object reached twice within one parcel is written once and rebuilt as
 * one shared instance. read must consume values in exactly the order write emits them, so the two
 * field sequences must always change together.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReservationModel$$Parcelable
    implements Parcelable, ParcelWrapper<ReservationModel>
{

    /**
     * The wrapped model, set only by the constructor and returned as-is by getParcel.
     */
    private ReservationModel reservationModel$$0;
    /**
     * Entry point Android uses to rebuild the wrapper; each createFromParcel call reads with its
     * own new IdentityCollection, so identities never carry over between parcels.
     */
    public final static Parcelable.Creator<ReservationModel$$Parcelable> CREATOR = new Parcelable.Creator<ReservationModel$$Parcelable>() {


        public ReservationModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ReservationModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ReservationModel$$Parcelable[] newArray(int size) {
            return new ReservationModel$$Parcelable[size] ;
        }

    }
    ;

    public ReservationModel$$Parcelable(ReservationModel reservationModel$$2) {
        reservationModel$$0 = reservationModel$$2;
    }

    /**
     * No file descriptors or other special objects are written, so the content flags are 0.
     */
    public int describeContents() {
        return  0 ;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(reservationModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an identity int first. When getKey finds the model already written in this collection
     * (any result but -1), only that key is written and the fields are skipped. Otherwise put
     * registers the model, and its key is followed by all ten fields. For example, a model seen
     * first writes its key and then ten field entries, while a second reference to it in the same
     * parcel writes just the key.
     */
    public static void write(ReservationModel reservationModel$$2, Parcel parcel$$0, int flags$$0, IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0 .getKey(reservationModel$$2);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            parcel$$0 .writeInt(identityCollection$$0 .put(reservationModel$$2));
            // The field order here is the wire format: doctor, dateModel, familyType, city,
            // kurumFamilyMi, generalDoctor, neighborhood, clinic, slot, hospital. read follows the
            // same order.
            DoctorModel$$Parcelable.write(reservationModel$$2.doctor, parcel$$0, flags$$0, identityCollection$$0);
            DateSelectionModel$$Parcelable.write(reservationModel$$2.dateModel, parcel$$0, flags$$0, identityCollection$$0);
            parcel$$0 .writeInt(reservationModel$$2.familyType);
            CityModel$$Parcelable.write(reservationModel$$2.city, parcel$$0, flags$$0, identityCollection$$0);
            parcel$$0 .writeInt(reservationModel$$2.kurumFamilyMi);
            GeneralDoctorModel$$Parcelable.write(reservationModel$$2.generalDoctor, parcel$$0, flags$$0, identityCollection$$0);
            NeighborhoodModel$$Parcelable.write(reservationModel$$2.neighborhood, parcel$$0, flags$$0, identityCollection$$0);
            ClinicModel$$Parcelable.write(reservationModel$$2.clinic, parcel$$0, flags$$0, identityCollection$$0);
            DoctorHoursModel$ListSlotlar$$Parcelable.write(reservationModel$$2.slot, parcel$$0, flags$$0, identityCollection$$0);
            HospitalCapsBaseModel$$Parcelable.write(reservationModel$$2.hospital, parcel$$0, flags$$0, identityCollection$$0);
        }
    }

    public ReservationModel getParcel() {
        return reservationModel$$0;
    }

    /**
     * Reads the identity int and returns the instance already built for it, or builds a new one. A
     * known key that is still marked reserved means the parcel points back at an object whose
     * construction has not finished, so reading stops with ParcelerRuntimeException.
     */
    public static ReservationModel read(Parcel parcel$$1, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$1 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ReservationModel) identityCollection$$1 .get(identity$$1));
        } else {
            // The new instance is stored under a reserved key before any of its fields is read.
            int key$$2 = identityCollection$$1 .reserve();
            ReservationModel reservationModel$$1 = (new ReservationModel() );
            identityCollection$$1 .put(key$$2, reservationModel$$1);
            reservationModel$$1 .doctor = DoctorModel$$Parcelable.read(parcel$$1, identityCollection$$1);
            reservationModel$$1 .dateModel = DateSelectionModel$$Parcelable.read(parcel$$1, identityCollection$$1);
            // familyType and kurumFamilyMi take whatever value was written, replacing the
            // initializers 1 and 0 that new ReservationModel() applied.
            reservationModel$$1 .familyType = parcel$$1 .readInt();
            reservationModel$$1 .city = CityModel$$Parcelable.read(parcel$$1, identityCollection$$1);
            reservationModel$$1 .kurumFamilyMi = parcel$$1 .readInt();
            reservationModel$$1 .generalDoctor = GeneralDoctorModel$$Parcelable.read(parcel$$1, identityCollection$$1);
            reservationModel$$1 .neighborhood = NeighborhoodModel$$Parcelable.read(parcel$$1, identityCollection$$1);
            reservationModel$$1 .clinic = ClinicModel$$Parcelable.read(parcel$$1, identityCollection$$1);
            reservationModel$$1 .slot = DoctorHoursModel$ListSlotlar$$Parcelable.read(parcel$$1, identityCollection$$1);
            reservationModel$$1 .hospital = HospitalCapsBaseModel$$Parcelable.read(parcel$$1, identityCollection$$1);
            // Records the finished instance under the identity read from the parcel, so later
            // references to that key return this same object.
            identityCollection$$1 .put(identity$$1, reservationModel$$1);
            return reservationModel$$1;
        }
    }

}
