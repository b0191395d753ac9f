/*
 * Gson target for a single JSON boolean; an absent key leaves it false.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

public class SecurityQuestionCheckResponse {
    @SerializedName("guvenlikKontroluVarmi")
    public boolean guvenlikKontroluVarmi;
}
