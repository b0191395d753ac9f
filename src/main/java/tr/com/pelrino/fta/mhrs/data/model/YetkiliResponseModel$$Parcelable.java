/*
 * Converts a YetkiliResponseModel to and from an Android Parcel as an identity int followed by its
 * two strings. writeToParcel and CREATOR each begin a new IdentityCollection and call the static
 * write and read, which are public and accept a collection passed in. read must take the two
 * strings in the same order write emits them.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class YetkiliResponseModel$$Parcelable
    implements Parcelable, ParcelWrapper<YetkiliResponseModel>
{

    private YetkiliResponseModel yetkiliResponseModel$$0;
    public final static Parcelable.Creator<YetkiliResponseModel$$Parcelable> CREATOR = new Parcelable.Creator<YetkiliResponseModel$$Parcelable>() {


        public YetkiliResponseModel$$Parcelable createFromParcel(Parcel parcel) {
            return new YetkiliResponseModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public YetkiliResponseModel$$Parcelable[] newArray(int size) {
            return new YetkiliResponseModel$$Parcelable[size] ;
        }

    }
    ;

    public YetkiliResponseModel$$Parcelable(YetkiliResponseModel yetkiliResponseModel$$2) {
        yetkiliResponseModel$$0 = yetkiliResponseModel$$2;
    }

    /**
     * No special objects are written, so the content flags are 0.
     */
    public int describeContents() {
        return  0 ;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(yetkiliResponseModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A model already recorded in the collection (getKey not -1) is written as its key alone.
     * Otherwise put assigns a new key, which precedes yetkiliKisiKimlikNo and then
     * yetkiliKisiParola.
     */
    public static void write(YetkiliResponseModel yetkiliResponseModel$$2, Parcel parcel$$0, int flags$$0, IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0 .getKey(yetkiliResponseModel$$2);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            parcel$$0 .writeInt(identityCollection$$0 .put(yetkiliResponseModel$$2));
            parcel$$0 .writeString(yetkiliResponseModel$$2.yetkiliKisiKimlikNo);
            parcel$$0 .writeString(yetkiliResponseModel$$2.yetkiliKisiParola);
        }
    }

    public YetkiliResponseModel getParcel() {
        return yetkiliResponseModel$$0;
    }

    /**
     * Returns the instance already built for a known identity, throwing ParcelerRuntimeException
     * if that identity is still reserved. Otherwise it builds a new instance, stores it under a
     * reserved key, reads both strings (a null written string reads back as null), and records it
     * under the parcel's identity.
     */
    public static YetkiliResponseModel read(Parcel parcel$$1, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$1 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((YetkiliResponseModel) identityCollection$$1 .get(identity$$1));
        } else {
            int key$$2 = identityCollection$$1 .reserve();
            YetkiliResponseModel yetkiliResponseModel$$1 = (new YetkiliResponseModel() );
            identityCollection$$1 .put(key$$2, yetkiliResponseModel$$1);
            yetkiliResponseModel$$1 .yetkiliKisiKimlikNo = parcel$$1 .readString();
            yetkiliResponseModel$$1 .yetkiliKisiParola = parcel$$1 .readString();
            identityCollection$$1 .put(identity$$1, yetkiliResponseModel$$1);
            return yetkiliResponseModel$$1;
        }
    }

}
