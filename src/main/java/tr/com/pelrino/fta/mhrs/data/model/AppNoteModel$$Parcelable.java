/*
 * Wraps an AppNoteModel so it can travel in an Android Parcel, using the Parceler library's
 * ParcelWrapper contract and writing each field by hand in one fixed order. writeToParcel and
 * CREATOR.createFromParcel each start a new IdentityCollection and hand off to the static write
 * and read, which are public so a caller can pass its own collection. An instance that has already
 * been written goes out as just its identity int. read returns the stored instance for a known
 * identity, so repeated references come back as one object. write and read must list fields in the
 * same order.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AppNoteModel$$Parcelable implements Parcelable, ParcelWrapper<tr.com.pelrino.fta.mhrs.data.model.AppNoteModel> {

    /**
     * The instance that write serialises and getParcel returns; the constructor stores the
     * reference as given.
     */
    private tr.com.pelrino.fta.mhrs.data.model.AppNoteModel appNoteModel;

    public AppNoteModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.AppNoteModel appNoteModel$$0) {
        appNoteModel = appNoteModel$$0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new IdentityCollection per top-level write means identities only merge references
        // inside this one parcel.
        write(appNoteModel, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(tr.com.pelrino.fta.mhrs.data.model.AppNoteModel appNoteModel$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityCollection$$0) {
        // getKey gives -1 for an instance not yet written through this collection; any other value
        // means only that identity int is written, and read resolves it to the same object.
        int identity$$0 = identityCollection$$0.getKey(appNoteModel$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put registers the instance and returns its identity, which is written before the
            // fields so read can key the rebuilt object by it.
            identity$$0 = identityCollection$$0.put(appNoteModel$$1);
            parcel$$1.writeInt(identity$$0);
            parcel$$1.writeSerializable(appNoteModel$$1.date);
            parcel$$1.writeString(appNoteModel$$1.note);
            // A list is written as its size followed by each element, with -1 marking null; for
            // example ["a","b"] becomes 2, "a", "b", and an empty list writes only 0 and reads
            // back empty, not null.
            if (appNoteModel$$1.imgPathList == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(appNoteModel$$1.imgPathList.size());
                for (String string$$0 : appNoteModel$$1.imgPathList) {
                    parcel$$1.writeString(string$$0);
                }
            }
            parcel$$1.writeString(appNoteModel$$1.hrn);
            parcel$$1.writeString(appNoteModel$$1.title);
        }
    }

    @Override
    public tr.com.pelrino.fta.mhrs.data.model.AppNoteModel getParcel() {
        return appNoteModel;
    }

    public static tr.com.pelrino.fta.mhrs.data.model.AppNoteModel read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityCollection$$1) {
        // The first int is always the identity that write emitted, whether or not fields follow
        // it.
        int identity$$1 = parcel$$2.readInt();
        if (identityCollection$$1.containsKey(identity$$1)) {
            // A known identity that is still only reserved is treated by the library as an
            // instance loop, and deserialisation stops with ParcelerRuntimeException.
            if (identityCollection$$1.isReserved(identity$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (tr.com.pelrino.fta.mhrs.data.model.AppNoteModel) identityCollection$$1.get(identity$$1);
        }
        // The empty instance is placed in a reserved slot before any field is read, so a nested
        // read that points back to it gets this same object.
        int reservation$$0 = identityCollection$$1.reserve();
        tr.com.pelrino.fta.mhrs.data.model.AppNoteModel appNoteModel$$2 = new tr.com.pelrino.fta.mhrs.data.model.AppNoteModel();
        identityCollection$$1.put(reservation$$0, appNoteModel$$2);
        // Fields are read in exactly the order write emitted them; a change on one side only
        // shifts every later read onto the wrong values.
        appNoteModel$$2.date = (java.util.Date) parcel$$2.readSerializable();
        appNoteModel$$2.note = parcel$$2.readString();
        java.util.ArrayList<String> arrayList$$0;
        int int$$3 = parcel$$2.readInt();
        // Any negative count, which write emits only as -1, restores null; otherwise the ArrayList
        // is presized to the count.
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
        appNoteModel$$2.imgPathList = arrayList$$0;
        appNoteModel$$2.hrn = parcel$$2.readString();
        appNoteModel$$2.title = parcel$$2.readString();
        // Storing it under the parcel's identity lets a later back-reference in the same parcel
        // return this instance through the containsKey branch.
        identityCollection$$1.put(identity$$1, appNoteModel$$2);
        return appNoteModel$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final android.os.Parcelable.Creator<AppNoteModel$$Parcelable> CREATOR = new Creator<AppNoteModel$$Parcelable>() {


        @Override
        public AppNoteModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Each unparcel gets its own IdentityCollection, matching the new one used in
            // writeToParcel.
            return new AppNoteModel$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
        }

        @Override
        public AppNoteModel$$Parcelable[] newArray(int size) {
            return new AppNoteModel$$Parcelable[size];
        }
    };
}
