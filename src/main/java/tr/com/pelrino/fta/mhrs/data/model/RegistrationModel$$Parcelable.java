/*
 * Moves a RegistrationModel through an Android Parcel. Each Parcelable entry point creates a fresh
 * IdentityCollection and calls the static write or read. For a first occurrence, write emits the
 * identity int and then sixteen fields in a fixed order; read assigns them back in that same
 * order. The one nullable wrapper field, memberShip, is encoded with a presence flag; other
 * strings rely on writeString carrying null, and ints are written as is.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegistrationModel$$Parcelable
    implements Parcelable, ParcelWrapper<RegistrationModel>
{

    /**
     * The wrapped model from the constructor, returned unchanged by getParcel.
     */
    private RegistrationModel registrationModel$$0;
    public final static Parcelable.Creator<RegistrationModel$$Parcelable> CREATOR = new Parcelable.Creator<RegistrationModel$$Parcelable>() {


        @Override
        public RegistrationModel$$Parcelable createFromParcel(Parcel parcel$$12) {
            // Every unparcel starts with an empty identity map, so identities are local to one
            // payload.
            return new RegistrationModel$$Parcelable(RegistrationModel$$Parcelable.read(parcel$$12, new IdentityCollection()) );
        }

        @Override
        public RegistrationModel$$Parcelable[] newArray(int size) {
            return new RegistrationModel$$Parcelable[size] ;
        }

    }
    ;

    public RegistrationModel$$Parcelable(RegistrationModel registrationModel$$2) {
        registrationModel$$0 = registrationModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(registrationModel$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(RegistrationModel registrationModel$$1, Parcel parcel$$4, int flags, IdentityCollection identityMap$$1) {
        // A result other than -1 means this instance was already written and only its identity is
        // needed.
        int identity$$1 = identityMap$$1 .getKey(registrationModel$$1);
        if (identity$$1 != -1) {
            parcel$$4 .writeInt(identity$$1);
        } else {
            // The identity is written first, before any field, matching read, which takes the
            // identity first.
            parcel$$4 .writeInt(identityMap$$1 .put(registrationModel$$1));
            // The field order from here to email is the wire layout. read must consume exactly the
            // same sequence, so any change has to be made on both sides.
            parcel$$4 .writeString(registrationModel$$1 .birthday);
            parcel$$4 .writeInt(registrationModel$$1 .gender);
            parcel$$4 .writeString(registrationModel$$1 .contactInfo);
            parcel$$4 .writeString(registrationModel$$1 .pass);
            parcel$$4 .writeString(registrationModel$$1 .securityQuestion);
            parcel$$4 .writeString(registrationModel$$1 .tcNo);
            parcel$$4 .writeInt(registrationModel$$1 .emailTipi);
            parcel$$4 .writeInt(registrationModel$$1 .securityQuestionId);
            parcel$$4 .writeString(registrationModel$$1 .language);
            parcel$$4 .writeString(registrationModel$$1 .securityQuestionAnswer);
            parcel$$4 .writeString(registrationModel$$1 .emailTipiString);
            parcel$$4 .writeInt(registrationModel$$1 .securityImageId);
            parcel$$4 .writeString(registrationModel$$1 .surname);
            parcel$$4 .writeString(registrationModel$$1 .name);
            // The Boolean is stored as a flag plus a value: -1 alone for null, otherwise 1
            // followed by 1 for true or 0 for false. For example, Boolean.FALSE writes 1 then 0.
            if (registrationModel$$1 .memberShip == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(((registrationModel$$1 .memberShip)?1 :0));
            }
            // email is the last value written, after the memberShip encoding, and read takes it
            // last too.
            parcel$$4 .writeString(registrationModel$$1 .email);
        }
    }

    @Override
    public RegistrationModel getParcel() {
        return registrationModel$$0;
    }

    public static RegistrationModel read(Parcel parcel$$9, IdentityCollection identityMap$$2) {
        RegistrationModel registrationModel$$3;
        int identity$$2 = parcel$$9 .readInt();
        // A known identity resolves to the object already rebuilt, and no fields follow it.
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                // A reserved identity is an object still being filled in, so meeting it again is a
                // reference loop.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((RegistrationModel) identityMap$$2 .get(identity$$2));
        } else {
            // The slot is reserved before field reads to mark this object as in progress.
            int identity$$3 = identityMap$$2 .reserve();
            RegistrationModel registrationModel$$2 = new RegistrationModel();
            identityMap$$2 .put(identity$$3, registrationModel$$2);
            // Each read below pairs with the matching write in sequence; a single mismatch would
            // shift every later value.
            String birthday$$1 = parcel$$9 .readString();
            registrationModel$$2 .birthday = birthday$$1;
            int gender$$1 = parcel$$9 .readInt();
            registrationModel$$2 .gender = gender$$1;
            String contactInfo$$1 = parcel$$9 .readString();
            registrationModel$$2 .contactInfo = contactInfo$$1;
            String pass$$1 = parcel$$9 .readString();
            registrationModel$$2 .pass = pass$$1;
            String securityQuestion$$1 = parcel$$9 .readString();
            registrationModel$$2 .securityQuestion = securityQuestion$$1;
            String tcNo$$1 = parcel$$9 .readString();
            registrationModel$$2 .tcNo = tcNo$$1;
            int emailTipi$$1 = parcel$$9 .readInt();
            registrationModel$$2 .emailTipi = emailTipi$$1;
            int securityQuestionId$$1 = parcel$$9 .readInt();
            registrationModel$$2 .securityQuestionId = securityQuestionId$$1;
            String language$$1 = parcel$$9 .readString();
            registrationModel$$2 .language = language$$1;
            String securityQuestionAnswer$$1 = parcel$$9 .readString();
            registrationModel$$2 .securityQuestionAnswer = securityQuestionAnswer$$1;
            String emailTipiString$$1 = parcel$$9 .readString();
            registrationModel$$2 .emailTipiString = emailTipiString$$1;
            int securityImageId$$1 = parcel$$9 .readInt();
            registrationModel$$2 .securityImageId = securityImageId$$1;
            String surname$$1 = parcel$$9 .readString();
            registrationModel$$2 .surname = surname$$1;
            String name$$1 = parcel$$9 .readString();
            registrationModel$$2 .name = name$$1;
            // memberShip is null when the flag is negative; otherwise a second int is read and
            // compared with 1. Tracing 1 then 0 gives false, and -1 alone gives null.
            Boolean memberShip$$1 = ((parcel$$9 .readInt()<0)?null:parcel$$9 .readInt() == 1);
            registrationModel$$2 .memberShip = memberShip$$1;
            String email$$1 = parcel$$9 .readString();
            registrationModel$$2 .email = email$$1;
            registrationModel$$3 = registrationModel$$2;
            // Registers the finished object under the stream identity so repeats in this payload
            // resolve to it.
            identityMap$$2 .put(identity$$2, registrationModel$$2);
        }
        return registrationModel$$3;
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
