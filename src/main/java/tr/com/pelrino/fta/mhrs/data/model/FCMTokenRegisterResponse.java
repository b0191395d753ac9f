/*
 * Holds the single token string that Gson reads from a JSON response.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class FCMTokenRegisterResponse {
    @SerializedName("token")
    public String token;
}
