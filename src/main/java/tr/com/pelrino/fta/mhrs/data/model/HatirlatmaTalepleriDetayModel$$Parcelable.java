/*
 * Converts a HatirlatmaTalepleriDetayModel to and from an Android Parcel. writeToParcel starts a
 * fresh IdentityCollection and hands off to the static write, and CREATOR does the same with read.
 * HatirlatmaTalepleriModel$$Parcelable calls write and read directly with its own collection, so
 * an instance that appears several times is written in full once and after that only as its
 * identity number. The sixteen fields go out in one fixed order, and read must take them back in
 * exactly that order.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HatirlatmaTalepleriDetayModel$$Parcelable
    implements Parcelable, ParcelWrapper<tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel>
{

    private tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel hatirlatmaTalepleriDetayModel$$0;
    /**
     * Android finds this static CREATOR field by name to rebuild the wrapper. Each call starts its
     * own IdentityCollection, so back-references never reach across separate parcels.
     */
    public static final Creator<HatirlatmaTalepleriDetayModel$$Parcelable> CREATOR = new Creator<HatirlatmaTalepleriDetayModel$$Parcelable>() {


        @Override
        public HatirlatmaTalepleriDetayModel$$Parcelable createFromParcel(Parcel parcel) {
            return new HatirlatmaTalepleriDetayModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public HatirlatmaTalepleriDetayModel$$Parcelable[] newArray(int size) {
            return new HatirlatmaTalepleriDetayModel$$Parcelable[size] ;
        }

    }
    ;

    public HatirlatmaTalepleriDetayModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel model) {
        super();
        this.hatirlatmaTalepleriDetayModel$$0 = model;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection for each top-level write keeps identity numbers local to this parcel,
        // which matches the new collection that createFromParcel uses.
        org.parceler.IdentityCollection identityCollection = new org.parceler.IdentityCollection();
        write(hatirlatmaTalepleriDetayModel$$0, parcel, flags, identityCollection);
    }

    public static void write(tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel model, Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
        // getKey returns -1 for an instance not yet written in this pass. A known instance costs a
        // single int: the same detail object listed twice is written once with its fields, and the
        // second time only as its number.
        int identity = identityCollection .getKey(model);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            // put registers the model and returns its new number. That number is written ahead of
            // the fields so read can tell a first occurrence from a back-reference.
            parcel .writeInt(identityCollection .put(model));
            parcel .writeString(model .kurumKodu);
            parcel .writeString(model .hastaKimlikNo);
            parcel .writeString(model .hekimAdSoyad);
            parcel .writeInt(model .butonDurumu);
            parcel .writeString(model .kurumAdi);
            parcel .writeString(model .hekimKimlikNo);
            // The nullable Boolean becomes one or two ints: null is -1 alone, true is 1 then 1,
            // and false is 1 then 0.
            if (model .iptalMi == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(((model .iptalMi)?1:0));
            }
            parcel .writeString(model .usoid);
            parcel .writeString(model .klinikAdi);
            parcel .writeString(model .iptalHekimAdSoyad);
            parcel .writeString(model .islemDurumu);
            parcel .writeString(model .klinikKodu);
            parcel .writeString(model .hastaId);
            parcel .writeString(model .iptalHekimKimlikNo);
            parcel .writeString(model .birincilEposta);
            parcel .writeString(model .gecerlilikTarihiStr);
        }
    }

    @Override
    public tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel getParcel() {
        return hatirlatmaTalepleriDetayModel$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel read(Parcel parcel, org.parceler.IdentityCollection identityCollection) {
        // The leading int is either a number already seen in this parcel, which returns the
        // instance built earlier, or a new number followed by the fields.
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            // If the collection reports the key as reserved, reading stops with
            // ParcelerRuntimeException instead of returning that entry.
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel) identityCollection .get(identity));
        }
        tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel model;
        // The empty model is stored under a reserved key before any field is read. It is stored
        // under the identity number from the parcel only after the last field is set.
        int reservation = identityCollection .reserve();
        model = new tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel();
        identityCollection .put(reservation, model);
        // Each field is read in the order write emits it. Adding, removing or reordering a field
        // on only one side shifts every later read.
        model .kurumKodu = parcel .readString();
        model .hastaKimlikNo = parcel .readString();
        model .hekimAdSoyad = parcel .readString();
        model .butonDurumu = parcel .readInt();
        model .kurumAdi = parcel .readString();
        model .hekimKimlikNo = parcel .readString();
        // a negative marker means null, otherwise the value follows as a second int
        int iptalMiMarker;
        iptalMiMarker = parcel .readInt();
        model .iptalMi = (iptalMiMarker <0?null:((parcel .readInt() == 1)?true:false));
        model .usoid = parcel .readString();
        model .klinikAdi = parcel .readString();
        model .iptalHekimAdSoyad = parcel .readString();
        model .islemDurumu = parcel .readString();
        model .klinikKodu = parcel .readString();
        model .hastaId = parcel .readString();
        model .iptalHekimKimlikNo = parcel .readString();
        model .birincilEposta = parcel .readString();
        model .gecerlilikTarihiStr = parcel .readString();
        identityCollection .put(identity, model);
        return model;
    }

}
