/*
 * Gson target for two JSON string values; keys missing from the response leave the matching field
 * null.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

public class SecurityQuestionModelResponse {

    @SerializedName("guvenlikSoruId")
    public String guvenlikSoruId;

    @SerializedName("guvenlikSorusu")
    public String guvenlikSorusu;
}
