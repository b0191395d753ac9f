/*
 * Lets a NotificationModel cross an Android Parcel using Parceler identity tracking. writeToParcel
 * and createFromParcel each begin with a new IdentityCollection and defer to the static write and
 * read. A first occurrence is laid out as its identity int followed by the message string. A
 * repeat carries only the identity, and read returns the object already rebuilt for it.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NotificationModel$$Parcelable
    implements Parcelable, ParcelWrapper<NotificationModel>
{

    /**
     * The wrapped model, supplied at construction and returned unchanged by getParcel.
     */
    private NotificationModel notificationModel$$0;
    public final static Parcelable.Creator<NotificationModel$$Parcelable> CREATOR = new Parcelable.Creator<NotificationModel$$Parcelable>() {


        @Override
        public NotificationModel$$Parcelable createFromParcel(Parcel parcel$$6) {
            // A new identity map per unparcel keeps identity numbers scoped to a single payload.
            return new NotificationModel$$Parcelable(NotificationModel$$Parcelable.read(parcel$$6, new IdentityCollection()) );
        }

        @Override
        public NotificationModel$$Parcelable[] newArray(int size) {
            return new NotificationModel$$Parcelable[size] ;
        }

    }
    ;

    public NotificationModel$$Parcelable(NotificationModel notificationModel$$2) {
        notificationModel$$0 = notificationModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(notificationModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(NotificationModel notificationModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // -1 from getKey marks an instance not yet written in this pass.
        int identity$$0 = identityMap$$0 .getKey(notificationModel$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The identity precedes the field data so read can register the object before anything
            // else.
            parcel$$1 .writeInt(identityMap$$0 .put(notificationModel$$1));
            // A null message is preserved, since writeString and readString carry null through.
            parcel$$1 .writeString(notificationModel$$1 .message);
        }
    }

    @Override
    public NotificationModel getParcel() {
        return notificationModel$$0;
    }

    public static NotificationModel read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        NotificationModel notificationModel$$3;
        int identity$$1 = parcel$$3 .readInt();
        // A recognised identity resolves to the earlier object, and no fields follow it in the
        // stream.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                // Finding a reserved identity means a loop back to an object not yet finished.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((NotificationModel) identityMap$$1 .get(identity$$1));
        } else {
            // Reserving before reading fields marks this object as under construction.
            int identity$$2 = identityMap$$1 .reserve();
            NotificationModel notificationModel$$2 = new NotificationModel();
            identityMap$$1 .put(identity$$2, notificationModel$$2);
            String message$$1 = parcel$$3 .readString();
            notificationModel$$2 .message = message$$1;
            notificationModel$$3 = notificationModel$$2;
            // The completed object is keyed by the stream identity for repeated references in the
            // same payload.
            identityMap$$1 .put(identity$$1, notificationModel$$2);
        }
        return notificationModel$$3;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
