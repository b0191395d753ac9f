/*
 * Holds the uyariMesajiList strings taken from JSON; @Parcel lets BaseObject$$Parcelable carry it.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BaseObject {

    @SerializedName("uyariMesajiList")
    public List<String> uyariMesajiList;
}
