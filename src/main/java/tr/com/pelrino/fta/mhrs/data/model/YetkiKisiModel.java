/*
 * Filled by Gson from JSON and passed through Parcels by YetkiKisiModel$$Parcelable, which copies
 * these six strings in a fixed order. A new field is not parcelled unless that class also writes
 * and reads it.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class YetkiKisiModel {

    @SerializedName("ad")
    public String ad;


    @SerializedName("eNabizYetkilendirilmisBilgilendirmeTitle")
    public String eNabizYetkilendirilmisBilgilendirmeTitle;

    @SerializedName("tcKimlikNo")
    public String tcKimlikNo;

    @SerializedName("hastaId")
    public String hastaId;

    @SerializedName("yetkiliTcKimlikNo")
    public String yetkiliTcKimlikNo;

    @SerializedName("token")
    public String token;
}
