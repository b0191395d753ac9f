/*
 * Parcels a HospitalModel, including code and name inherited from HospitalBaseModel. writeToParcel
 * and CREATOR start a fresh IdentityCollection and call the static write or read. write puts an
 * identity int first and, for an instance not yet seen, thirteen values in a fixed order that read
 * must mirror. The LatLng goes through Android's Parcelable mechanism, while every other value is
 * a primitive or a string.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HospitalModel$$Parcelable
    implements Parcelable, ParcelWrapper<tr.com.pelrino.fta.mhrs.data.model.HospitalModel>
{

    private tr.com.pelrino.fta.mhrs.data.model.HospitalModel hospitalModel$$0;
    public static final Creator<HospitalModel$$Parcelable> CREATOR = new Creator<HospitalModel$$Parcelable>() {


        @Override
        public HospitalModel$$Parcelable createFromParcel(Parcel parcel) {
            return new HospitalModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public HospitalModel$$Parcelable[] newArray(int size) {
            return new HospitalModel$$Parcelable[size] ;
        }

    }
    ;

    public HospitalModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.HospitalModel model) {
        super();
        this.hospitalModel$$0 = model;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.parceler.IdentityCollection identityCollection = new org.parceler.IdentityCollection();
        write(hospitalModel$$0, parcel, flags, identityCollection);
    }

    public static void write(tr.com.pelrino.fta.mhrs.data.model.HospitalModel model, Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(model);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityCollection .put(model));
            parcel .writeInt(model .distanceToUser);
            parcel .writeString(model .ilceKodu);
            parcel .writeString(model .phone);
            parcel .writeString(model .ilAdi);
            parcel .writeString(model .ilKodu);
            parcel .writeString(model .ilceAdi);
            // lon is written before lat, and the two sit apart; read must keep the same positions
            // or the coordinates swap.
            parcel .writeDouble(model .lon);
            parcel .writeString(model .semtMi);
            parcel .writeString(model .adres);
            parcel .writeDouble(model .lat);
            // writeParcelable records the class name before the LatLng data, and readParcelable
            // uses that name to find LatLng's CREATOR. A null latLng is written as a null entry
            // and read back as null.
            parcel .writeParcelable(((model .latLng)), flags);
            // code and name belong to HospitalBaseModel but are parcelled here, after the subclass
            // fields.
            parcel .writeString(model .code);
            parcel .writeString(model .name);
        }
    }

    @Override
    public tr.com.pelrino.fta.mhrs.data.model.HospitalModel getParcel() {
        return hospitalModel$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static tr.com.pelrino.fta.mhrs.data.model.HospitalModel read(Parcel parcel, org.parceler.IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((tr.com.pelrino.fta.mhrs.data.model.HospitalModel) identityCollection .get(identity));
        }
        tr.com.pelrino.fta.mhrs.data.model.HospitalModel model;
        int reservation = identityCollection .reserve();
        model = new tr.com.pelrino.fta.mhrs.data.model.HospitalModel();
        identityCollection .put(reservation, model);
        model .distanceToUser = parcel .readInt();
        model .ilceKodu = parcel .readString();
        model .phone = parcel .readString();
        model .ilAdi = parcel .readString();
        model .ilKodu = parcel .readString();
        model .ilceAdi = parcel .readString();
        model .lon = parcel .readDouble();
        model .semtMi = parcel .readString();
        model .adres = parcel .readString();
        model .lat = parcel .readDouble();
        // The wrapper's class loader resolves the LatLng class name that writeParcelable stored.
        model .latLng = ((LatLng) parcel .readParcelable((tr.com.pelrino.fta.mhrs.data.model.HospitalModel$$Parcelable.class.getClassLoader())));
        model .code = parcel .readString();
        model .name = parcel .readString();
        identityCollection .put(identity, model);
        return model;
    }

}
