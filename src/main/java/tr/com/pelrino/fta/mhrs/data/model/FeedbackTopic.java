/*
 * Holds a topic entry that Gson reads from JSON and that FeedbackTopic$$Parcelable can place in a
 * Parcel.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@SuppressWarnings("ALL")
@Parcel
public class FeedbackTopic {

    @SerializedName("id")
    public String id;

    /**
     * Filled from the JSON key konu, not topic, so renaming this field does not change the key
     * Gson reads.
     */
    @SerializedName("konu")
    public String topic;

}
