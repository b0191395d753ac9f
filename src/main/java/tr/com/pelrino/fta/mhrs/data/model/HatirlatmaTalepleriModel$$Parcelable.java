/*
 * Parcels a HatirlatmaTalepleriModel, which holds one text field and a list of detail models.
 * writeToParcel and CREATOR each start a new IdentityCollection and call the static write or read.
 * Those handle the text, then pass every list element, with the same collection, to
 * HatirlatmaTalepleriDetayModel$$Parcelable. Sharing the collection lets a detail instance that
 * appears twice come back as one object.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HatirlatmaTalepleriModel$$Parcelable
    implements Parcelable, ParcelWrapper<tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriModel>
{

    private tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriModel hatirlatmaTalepleriModel$$0;
    public static final Creator<HatirlatmaTalepleriModel$$Parcelable> CREATOR = new Creator<HatirlatmaTalepleriModel$$Parcelable>() {


        @Override
        public HatirlatmaTalepleriModel$$Parcelable createFromParcel(Parcel parcel) {
            return new HatirlatmaTalepleriModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public HatirlatmaTalepleriModel$$Parcelable[] newArray(int size) {
            return new HatirlatmaTalepleriModel$$Parcelable[size] ;
        }

    }
    ;

    public HatirlatmaTalepleriModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriModel model) {
        super();
        this.hatirlatmaTalepleriModel$$0 = model;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.parceler.IdentityCollection identityCollection = new org.parceler.IdentityCollection();
        write(hatirlatmaTalepleriModel$$0, parcel, flags, identityCollection);
    }

    public static void write(tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriModel model, Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
        // -1 means this model has not been written yet in this pass; otherwise only its number is
        // emitted.
        int identity = identityCollection .getKey(model);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityCollection .put(model));
            parcel .writeString(model .bilgilendirmeMetni);
            // The list is written with a length prefix: -1 for null, otherwise its size and then
            // each element. An empty list writes 0 and reads back as an empty ArrayList, not null.
            if (model .hatirlamaTalepleri == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(model .hatirlamaTalepleri.size());
                for (tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel detailModel : model .hatirlamaTalepleri) {
                    // The same collection is passed here so repeated elements are written as
                    // back-references; a fresh collection would write each repeat in full.
                    HatirlatmaTalepleriDetayModel$$Parcelable.write(detailModel, parcel, flags, identityCollection);
                }
            }
        }
    }

    @Override
    public tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriModel getParcel() {
        return hatirlatmaTalepleriModel$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriModel read(Parcel parcel, org.parceler.IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        // An identity already in the collection returns that instance without reading any fields,
        // because write emitted none for it.
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriModel) identityCollection .get(identity));
        }
        tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriModel model;
        int reservation = identityCollection .reserve();
        model = new tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriModel();
        identityCollection .put(reservation, model);
        model .bilgilendirmeMetni = parcel .readString();
        int size;
        size = parcel .readInt();
        java.util.List<tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel> list;
        // A negative count gives back null, mirroring the -1 written for a null list. For example,
        // a count of 3 reads three detail models in order.
        if (size < 0 ){
            list = null;
        } else {
            // The list is presized to the count. Each element read consumes its own identity int
            // and fields from the shared parcel position.
            list = new ArrayList<tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel>(size);
            for (
            int index = 0;index < size;index++
            ) {
                HatirlatmaTalepleriDetayModel detailModel;
                detailModel = HatirlatmaTalepleriDetayModel$$Parcelable.read(parcel, identityCollection);
                list .add(detailModel);
            }
        }
        model .hatirlamaTalepleri = list;
        identityCollection .put(identity, model);
        return model;
    }

}
