/*
 * Converts a YetkiKisiModel to and from an Android Parcel, writing an identity int and then its
 * six string fields. YetkilendirilmisKisiModel$$Parcelable calls the static write and read for
 * each list element with its own shared IdentityCollection, so an element listed twice in one
 * parcel is written once and read back as the same instance. writeToParcel and CREATOR instead
 * start a fresh collection for a standalone model.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class YetkiKisiModel$$Parcelable
    implements Parcelable, ParcelWrapper<YetkiKisiModel>
{

    private YetkiKisiModel yetkiKisiModel$$0;
    public final static Parcelable.Creator<YetkiKisiModel$$Parcelable> CREATOR = new Parcelable.Creator<YetkiKisiModel$$Parcelable>() {


        public YetkiKisiModel$$Parcelable createFromParcel(Parcel parcel) {
            return new YetkiKisiModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public YetkiKisiModel$$Parcelable[] newArray(int size) {
            return new YetkiKisiModel$$Parcelable[size] ;
        }

    }
    ;

    public YetkiKisiModel$$Parcelable(YetkiKisiModel yetkiKisiModel$$2) {
        yetkiKisiModel$$0 = yetkiKisiModel$$2;
    }

    public int describeContents() {
        return  0 ;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(yetkiKisiModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A getKey result other than -1 means this model was already written in this parcel, so only
     * its key goes out. Otherwise put assigns a new key, which precedes the fields. The order ad,
     * eNabizYetkilendirilmisBilgilendirmeTitle, tcKimlikNo, hastaId, yetkiliTcKimlikNo, token is
     * the wire format, and read must match it exactly.
     */
    public static void write(YetkiKisiModel yetkiKisiModel$$2, Parcel parcel$$0, int flags$$0, IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0 .getKey(yetkiKisiModel$$2);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            parcel$$0 .writeInt(identityCollection$$0 .put(yetkiKisiModel$$2));
            parcel$$0 .writeString(yetkiKisiModel$$2.ad);
            parcel$$0 .writeString(yetkiKisiModel$$2.eNabizYetkilendirilmisBilgilendirmeTitle);
            parcel$$0 .writeString(yetkiKisiModel$$2.tcKimlikNo);
            parcel$$0 .writeString(yetkiKisiModel$$2.hastaId);
            parcel$$0 .writeString(yetkiKisiModel$$2.yetkiliTcKimlikNo);
            parcel$$0 .writeString(yetkiKisiModel$$2.token);
        }
    }

    public YetkiKisiModel getParcel() {
        return yetkiKisiModel$$0;
    }

    /**
     * Returns the instance already built for a known identity, or builds a new one. A known
     * identity still marked reserved throws ParcelerRuntimeException, because the object it names
     * is not complete yet. A null written with writeString comes back as null from readString.
     */
    public static YetkiKisiModel read(Parcel parcel$$1, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$1 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((YetkiKisiModel) identityCollection$$1 .get(identity$$1));
        } else {
            int key$$2 = identityCollection$$1 .reserve();
            YetkiKisiModel yetkiKisiModel$$1 = (new YetkiKisiModel() );
            identityCollection$$1 .put(key$$2, yetkiKisiModel$$1);
            yetkiKisiModel$$1 .ad = parcel$$1 .readString();
            yetkiKisiModel$$1 .eNabizYetkilendirilmisBilgilendirmeTitle = parcel$$1 .readString();
            yetkiKisiModel$$1 .tcKimlikNo = parcel$$1 .readString();
            yetkiKisiModel$$1 .hastaId = parcel$$1 .readString();
            yetkiKisiModel$$1 .yetkiliTcKimlikNo = parcel$$1 .readString();
            yetkiKisiModel$$1 .token = parcel$$1 .readString();
            identityCollection$$1 .put(identity$$1, yetkiKisiModel$$1);
            return yetkiKisiModel$$1;
        }
    }

}
