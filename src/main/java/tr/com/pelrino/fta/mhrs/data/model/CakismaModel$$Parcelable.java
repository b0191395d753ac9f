/*
 * Wraps a CakismaModel so Android can pass it through a Parcel, and rebuilds it on the other side.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and hand off to the static
 * write and read methods, which can also be called with a collection shared across several
 * objects. An instance already written under the same collection is stored as just its handle, so
 * a repeated reference comes back as the same object. read must consume values in exactly the
 * order write emits them: a handle, then eighteen fields, with each boolean stored as an int.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CakismaModel$$Parcelable
    implements Parcelable, ParcelWrapper<tr.com.pelrino.fta.mhrs.data.model.CakismaModel>
{

    /**
     * The wrapped model; set by the constructor, returned unchanged by getParcel, and serialized
     * by writeToParcel.
     */
    private CakismaModel cakismaModel$$0;
    /**
     * Android uses this to rebuild wrappers; createFromParcel reads one model with a new, empty
     * identity collection, so handles from other parcels never apply.
     */
    public final static Creator<CakismaModel$$Parcelable> CREATOR = new Creator<CakismaModel$$Parcelable>() {


        @Override
        public tr.com.pelrino.fta.mhrs.data.model.CakismaModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new tr.com.pelrino.fta.mhrs.data.model.CakismaModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.CakismaModel$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public tr.com.pelrino.fta.mhrs.data.model.CakismaModel$$Parcelable[] newArray(int size) {
            return new tr.com.pelrino.fta.mhrs.data.model.CakismaModel$$Parcelable[size] ;
        }

    }
    ;

    public CakismaModel$$Parcelable(tr.com.pelrino.fta.mhrs.data.model.CakismaModel cakismaModel$$2) {
        super();
        cakismaModel$$0 = cakismaModel$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cakismaModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(tr.com.pelrino.fta.mhrs.data.model.CakismaModel cakismaModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet recorded in this collection; any other value
        // means it was written earlier in the same parcel.
        int handle$$0 = identityMap$$0 .getKey(cakismaModel$$1);
        if ( handle$$0 != -1 ) {
            // Only the handle is written for a repeat, and no fields follow; read resolves that
            // handle to the instance it already rebuilt.
            parcel$$1 .writeInt(handle$$0);
            return;
        }
        // put records the instance and returns its new handle, which leads the field block so read
        // can register the copy under the same key.
        parcel$$1 .writeInt(identityMap$$0 .put(cakismaModel$$1));
        parcel$$1 .writeString(cakismaModel$$1 .randevuEskiZamani);
        parcel$$1 .writeString(cakismaModel$$1 .hekimAdSoyad);
        parcel$$1 .writeString(cakismaModel$$1 .yeniKurumAdi);
        parcel$$1 .writeString(cakismaModel$$1 .kurumAdi);
        parcel$$1 .writeString(cakismaModel$$1 .randevuBitisZamani);
        parcel$$1 .writeString(cakismaModel$$1 .HRN);
        parcel$$1 .writeString(cakismaModel$$1 .klinikAdi);
        parcel$$1 .writeString(cakismaModel$$1 .randevuDurumu);
        parcel$$1 .writeString(cakismaModel$$1 .title);
        parcel$$1 .writeInt(cakismaModel$$1 .ekmi);
        parcel$$1 .writeString(cakismaModel$$1 .eskiLokasyonAdi);
        parcel$$1 .writeString(cakismaModel$$1 .altKlinikAdi);
        parcel$$1 .writeString(cakismaModel$$1 .yeniiLokasyonAdi);
        parcel$$1 .writeString(cakismaModel$$1 .randevuTuru);
        // Booleans travel as ints, true as 1 and false as 0; read turns any value other than 1
        // back into false.
        parcel$$1 .writeInt(cakismaModel$$1 .isTitle ? 1 : 0);
        parcel$$1 .writeString(cakismaModel$$1 .randevuBaslangicZamani);
        parcel$$1 .writeString(cakismaModel$$1 .hekimCinsiyet);
        parcel$$1 .writeInt(cakismaModel$$1 .isChange ? 1 : 0);
    }

    @Override
    public tr.com.pelrino.fta.mhrs.data.model.CakismaModel getParcel() {
        return cakismaModel$$0;
    }

    public static tr.com.pelrino.fta.mhrs.data.model.CakismaModel read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
        int handle$$2 = parcel$$5 .readInt();
        if (identityMap$$2 .containsKey(handle$$2)) {
            // A reserved handle marks an instance whose fields are still being read, so returning
            // it would hand out a half-built object; the read stops with an exception instead.
            if ( identityMap$$2 .isReserved(handle$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (tr.com.pelrino.fta.mhrs.data.model.CakismaModel) identityMap$$2 .get(handle$$2);
        }
        // The empty instance is registered under a reserved slot before any field is read, so the
        // collection knows of it while it is being filled.
        int reservation$$0 = identityMap$$2 .reserve();
        tr.com.pelrino.fta.mhrs.data.model.CakismaModel cakismaModel$$3 = new tr.com.pelrino.fta.mhrs.data.model.CakismaModel();
        identityMap$$2 .put(reservation$$0, cakismaModel$$3);
        // Reads follow the exact order of write; reordering one side alone shifts every later
        // value, for example swapping the first two strings would put the hekimAdSoyad text into
        // randevuEskiZamani.
        cakismaModel$$3 .randevuEskiZamani = parcel$$5 .readString();
        cakismaModel$$3 .hekimAdSoyad = parcel$$5 .readString();
        cakismaModel$$3 .yeniKurumAdi = parcel$$5 .readString();
        cakismaModel$$3 .kurumAdi = parcel$$5 .readString();
        cakismaModel$$3 .randevuBitisZamani = parcel$$5 .readString();
        cakismaModel$$3 .HRN = parcel$$5 .readString();
        cakismaModel$$3 .klinikAdi = parcel$$5 .readString();
        cakismaModel$$3 .randevuDurumu = parcel$$5 .readString();
        cakismaModel$$3 .title = parcel$$5 .readString();
        cakismaModel$$3 .ekmi = parcel$$5 .readInt();
        cakismaModel$$3 .eskiLokasyonAdi = parcel$$5 .readString();
        cakismaModel$$3 .altKlinikAdi = parcel$$5 .readString();
        cakismaModel$$3 .yeniiLokasyonAdi = parcel$$5 .readString();
        cakismaModel$$3 .randevuTuru = parcel$$5 .readString();
        cakismaModel$$3 .isTitle = parcel$$5 .readInt()  == 1;
        cakismaModel$$3 .randevuBaslangicZamani = parcel$$5 .readString();
        cakismaModel$$3 .hekimCinsiyet = parcel$$5 .readString();
        cakismaModel$$3 .isChange = parcel$$5 .readInt()  == 1;
        // Registers the finished instance under the handle taken from the parcel, so later
        // occurrences of that handle return this object.
        identityMap$$2 .put(handle$$2, cakismaModel$$3);
        return cakismaModel$$3;
    }

}
