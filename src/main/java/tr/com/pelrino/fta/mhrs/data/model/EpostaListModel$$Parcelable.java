/*
 * Turns an EpostaListModel into an Android Parcel and builds it back, and wraps the model so it
 * can be passed as a Parcelable. writeToParcel and CREATOR.createFromParcel each create a new
 * IdentityCollection and pass it to the static write and read. Those pass the same collection to
 * EpostaListeDetayModel$$Parcelable for every list item, so identity tracking covers the whole
 * object graph within one parcel.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EpostaListModel$$Parcelable implements Parcelable, ParcelWrapper<EpostaListModel> {

	private EpostaListModel epostaListModel$$0;

	public EpostaListModel$$Parcelable(EpostaListModel epostaListModel$$2) {
		epostaListModel$$0 = epostaListModel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(epostaListModel$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * The record is laid out as the identity key, then the list length (or -1), then each item's
	 * record, then epostaEkleyeBilirMi and then epostaBilgilendirmeTitle. A model whose key the
	 * collection already holds is written as that key alone. For example, a new model with two
	 * items becomes key, 2, item one, item two and the two strings.
	 */
	public static void write(EpostaListModel epostaListModel$$2, Parcel parcel$$0, int flags, IdentityCollection identityCollection$$0) {
		int identity$$0 = identityCollection$$0.getKey(epostaListModel$$2);
		if (identity$$0 != -1) {
			parcel$$0.writeInt(identity$$0);
		} else {
			parcel$$0.writeInt(identityCollection$$0.put(epostaListModel$$2));
			if (epostaListModel$$2.epostaListe == null) {
				// -1 marks a null list and 0 marks an empty one, so read can restore null and an
				// empty ArrayList as different values.
				parcel$$0.writeInt(-1);
			} else {
				parcel$$0.writeInt(epostaListModel$$2.epostaListe.size());

				for (EpostaListeDetayModel item$$0 : epostaListModel$$2.epostaListe) {
					EpostaListeDetayModel$$Parcelable.write(item$$0, parcel$$0, flags, identityCollection$$0);
				}
			}
			parcel$$0.writeString(epostaListModel$$2.epostaEkleyeBilirMi);
			parcel$$0.writeString(epostaListModel$$2.epostaBilgilendirmeTitle);
		}
	}

	@Override
	public EpostaListModel getParcel() {
		return epostaListModel$$0;
	}

	/**
	 * Reads values in exactly the order write put them in. If the key read is already known, the
	 * stored instance is returned. If that key is only reserved, the object is still being built,
	 * so read throws.
	 */
	public static EpostaListModel read(Parcel parcel$$1, IdentityCollection identityCollection$$1) {
		int identity$$1 = parcel$$1.readInt();
		if (identityCollection$$1.containsKey(identity$$1)) {
			if (identityCollection$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (EpostaListModel) identityCollection$$1.get(identity$$1);
		}
		// The new instance is registered under this reservation before any of its fields or list
		// items are read.
		int reservation$$0 = identityCollection$$1.reserve();

		EpostaListModel epostaListModel$$1 = new EpostaListModel();
		identityCollection$$1.put(reservation$$0, epostaListModel$$1);
		java.util.ArrayList<EpostaListeDetayModel> epostaListModelList$$0;
		int length$$0 = parcel$$1.readInt();
		if (length$$0 < 0) {
			epostaListModelList$$0 = null;
		} else {
			epostaListModelList$$0 = new ArrayList<EpostaListeDetayModel>(length$$0);

			for (int $i$$0 = 0; $i$$0 < length$$0; $i$$0++) {
				EpostaListeDetayModel epostaListModelList$$0$$ = EpostaListeDetayModel$$Parcelable.read(parcel$$1, identityCollection$$1);
				epostaListModelList$$0.add(epostaListModelList$$0$$);
			}
		}
		epostaListModel$$1.epostaListe = epostaListModelList$$0;
		epostaListModel$$1.epostaEkleyeBilirMi = parcel$$1.readString();
		epostaListModel$$1.epostaBilgilendirmeTitle = parcel$$1.readString();
		// Also records the instance under the key read from the stream, so later references that
		// use that key resolve to this same object.
		identityCollection$$1.put(identity$$1, epostaListModel$$1);
		return epostaListModel$$1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<EpostaListModel$$Parcelable> CREATOR = new Parcelable.Creator<EpostaListModel$$Parcelable>() {
		@Override
		public EpostaListModel$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new EpostaListModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public EpostaListModel$$Parcelable[] newArray(int size) {
			return new EpostaListModel$$Parcelable[size];
		}
	};
}
