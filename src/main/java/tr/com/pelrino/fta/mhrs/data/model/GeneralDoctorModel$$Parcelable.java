/*
 * Turns a GeneralDoctorModel into a Parcel record and builds it back. The model has no no-argument
 * constructor, so read first takes ad and the nullable farketmez from the stream and passes them
 * to the @ParcelConstructor constructor. It then assigns the remaining fields one by one. The
 * nullable Integer uses a presence marker, and the boolean is stored as an int.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GeneralDoctorModel$$Parcelable implements Parcelable, ParcelWrapper<GeneralDoctorModel> {

	private GeneralDoctorModel generalDoctorModel$$0;

	public GeneralDoctorModel$$Parcelable(GeneralDoctorModel generalDoctorModel$$2) {
		generalDoctorModel$$0 = generalDoctorModel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(generalDoctorModel$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * The layout is key, ad, farketmez marker and value, kod, ad_soyad, the boolean as 1 or 0, and
	 * then eight strings. ad and farketmez come first because read needs them to call the
	 * constructor.
	 */
	public static void write(GeneralDoctorModel generalDoctorModel$$2, Parcel parcel$$0, int flags, IdentityCollection identityCollection$$0) {
		int identity$$0 = identityCollection$$0.getKey(generalDoctorModel$$2);
		if (identity$$0 != -1) {
			parcel$$0.writeInt(identity$$0);
		} else {
			parcel$$0.writeInt(identityCollection$$0.put(generalDoctorModel$$2));
			parcel$$0.writeString(generalDoctorModel$$2.ad);
			// null is written as -1 alone. A value is written as 1 and then the value, so
			// farketmez = 3 becomes the ints 1, 3.
			if (generalDoctorModel$$2.farketmez == null) {
				parcel$$0.writeInt(-1);
			} else {
				parcel$$0.writeInt(1);
				parcel$$0.writeInt(generalDoctorModel$$2.farketmez);
			}
			parcel$$0.writeString(generalDoctorModel$$2.kod);
			parcel$$0.writeString(generalDoctorModel$$2.ad_soyad);
			// A boolean is stored as 1 for true and 0 for false. read treats only 1 as true.
			parcel$$0.writeInt(generalDoctorModel$$2.kurumSemtPoliklinigimi ? 1 : 0);
			parcel$$0.writeString(generalDoctorModel$$2.kurumAdi);
			parcel$$0.writeString(generalDoctorModel$$2.soyad);
			parcel$$0.writeString(generalDoctorModel$$2.kodack);
			parcel$$0.writeString(generalDoctorModel$$2.psn);
			parcel$$0.writeString(generalDoctorModel$$2.baslamaSaati);
			parcel$$0.writeString(generalDoctorModel$$2.mernis_no);
			parcel$$0.writeString(generalDoctorModel$$2.brans_adi);
			parcel$$0.writeString(generalDoctorModel$$2.cinsiyet);
		}
	}

	@Override
	public GeneralDoctorModel getParcel() {
		return generalDoctorModel$$0;
	}

	public static GeneralDoctorModel read(Parcel parcel$$1, IdentityCollection identityCollection$$1) {
		int identity$$1 = parcel$$1.readInt();
		if (identityCollection$$1.containsKey(identity$$1)) {
			if (identityCollection$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (GeneralDoctorModel) identityCollection$$1.get(identity$$1);
		}
		// The key is reserved before the constructor arguments are read. If a nested reference
		// hits this reserved key, the object is needed before it can exist, and read throws.
		int reservation$$0 = identityCollection$$1.reserve();

		GeneralDoctorModel generalDoctorModel$$1;
		java.lang.String string$$0;
		java.lang.Integer integer$$0 = null;
		string$$0 = parcel$$1.readString();
		// Any marker of 0 or more means a value follows. A -1 marker leaves integer$$0 null, which
		// the constructor then stores.
		if (parcel$$1.readInt() >= 0) {
			integer$$0 = parcel$$1.readInt();
		}
		// The constructor assigns ad after the field initializer has run, so the value read here
		// replaces the default "".
		generalDoctorModel$$1 = new GeneralDoctorModel(string$$0, integer$$0);
		identityCollection$$1.put(reservation$$0, generalDoctorModel$$1);

		generalDoctorModel$$1.kod = parcel$$1.readString();
		generalDoctorModel$$1.ad_soyad = parcel$$1.readString();
		generalDoctorModel$$1.kurumSemtPoliklinigimi = parcel$$1.readInt() == 1;
		generalDoctorModel$$1.kurumAdi = parcel$$1.readString();
		generalDoctorModel$$1.soyad = parcel$$1.readString();
		generalDoctorModel$$1.kodack = parcel$$1.readString();
		generalDoctorModel$$1.psn = parcel$$1.readString();
		generalDoctorModel$$1.baslamaSaati = parcel$$1.readString();
		generalDoctorModel$$1.mernis_no = parcel$$1.readString();
		generalDoctorModel$$1.brans_adi = parcel$$1.readString();
		generalDoctorModel$$1.cinsiyet = parcel$$1.readString();
		// Registers the finished doctor under the stream's key so later references return this
		// same instance.
		identityCollection$$1.put(identity$$1, generalDoctorModel$$1);
		return generalDoctorModel$$1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<GeneralDoctorModel$$Parcelable> CREATOR = new Parcelable.Creator<GeneralDoctorModel$$Parcelable>() {
		@Override
		public GeneralDoctorModel$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new GeneralDoctorModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public GeneralDoctorModel$$Parcelable[] newArray(int size) {
			return new GeneralDoctorModel$$Parcelable[size];
		}
	};
}
