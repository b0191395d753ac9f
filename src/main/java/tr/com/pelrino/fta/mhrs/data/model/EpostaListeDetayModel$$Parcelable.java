/*
 * Turns an EpostaListeDetayModel into a Parcel record and builds it back, either on its own
 * through writeToParcel and CREATOR or nested inside EpostaListModel$$Parcelable, which passes in
 * its own IdentityCollection. Each record is the identity key followed by seven strings. Because
 * the collection is shared, an item that appears twice in one list is written in full only once.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EpostaListeDetayModel$$Parcelable implements Parcelable, ParcelWrapper<EpostaListeDetayModel> {

	private EpostaListeDetayModel epostaListeDetayModel$$0;

	public EpostaListeDetayModel$$Parcelable(EpostaListeDetayModel epostaListeDetayModel$$2) {
		epostaListeDetayModel$$0 = epostaListeDetayModel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(epostaListeDetayModel$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * If getKey finds the item, only its existing key is written. Otherwise put assigns a new key
	 * and the seven strings follow it in a fixed order. read expects exactly that order, so the
	 * two methods must change together.
	 */
	public static void write(EpostaListeDetayModel epostaListeDetayModel$$2, Parcel parcel$$0, int flags, IdentityCollection identityCollection$$0) {
		int identity$$0 = identityCollection$$0.getKey(epostaListeDetayModel$$2);
		if (identity$$0 != -1) {
			parcel$$0.writeInt(identity$$0);
		} else {
			parcel$$0.writeInt(identityCollection$$0.put(epostaListeDetayModel$$2));
			parcel$$0.writeString(epostaListeDetayModel$$2.durum);
			parcel$$0.writeString(epostaListeDetayModel$$2.tipAciklama);
			parcel$$0.writeString(epostaListeDetayModel$$2.epostaId);
			parcel$$0.writeString(epostaListeDetayModel$$2.duzenlenemezMesaji);
			parcel$$0.writeString(epostaListeDetayModel$$2.tip);
			parcel$$0.writeString(epostaListeDetayModel$$2.eposta);
			parcel$$0.writeString(epostaListeDetayModel$$2.birincilEposta);
		}
	}

	@Override
	public EpostaListeDetayModel getParcel() {
		return epostaListeDetayModel$$0;
	}

	/**
	 * A key that is already registered returns the stored item without reading any further. A key
	 * that is reserved but not yet filled means an instance loop, and read throws
	 * ParcelerRuntimeException.
	 */
	public static EpostaListeDetayModel read(Parcel parcel$$1, IdentityCollection identityCollection$$1) {
		int identity$$1 = parcel$$1.readInt();
		if (identityCollection$$1.containsKey(identity$$1)) {
			if (identityCollection$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (EpostaListeDetayModel) identityCollection$$1.get(identity$$1);
		}
		// The reservation puts the empty instance into the collection before its strings are read.
		int reservation$$0 = identityCollection$$1.reserve();

		EpostaListeDetayModel epostaListeDetayModel$$1 = new EpostaListeDetayModel();
		identityCollection$$1.put(reservation$$0, epostaListeDetayModel$$1);

		epostaListeDetayModel$$1.durum = parcel$$1.readString();
		epostaListeDetayModel$$1.tipAciklama = parcel$$1.readString();
		epostaListeDetayModel$$1.epostaId = parcel$$1.readString();
		epostaListeDetayModel$$1.duzenlenemezMesaji = parcel$$1.readString();
		epostaListeDetayModel$$1.tip = parcel$$1.readString();
		epostaListeDetayModel$$1.eposta = parcel$$1.readString();
		epostaListeDetayModel$$1.birincilEposta = parcel$$1.readString();
		// Registers the finished item under the stream's key so that repeated references return
		// this same object.
		identityCollection$$1.put(identity$$1, epostaListeDetayModel$$1);
		return epostaListeDetayModel$$1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android uses this static CREATOR to rebuild the wrapper. Each call uses a new
	 * IdentityCollection, so references are shared only within one parcel.
	 */
	public static final Parcelable.Creator<EpostaListeDetayModel$$Parcelable> CREATOR = new Parcelable.Creator<EpostaListeDetayModel$$Parcelable>() {
		@Override
		public EpostaListeDetayModel$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new EpostaListeDetayModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public EpostaListeDetayModel$$Parcelable[] newArray(int size) {
			return new EpostaListeDetayModel$$Parcelable[size];
		}
	};
}
