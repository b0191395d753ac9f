/*
 * Gson target for one JSON int; an absent key leaves validMinutes at 0.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

public class ValidTimeResponse {
    @SerializedName("gecerlilikSuresi")
    public int validMinutes;
}
