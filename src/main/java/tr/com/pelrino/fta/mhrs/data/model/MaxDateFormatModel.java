/*
 * Holds one nullable periyod integer, filled from the JSON key periyod and parcelable through
 * Parceler.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class MaxDateFormatModel {

    @SerializedName("periyod")
    public Integer periyod;

}
