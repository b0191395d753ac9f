/*
 * Holds a single message string, mapped from the JSON key message and parcelable through Parceler.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class MessageKeyModel {

    @SerializedName("message")
    public String message;

}
