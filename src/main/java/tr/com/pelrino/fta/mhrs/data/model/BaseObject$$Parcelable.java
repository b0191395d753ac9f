/*
 * Carries a BaseObject through an Android Parcel via Parceler's ParcelWrapper; its only state is
 * the uyariMesajiList string list. For an instance not yet seen in the IdentityCollection, write
 * puts out an identity int and then the list as a size followed by its elements. read reverses
 * this into a new BaseObject. A repeated reference within one parcel is written and read back as
 * the identity alone, yielding the same instance.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class BaseObject$$Parcelable implements Parcelable, ParcelWrapper<tr.com.pelrino.fta.mhrs.data.model.BaseObject> {

    private tr.com.pelrino.fta.mhrs.data.model.BaseObject baseObject;

    public BaseObject$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.BaseObject baseObject$$0) {
        baseObject = baseObject$$0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new IdentityCollection per top-level write, so identities only match references within
        // this parcel.
        write(baseObject, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(tr.com.pelrino.fta.mhrs.data.model.BaseObject baseObject$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0.getKey(baseObject$$1);
        // For an instance already in the collection only the identity is written, so its list is
        // not repeated.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            identity$$0 = identityCollection$$0.put(baseObject$$1);
            parcel$$1.writeInt(identity$$0);
            // A null list writes -1 and no elements; a list of three strings writes 3 and then the
            // three strings, and an empty list writes 0.
            if (baseObject$$1.uyariMesajiList == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(baseObject$$1.uyariMesajiList.size());
                for (String string$$0 : baseObject$$1.uyariMesajiList) {
                    parcel$$1.writeString(string$$0);
                }
            }
        }
    }

    @Override
    public tr.com.pelrino.fta.mhrs.data.model.BaseObject getParcel() {
        return baseObject;
    }

    public static tr.com.pelrino.fta.mhrs.data.model.BaseObject read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$2.readInt();
        // A known identity returns the stored instance, unless it is only reserved, which is
        // treated as an instance loop and throws.
        if (identityCollection$$1.containsKey(identity$$1)) {
            if (identityCollection$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (tr.com.pelrino.fta.mhrs.data.model.BaseObject) identityCollection$$1.get(identity$$1);
        }
        // The empty instance is placed in a reserved slot before the list is read, so a
        // back-reference during reading resolves to it.
        int reservation$$0 = identityCollection$$1.reserve();
        tr.com.pelrino.fta.mhrs.data.model.BaseObject baseObject$$2 = new tr.com.pelrino.fta.mhrs.data.model.BaseObject();
        identityCollection$$1.put(reservation$$0, baseObject$$2);
        java.util.ArrayList<String> arrayList$$0;
        int int$$3 = parcel$$2.readInt();
        // A negative count restores null, unlike a count of 0, which yields an empty ArrayList.
        if (int$$3 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new java.util.ArrayList<String>(int$$3);
            for (int int$$4 = 0; int$$4 < int$$3; int$$4++) {
                String string$$1;
                string$$1 = parcel$$2.readString();
                arrayList$$0.add(string$$1);
            }
        }
        baseObject$$2.uyariMesajiList = arrayList$$0;
        // Registering under the identity read from the parcel lets later references to it return
        // this instance.
        identityCollection$$1.put(identity$$1, baseObject$$2);
        return baseObject$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final android.os.Parcelable.Creator<BaseObject$$Parcelable> CREATOR = new Creator<BaseObject$$Parcelable>() {


        @Override
        public BaseObject$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Each unparcel starts its own IdentityCollection, matching the new one used in
            // writeToParcel.
            return new BaseObject$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        @Override
        public BaseObject$$Parcelable[] newArray(int size) {
            return new BaseObject$$Parcelable[size];
        }
    };
}
