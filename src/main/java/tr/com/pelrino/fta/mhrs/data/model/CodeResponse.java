/*
 * Holds the JSON value of onayKodu, read by Gson into verificationCode.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

public class CodeResponse {

    @SerializedName("onayKodu")
    public String verificationCode;
}
