/*
 * Turns a FamilyDocModel into a Parcel record and builds it back. The record is an identity key
 * from the IdentityCollection followed by five strings. writeToParcel and CREATOR each start a new
 * collection, and the static write and read can also receive a shared one from a caller.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FamilyDocModel$$Parcelable implements Parcelable, ParcelWrapper<FamilyDocModel> {

	private FamilyDocModel familyDocModel$$0;

	public FamilyDocModel$$Parcelable(FamilyDocModel familyDocModel$$2) {
		familyDocModel$$0 = familyDocModel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(familyDocModel$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Writes the identity key, then kurumKodu, hekimTcNo, hekimAdi, kurumAdi and
	 * aileHekimiCinsiyeti, in that order. An instance the collection already knows is written as
	 * its key only.
	 */
	public static void write(FamilyDocModel familyDocModel$$2, Parcel parcel$$0, int flags, IdentityCollection identityCollection$$0) {
		int identity$$0 = identityCollection$$0.getKey(familyDocModel$$2);
		if (identity$$0 != -1) {
			parcel$$0.writeInt(identity$$0);
		} else {
			parcel$$0.writeInt(identityCollection$$0.put(familyDocModel$$2));
			parcel$$0.writeString(familyDocModel$$2.kurumKodu);
			parcel$$0.writeString(familyDocModel$$2.hekimTcNo);
			parcel$$0.writeString(familyDocModel$$2.hekimAdi);
			parcel$$0.writeString(familyDocModel$$2.kurumAdi);
			parcel$$0.writeString(familyDocModel$$2.aileHekimiCinsiyeti);
		}
	}

	@Override
	public FamilyDocModel getParcel() {
		return familyDocModel$$0;
	}

	/**
	 * Reads the five strings in the same order write used. Moving one line here without moving the
	 * matching line in write would shift every later field.
	 */
	public static FamilyDocModel read(Parcel parcel$$1, IdentityCollection identityCollection$$1) {
		int identity$$1 = parcel$$1.readInt();
		if (identityCollection$$1.containsKey(identity$$1)) {
			if (identityCollection$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (FamilyDocModel) identityCollection$$1.get(identity$$1);
		}
		// The empty instance is registered under this reserved key before its fields are filled.
		int reservation$$0 = identityCollection$$1.reserve();

		FamilyDocModel familyDocModel$$1 = new FamilyDocModel();
		identityCollection$$1.put(reservation$$0, familyDocModel$$1);

		familyDocModel$$1.kurumKodu = parcel$$1.readString();
		familyDocModel$$1.hekimTcNo = parcel$$1.readString();
		familyDocModel$$1.hekimAdi = parcel$$1.readString();
		familyDocModel$$1.kurumAdi = parcel$$1.readString();
		familyDocModel$$1.aileHekimiCinsiyeti = parcel$$1.readString();
		identityCollection$$1.put(identity$$1, familyDocModel$$1);
		return familyDocModel$$1;
	}

	/**
	 * Returns 0 because the record holds only ints and strings and no special objects such as file
	 * descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<FamilyDocModel$$Parcelable> CREATOR = new Parcelable.Creator<FamilyDocModel$$Parcelable>() {
		@Override
		public FamilyDocModel$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new FamilyDocModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public FamilyDocModel$$Parcelable[] newArray(int size) {
			return new FamilyDocModel$$Parcelable[size];
		}
	};
}
