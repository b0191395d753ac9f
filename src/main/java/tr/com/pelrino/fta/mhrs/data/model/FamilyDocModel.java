/*
 * A data holder whose five string fields are filled by Gson from the named JSON keys and copied to
 * and from a Parcel by FamilyDocModel$$Parcelable.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@SuppressWarnings("ALL")
@Parcel
public class FamilyDocModel {
    @SerializedName("kurumKodu")
    public String kurumKodu;

    @SerializedName("hekimTcNo")
    public String hekimTcNo;

    @SerializedName("hekimAdi")
    public String hekimAdi;

    @SerializedName("kurumAdi")
    public String kurumAdi;

    @SerializedName("aileHekimiCinsiyeti")
    public String aileHekimiCinsiyeti;
}
