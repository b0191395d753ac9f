/*
 * Turns a FeedbackTopic into a Parcel record of an identity key plus two strings, and builds it
 * back. The static write and read carry an IdentityCollection, so repeated instances are written
 * as keys only.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FeedbackTopic$$Parcelable implements Parcelable, ParcelWrapper<FeedbackTopic> {

	private FeedbackTopic feedbackTopic$$0;

	public FeedbackTopic$$Parcelable(FeedbackTopic feedbackTopic$$2) {
		feedbackTopic$$0 = feedbackTopic$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(feedbackTopic$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Writes topic before id. This is the reverse of the order in which the model declares them,
	 * so read must keep the same topic-then-id order.
	 */
	public static void write(FeedbackTopic feedbackTopic$$2, Parcel parcel$$0, int flags, IdentityCollection identityCollection$$0) {
		int identity$$0 = identityCollection$$0.getKey(feedbackTopic$$2);
		if (identity$$0 != -1) {
			parcel$$0.writeInt(identity$$0);
		} else {
			parcel$$0.writeInt(identityCollection$$0.put(feedbackTopic$$2));
			parcel$$0.writeString(feedbackTopic$$2.topic);
			parcel$$0.writeString(feedbackTopic$$2.id);
		}
	}

	@Override
	public FeedbackTopic getParcel() {
		return feedbackTopic$$0;
	}

	/**
	 * Returns the stored instance when the key is already known, and throws when that key is
	 * reserved but not yet filled. Otherwise it builds a new FeedbackTopic and reads topic and
	 * then id.
	 */
	public static FeedbackTopic read(Parcel parcel$$1, IdentityCollection identityCollection$$1) {
		int identity$$1 = parcel$$1.readInt();
		if (identityCollection$$1.containsKey(identity$$1)) {
			if (identityCollection$$1.isReserved(identity$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (FeedbackTopic) identityCollection$$1.get(identity$$1);
		}
		// The instance is registered under this reservation before its strings are read.
		int reservation$$0 = identityCollection$$1.reserve();

		FeedbackTopic feedbackTopic$$1 = new FeedbackTopic();
		identityCollection$$1.put(reservation$$0, feedbackTopic$$1);

		feedbackTopic$$1.topic = parcel$$1.readString();
		feedbackTopic$$1.id = parcel$$1.readString();
		identityCollection$$1.put(identity$$1, feedbackTopic$$1);
		return feedbackTopic$$1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this static CREATOR field and uses it to rebuild the wrapper from a Parcel,
	 * starting a new IdentityCollection for each call.
	 */
	public static final Parcelable.Creator<FeedbackTopic$$Parcelable> CREATOR = new Parcelable.Creator<FeedbackTopic$$Parcelable>() {
		@Override
		public FeedbackTopic$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new FeedbackTopic$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public FeedbackTopic$$Parcelable[] newArray(int size) {
			return new FeedbackTopic$$Parcelable[size];
		}
	};
}
