/*
 * Gson target for a title, a list of YetkiKisiModel entries and three string lists. It is also
 * passed through Parcels by YetkilendirilmisKisiModel$$Parcelable, which keeps a null list null
 * and an empty list empty.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class YetkilendirilmisKisiModel {


    @SerializedName("yetkilendirilmisKisiler")
    public List<YetkiKisiModel> yetkilendirilmisKisiler;

    @SerializedName("eNabizYetkilendirilmisBilgilendirmeTitle")
    public String eNabizYetkilendirilmisBilgilendirmeTitle;
    @SerializedName("errorList")
    public List<String> errorList;
    @SerializedName("warningList")
    public List<String> warningList;
    @SerializedName("infoList")
    public List<String> infoList;
}
