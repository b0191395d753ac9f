/*
 * Gson fills hatirlamaTalepleri from the JSON key hatirlatmaTalepleri, and bilgilendirmeMetni from
 * its own name; @Parcel makes both parcelable.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class HatirlatmaTalepleriModel {
    @SerializedName("bilgilendirmeMetni")
    public String bilgilendirmeMetni;

    @SerializedName("hatirlatmaTalepleri")
    public List<HatirlatmaTalepleriDetayModel> hatirlamaTalepleri;
}
