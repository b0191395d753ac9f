/*
 * Lets a MessageKeyModel travel through an Android Parcel using Parceler's identity tracking.
 * writeToParcel and createFromParcel each open a new IdentityCollection and delegate to the static
 * write and read. For an unseen instance, write puts an identity int and then the message string;
 * for a repeat it puts only the identity. read takes them back in that order.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessageKeyModel$$Parcelable
    implements Parcelable, ParcelWrapper<MessageKeyModel>
{

    /**
     * The wrapped instance, supplied by the constructor and exposed through getParcel.
     */
    private MessageKeyModel messageKeyModel$$0;
    public final static Parcelable.Creator<MessageKeyModel$$Parcelable> CREATOR = new Parcelable.Creator<MessageKeyModel$$Parcelable>() {


        @Override
        public MessageKeyModel$$Parcelable createFromParcel(Parcel parcel$$9) {
            // Unparcelling always starts from an empty identity map, so identities from another
            // payload never resolve here.
            return new MessageKeyModel$$Parcelable(MessageKeyModel$$Parcelable.read(parcel$$9, new IdentityCollection()) );
        }

        @Override
        public MessageKeyModel$$Parcelable[] newArray(int size) {
            return new MessageKeyModel$$Parcelable[size] ;
        }

    }
    ;

    public MessageKeyModel$$Parcelable(MessageKeyModel messageKeyModel$$2) {
        messageKeyModel$$0 = messageKeyModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(messageKeyModel$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(MessageKeyModel messageKeyModel$$1, Parcel parcel$$4, int flags, IdentityCollection identityMap$$1) {
        // -1 from getKey means this object has not been written during the current pass.
        int identity$$1 = identityMap$$1 .getKey(messageKeyModel$$1);
        if (identity$$1 != -1) {
            parcel$$4 .writeInt(identity$$1);
        } else {
            // The newly assigned identity goes out before the string, matching read, which takes
            // the identity first.
            parcel$$4 .writeInt(identityMap$$1 .put(messageKeyModel$$1));
            // writeString accepts null, so a missing message survives the round trip as null.
            parcel$$4 .writeString(messageKeyModel$$1 .message);
        }
    }

    @Override
    public MessageKeyModel getParcel() {
        return messageKeyModel$$0;
    }

    public static MessageKeyModel read(Parcel parcel$$6, IdentityCollection identityMap$$2) {
        MessageKeyModel messageKeyModel$$3;
        int identity$$2 = parcel$$6 .readInt();
        // An identity already in the map refers to an earlier object, and nothing else about it
        // follows in the stream.
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                // A reserved identity here means a reference loop back to an object still under
                // construction.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((MessageKeyModel) identityMap$$2 .get(identity$$2));
        } else {
            // Reserving before filling fields marks this object as in progress for loop detection.
            int identity$$3 = identityMap$$2 .reserve();
            MessageKeyModel messageKeyModel$$2 = new MessageKeyModel();
            identityMap$$2 .put(identity$$3, messageKeyModel$$2);
            String message$$1 = parcel$$6 .readString();
            messageKeyModel$$2 .message = message$$1;
            messageKeyModel$$3 = messageKeyModel$$2;
            // Registering under the stream identity lets repeated references in the same payload
            // share this object.
            identityMap$$2 .put(identity$$2, messageKeyModel$$2);
        }
        return messageKeyModel$$3;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
