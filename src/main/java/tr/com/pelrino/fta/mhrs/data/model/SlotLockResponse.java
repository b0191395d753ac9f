/*
 * Gson target pairing two booleans with one message string each; the JSON keys are capitalised,
 * unlike the Java fields, so @SerializedName is what matches them.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

public class SlotLockResponse {
    @SerializedName("EkRandevuMu")
    public boolean ekRandevuMu;

    @SerializedName("EkRandevuMuMessage")
    public String ekRandevuMessage;

    @SerializedName("GoruntuluRandevuMu")
    public boolean goruntuluRandevuMu;

    @SerializedName("GoruntuluRandevuMessage")
    public String goruntuluRandevuMessage;
}
