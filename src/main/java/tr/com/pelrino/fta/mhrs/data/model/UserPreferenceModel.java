/*
 * Gson target holding three boolean flags, three Byte values each paired with a string, and three
 * string lists. Missing keys leave the booleans false and the lists null.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPreferenceModel {


    @SerializedName("smsIle")
    public boolean smsIle;

    @SerializedName("ivrIle")
    public boolean ivrIle;

    @SerializedName("epostaIle")
    public boolean epostaIle;

    /**
     * Boxed Byte, so an absent key gives null rather than 0; the same holds for eposta and ivr.
     */
    @SerializedName("sms")
    public Byte sms;


    @SerializedName("smsUyari")
    public String smsUyari;
    @SerializedName("eposta")
    public Byte eposta;


    @SerializedName("epostaUyari")
    public String epostaUyari;

    @SerializedName("ivr")
    public Byte ivr;

    @SerializedName("ivrUyari")
    public String ivrUyari;

    @SerializedName("errorList")
    public List<String> errorList;

    @SerializedName("infoList")
    public List<String> infoList;

    @SerializedName("warningList")
    public List<String> warningList;
}
