/*
 * Turns a HatirlatmaTalepKayitModel into a Parcel record and builds it back. The record is an
 * identity key, four strings, a nullable Long carried behind a presence marker, one more string
 * and a plain int. writeToParcel and CREATOR each start a new IdentityCollection, while the static
 * write and read accept one from a caller so that shared instances are written only once per
 * parcel.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HatirlatmaTalepKayitModel$$Parcelable implements Parcelable, ParcelWrapper<HatirlatmaTalepKayitModel> {

	private HatirlatmaTalepKayitModel hatirlatmaTalepKayitModel$$0;

	public HatirlatmaTalepKayitModel$$Parcelable(HatirlatmaTalepKayitModel hatirlatmaTalepKayitModel$$2) {
		hatirlatmaTalepKayitModel$$0 = hatirlatmaTalepKayitModel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(hatirlatmaTalepKayitModel$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Writes an already-known instance as its key only. A new instance gets a key from put and is
	 * followed by its fields in the order that read consumes them.
	 */
	public static void write(HatirlatmaTalepKayitModel hatirlatmaTalepKayitModel$$2, Parcel parcel$$0, int flags, IdentityCollection identityCollection$$0) {
		int identity$$0 = identityCollection$$0.getKey(hatirlatmaTalepKayitModel$$2);
		if (identity$$0 != -1) {
			parcel$$0.writeInt(identity$$0);
		} else {
			parcel$$0.writeInt(identityCollection$$0.put(hatirlatmaTalepKayitModel$$2));
			parcel$$0.writeString(hatirlatmaTalepKayitModel$$2.kurumKodu);
			parcel$$0.writeString(hatirlatmaTalepKayitModel$$2.klinikKodu);
			parcel$$0.writeString(hatirlatmaTalepKayitModel$$2.hekimKimlikNo);
			parcel$$0.writeString(hatirlatmaTalepKayitModel$$2.ilKodu);
			// -1 alone stands for a null semtPolKodu. Otherwise the marker 1 is followed by the
			// long, so 42 becomes the int 1 and then the long 42.
			if (hatirlatmaTalepKayitModel$$2.semtPolKodu == null) {
				parcel$$0.writeInt(-1);
			} else {
				parcel$$0.writeInt(1);
				parcel$$0.writeLong(hatirlatmaTalepKayitModel$$2.semtPolKodu);
			}
			parcel$$0.writeString(hatirlatmaTalepKayitModel$$2.hastaId);
			// The primitive int needs no marker because it cannot be null. An unset field is
			// written as 0.
			parcel$$0.writeInt(hatirlatmaTalepKayitModel$$2.hatirlatmaSaatTipi);
		}
	}

	@Override
	public HatirlatmaTalepKayitModel getParcel() {
		return hatirlatmaTalepKayitModel$$0;
	}

	/**
	 * A known key returns the stored instance at once, and a reserved key throws. Otherwise the
	 * fields are read in write's order.
	 */
	public static HatirlatmaTalepKayitModel read(Parcel parcel$$1, IdentityCollection identityCollection$$1) {
		int identity$$1 = parcel$$1.readInt();
		if (identityCollection$$1.containsKey(identity$$1)) {
			if (identityCollection$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (HatirlatmaTalepKayitModel) identityCollection$$1.get(identity$$1);
		}
		// The reservation registers the empty instance before any of its fields are read.
		int reservation$$0 = identityCollection$$1.reserve();

		HatirlatmaTalepKayitModel hatirlatmaTalepKayitModel$$1 = new HatirlatmaTalepKayitModel();
		identityCollection$$1.put(reservation$$0, hatirlatmaTalepKayitModel$$1);

		hatirlatmaTalepKayitModel$$1.kurumKodu = parcel$$1.readString();
		hatirlatmaTalepKayitModel$$1.klinikKodu = parcel$$1.readString();
		hatirlatmaTalepKayitModel$$1.hekimKimlikNo = parcel$$1.readString();
		hatirlatmaTalepKayitModel$$1.ilKodu = parcel$$1.readString();
		// readInt runs first because it is the condition of the ternary, so readLong consumes the
		// stream only when the marker showed that a value was written.
		hatirlatmaTalepKayitModel$$1.semtPolKodu = parcel$$1.readInt() < 0
				? null : parcel$$1.readLong();
		hatirlatmaTalepKayitModel$$1.hastaId = parcel$$1.readString();
		hatirlatmaTalepKayitModel$$1.hatirlatmaSaatTipi = parcel$$1.readInt();
		// Registers the built instance under the key from the stream, so a later reference with
		// that key returns it.
		identityCollection$$1.put(identity$$1, hatirlatmaTalepKayitModel$$1);
		return hatirlatmaTalepKayitModel$$1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<HatirlatmaTalepKayitModel$$Parcelable> CREATOR = new Parcelable.Creator<HatirlatmaTalepKayitModel$$Parcelable>() {
		@Override
		public HatirlatmaTalepKayitModel$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new HatirlatmaTalepKayitModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public HatirlatmaTalepKayitModel$$Parcelable[] newArray(int size) {
			return new HatirlatmaTalepKayitModel$$Parcelable[size];
		}
	};
}
