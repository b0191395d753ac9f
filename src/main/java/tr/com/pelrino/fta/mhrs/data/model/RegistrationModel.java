/*
 * Mutable holder for registration form data, parcelable through Parceler. Unlike the other models,
 * it has no Gson SerializedName annotations.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import org.parceler.Parcel;

@Parcel
public class RegistrationModel {

    public String name;
    public String surname;
    public String tcNo;
    public String birthday;
    /**
     * gender starts at 0, which is also the value an int field has when it is not set explicitly.
     */
    public int gender = 0;
    public String email;
    public String contactInfo;
    public String pass;
    public String securityQuestion;
    public String securityQuestionAnswer;
    /**
     * A Boolean rather than a boolean, so null can mean not given; the parcel wrapper writes a
     * presence flag for it.
     */
    public Boolean memberShip;
    public String language;
    public int securityQuestionId;
    public int securityImageId;
    public String emailTipiString;
    public int emailTipi;

}
