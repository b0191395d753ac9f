/*
 * Converts a YetkilendirilmisKisiModel to and from an Android Parcel as an identity int, the title
 * string, then four lists, each written as a length followed by its elements. Elements of
 * yetkilendirilmisKisiler go through YetkiKisiModel$$Parcelable with the same IdentityCollection,
 * so an object repeated anywhere in one parcel is written once and restored as one shared
 * instance. writeToParcel and CREATOR each open a new collection, and read must take values in
 * exactly the order write produced them.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class YetkilendirilmisKisiModel$$Parcelable
    implements Parcelable, ParcelWrapper<YetkilendirilmisKisiModel>
{

    private YetkilendirilmisKisiModel yetkilendirilmisKisiModel$$0;
    /**
     * Android calls createFromParcel on data written by writeToParcel; each call starts its own
     * identity table.
     */
    public final static Parcelable.Creator<YetkilendirilmisKisiModel$$Parcelable> CREATOR = new Parcelable.Creator<YetkilendirilmisKisiModel$$Parcelable>() {


        public YetkilendirilmisKisiModel$$Parcelable createFromParcel(Parcel parcel) {
            return new YetkilendirilmisKisiModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public YetkilendirilmisKisiModel$$Parcelable[] newArray(int size) {
            return new YetkilendirilmisKisiModel$$Parcelable[size] ;
        }

    }
    ;

    public YetkilendirilmisKisiModel$$Parcelable(YetkilendirilmisKisiModel yetkilendirilmisKisiModel$$2) {
        yetkilendirilmisKisiModel$$0 = yetkilendirilmisKisiModel$$2;
    }

    public int describeContents() {
        return  0 ;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(yetkilendirilmisKisiModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * When getKey finds this model already recorded (not -1), only its key is written and nothing
     * else. A first occurrence gets a new key from put, followed by all fields and lists.
     */
    public static void write(YetkilendirilmisKisiModel yetkilendirilmisKisiModel$$2, Parcel parcel$$0, int flags$$0, IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0 .getKey(yetkilendirilmisKisiModel$$2);
        if (identity$$0 != -1) {
            parcel$$0 .writeInt(identity$$0);
        } else {
            parcel$$0 .writeInt(identityCollection$$0 .put(yetkilendirilmisKisiModel$$2));
            parcel$$0 .writeString(yetkilendirilmisKisiModel$$2.eNabizYetkilendirilmisBilgilendirmeTitle);
            // Each list is prefixed by -1 when null or by its size otherwise, so the reader can
            // tell null from empty. For example, ["a","b"] writes 2, "a", "b"; an empty list
            // writes 0; and a null list writes only -1.
            if (yetkilendirilmisKisiModel$$2.yetkilendirilmisKisiler == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(yetkilendirilmisKisiModel$$2.yetkilendirilmisKisiler.size());
                // Each element is written through YetkiKisiModel$$Parcelable with the shared
                // collection, so an element already written earlier in this parcel becomes just
                // its key.
                for (YetkiKisiModel yetkiKisiModel$$3 : yetkilendirilmisKisiModel$$2.yetkilendirilmisKisiler) {
                    YetkiKisiModel$$Parcelable.write(yetkiKisiModel$$3, parcel$$0, flags$$0, identityCollection$$0);
                }
            }
            if (yetkilendirilmisKisiModel$$2.errorList == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(yetkilendirilmisKisiModel$$2.errorList.size());
                for (String string$$1 : yetkilendirilmisKisiModel$$2.errorList) {
                    parcel$$0 .writeString(string$$1);
                }
            }
            if (yetkilendirilmisKisiModel$$2.warningList == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(yetkilendirilmisKisiModel$$2.warningList.size());
                for (String string$$2 : yetkilendirilmisKisiModel$$2.warningList) {
                    parcel$$0 .writeString(string$$2);
                }
            }
            if (yetkilendirilmisKisiModel$$2.infoList == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(yetkilendirilmisKisiModel$$2.infoList.size());
                for (String string$$3 : yetkilendirilmisKisiModel$$2.infoList) {
                    parcel$$0 .writeString(string$$3);
                }
            }
        }
    }

    public YetkilendirilmisKisiModel getParcel() {
        return yetkilendirilmisKisiModel$$0;
    }

    /**
     * Rebuilds the model, or returns the instance already built for a known identity. A known
     * identity that is still reserved throws ParcelerRuntimeException, since the object it names
     * is unfinished.
     */
    public static YetkilendirilmisKisiModel read(Parcel parcel$$1, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$1 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((YetkilendirilmisKisiModel) identityCollection$$1 .get(identity$$1));
        } else {
            // The new instance is stored under a reserved key before its fields and lists are
            // read. It is stored again under the parcel's identity once complete.
            int key$$2 = identityCollection$$1 .reserve();
            YetkilendirilmisKisiModel yetkilendirilmisKisiModel$$1 = (new YetkilendirilmisKisiModel() );
            identityCollection$$1 .put(key$$2, yetkilendirilmisKisiModel$$1);
            yetkilendirilmisKisiModel$$1 .eNabizYetkilendirilmisBilgilendirmeTitle = parcel$$1 .readString();
            int int$$2 = parcel$$1 .readInt();
            ArrayList<YetkiKisiModel> arrayList$$1;
            // Any negative count gives a null list. Otherwise an ArrayList sized to the count is
            // filled with exactly that many elements, so a count of 0 gives an empty list, not
            // null. The restored list is always an ArrayList, whatever List type was written.
            if (int$$2 < 0) {
                arrayList$$1 = null;
            } else {
                arrayList$$1 = (new ArrayList<YetkiKisiModel>(int$$2) );
                for (int int$$0 = 0; (int$$0 <int$$2); int$$0 ++) {
                    arrayList$$1 .add(YetkiKisiModel$$Parcelable.read(parcel$$1, identityCollection$$1));
                }
            }
            yetkilendirilmisKisiModel$$1 .yetkilendirilmisKisiler = arrayList$$1;
            // Same length-prefixed scheme for errorList, then warningList, then infoList, matching
            // the write order.
            int int$$1 = parcel$$1 .readInt();
            ArrayList<String> arrayList$$2;
            if (int$$1 < 0) {
                arrayList$$2 = null;
            } else {
                arrayList$$2 = (new ArrayList<String>(int$$1) );
                for (int int$$3 = 0; (int$$3 <int$$1); int$$3 ++) {
                    arrayList$$2 .add(parcel$$1 .readString());
                }
            }
            yetkilendirilmisKisiModel$$1 .errorList = arrayList$$2;
            int int$$3 = parcel$$1 .readInt();
            ArrayList<String> arrayList$$3;
            if (int$$3 < 0) {
                arrayList$$3 = null;
            } else {
                arrayList$$3 = (new ArrayList<String>(int$$3) );
                for (int int$$4 = 0; (int$$4 <int$$3); int$$4 ++) {
                    arrayList$$3 .add(parcel$$1 .readString());
                }
            }
            yetkilendirilmisKisiModel$$1 .warningList = arrayList$$3;
            int int$$0 = parcel$$1 .readInt();
            ArrayList<String> arrayList$$0;
            if (int$$0 < 0) {
                arrayList$$0 = null;
            } else {
                arrayList$$0 = (new ArrayList<String>(int$$0) );
                for (int int$$5 = 0; (int$$5 <int$$0); int$$5 ++) {
                    arrayList$$0 .add(parcel$$1 .readString());
                }
            }
            yetkilendirilmisKisiModel$$1 .infoList = arrayList$$0;
            identityCollection$$1 .put(identity$$1, yetkilendirilmisKisiModel$$1);
            return yetkilendirilmisKisiModel$$1;
        }
    }

}
