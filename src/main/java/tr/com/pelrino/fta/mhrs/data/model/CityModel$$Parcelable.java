/*
 * Carries a CityModel through an Android Parcel with the same handle scheme as the other wrappers:
 * each instance is written once, and repeats are written as their handle alone. The nullable
 * Boolean gecti is preceded by a presence marker, so the number of ints written depends on whether
 * it is null, and read must test that marker before taking the value. The remaining fields follow
 * in a fixed order that read mirrors.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CityModel$$Parcelable
    implements Parcelable, ParcelWrapper<tr.com.pelrino.fta.mhrs.data.model.CityModel>
{

    private CityModel cityModel$$0;
    public final static Creator<CityModel$$Parcelable> CREATOR = new Creator<CityModel$$Parcelable>() {


        @Override
        public tr.com.pelrino.fta.mhrs.data.model.CityModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new tr.com.pelrino.fta.mhrs.data.model.CityModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.CityModel$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public tr.com.pelrino.fta.mhrs.data.model.CityModel$$Parcelable[] newArray(int size) {
            return new tr.com.pelrino.fta.mhrs.data.model.CityModel$$Parcelable[size] ;
        }

    }
    ;

    public CityModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.CityModel cityModel$$2) {
        super();
        cityModel$$0 = cityModel$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cityModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(tr.com.pelrino.fta.mhrs.data.model.CityModel cityModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int handle$$0 = identityMap$$0 .getKey(cityModel$$1);
        if ( handle$$0 != -1 ) {
            parcel$$1 .writeInt(handle$$0);
            return;
        }
        parcel$$1 .writeInt(identityMap$$0 .put(cityModel$$1));
        // gecti is a Boolean object, so null gets the marker -1 and no value, while a set value
        // gets marker 1 and then 1 or 0; for example false is written as 1, 0.
        if ( null == cityModel$$1 .gecti) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(cityModel$$1 .gecti ? 1: 0);
        }
        parcel$$1 .writeString(cityModel$$1 .cityName);
        parcel$$1 .writeString(cityModel$$1 .cityCode);
        // isFavorite is a primitive, so it needs no presence marker.
        parcel$$1 .writeInt(cityModel$$1 .isFavorite ? 1 : 0);
    }

    @Override
    public tr.com.pelrino.fta.mhrs.data.model.CityModel getParcel() {
        return cityModel$$0;
    }

    public static tr.com.pelrino.fta.mhrs.data.model.CityModel read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
        int handle$$2 = parcel$$5 .readInt();
        // A handle seen earlier in this parcel returns the instance already rebuilt instead of
        // reading fields again.
        if (identityMap$$2 .containsKey(handle$$2)) {
            if ( identityMap$$2 .isReserved(handle$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (tr.com.pelrino.fta.mhrs.data.model.CityModel) identityMap$$2 .get(handle$$2);
        }
        int reservation$$0 = identityMap$$2 .reserve();
        tr.com.pelrino.fta.mhrs.data.model.CityModel cityModel$$3 = new tr.com.pelrino.fta.mhrs.data.model.CityModel();
        identityMap$$2 .put(reservation$$0, cityModel$$3);
        // The second readInt runs only when the marker is not negative; for marker -1 a single int
        // is consumed and gecti becomes null, which keeps cityName aligned with its string.
        cityModel$$3 .gecti = parcel$$5 .readInt()  <0 ? null : parcel$$5 .readInt() == 1;
        cityModel$$3 .cityName = parcel$$5 .readString();
        cityModel$$3 .cityCode = parcel$$5 .readString();
        cityModel$$3 .isFavorite = parcel$$5 .readInt()  == 1;
        identityMap$$2 .put(handle$$2, cityModel$$3);
        return cityModel$$3;
    }

}
