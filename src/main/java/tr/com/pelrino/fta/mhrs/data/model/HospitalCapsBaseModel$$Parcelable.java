/*
 * Parcels a HospitalCapsBaseModel, including its chosen neighbor and its neighbor list. Both are
 * delegated to NeighborhoodBaseModel$$Parcelable with the same IdentityCollection. writeToParcel
 * and CREATOR each start a fresh collection and call the static write or read. Every field has a
 * fixed position, and read must mirror it: selectedNeighbor, code, the length-prefixed neighbors,
 * name, then kurumTurKodu.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HospitalCapsBaseModel$$Parcelable
    implements Parcelable, ParcelWrapper<tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel>
{

    private tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel hospitalCapsBaseModel$$0;
    public static final Creator<HospitalCapsBaseModel$$Parcelable> CREATOR = new Creator<HospitalCapsBaseModel$$Parcelable>() {


        @Override
        public HospitalCapsBaseModel$$Parcelable createFromParcel(Parcel parcel) {
            return new HospitalCapsBaseModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public HospitalCapsBaseModel$$Parcelable[] newArray(int size) {
            return new HospitalCapsBaseModel$$Parcelable[size] ;
        }

    }
    ;

    public HospitalCapsBaseModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel model) {
        super();
        this.hospitalCapsBaseModel$$0 = model;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.parceler.IdentityCollection identityCollection = new org.parceler.IdentityCollection();
        write(hospitalCapsBaseModel$$0, parcel, flags, identityCollection);
    }

    public static void write(tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel model, Parcel parcel, int flags, org.parceler.IdentityCollection identityCollection) {
        int identity = identityCollection .getKey(model);
        if (identity != (-1)) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityCollection .put(model));
            // selectedNeighbor goes first, ahead of code, so read must also take it first.
            NeighborhoodBaseModel$$Parcelable.write(model .selectedNeighbor, parcel, flags, identityCollection);
            parcel .writeString(model .code);
            // A null list is -1; otherwise the size comes first and then each neighbor in order.
            // For example, two neighbors give 2 followed by two neighbor records.
            if (model .neighbors == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(model .neighbors.size());
                for (tr.com.pelrino.fta.mhrs.data.model.NeighborhoodBaseModel neighbor : model .neighbors) {
                    NeighborhoodBaseModel$$Parcelable.write(neighbor, parcel, flags, identityCollection);
                }
            }
            // name and kurumTurKodu follow the list, so they land in the right place only if the
            // list's count and elements are read back correctly first.
            parcel .writeString(model .name);
            parcel .writeString(model .kurumTurKodu);
        }
    }

    @Override
    public tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel getParcel() {
        return hospitalCapsBaseModel$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel read(Parcel parcel, org.parceler.IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel) identityCollection .get(identity));
        }
        tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel model;
        // The model is stored under a reserved key before the nested neighbor reads begin, and
        // under its identity number once every field is set.
        int reservation = identityCollection .reserve();
        model = new tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel();
        identityCollection .put(reservation, model);
        model .selectedNeighbor = NeighborhoodBaseModel$$Parcelable.read(parcel, identityCollection);
        model .code = parcel .readString();
        int size;
        size = parcel .readInt();
        java.util.List<tr.com.pelrino.fta.mhrs.data.model.NeighborhoodBaseModel> list;
        // A negative count restores null rather than an empty list, which keeps the two cases
        // apart.
        if (size < 0 ){
            list = null;
        } else {
            list = new ArrayList<tr.com.pelrino.fta.mhrs.data.model.NeighborhoodBaseModel>(size);
            for (
            int index = 0;index < size;index++
            ) {
                tr.com.pelrino.fta.mhrs.data.model.NeighborhoodBaseModel neighbor;
                neighbor = NeighborhoodBaseModel$$Parcelable.read(parcel, identityCollection);
                list .add(neighbor);
            }
        }
        model .neighbors = list;
        model .name = parcel .readString();
        model .kurumTurKodu = parcel .readString();
        identityCollection .put(identity, model);
        return model;
    }

}
