/*
 * Gson target for one JSON string read from the key "token"; it is null when the key is absent.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @SerializedName("token")
    public String token;
}
