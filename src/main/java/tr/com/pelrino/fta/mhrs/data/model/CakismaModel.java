/*
 * Holds one record that Gson fills from JSON, each annotated field from the key of the same name,
 * and that Parceler carries between Android components through CakismaModel$$Parcelable.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CakismaModel {
    @SerializedName("ekmi")
    public int ekmi;
    @SerializedName("eskiLokasyonAdi")
    public String eskiLokasyonAdi;
    @SerializedName("altKlinikAdi")
    public String altKlinikAdi;
    @SerializedName("yeniiLokasyonAdi")
    public String yeniiLokasyonAdi;
    @SerializedName("klinikAdi")
    public String klinikAdi;
    @SerializedName("hekimAdSoyad")
    public String hekimAdSoyad;
    @SerializedName("kurumAdi")
    public String kurumAdi;
    @SerializedName("yeniKurumAdi")
    public String yeniKurumAdi;
    @SerializedName("randevuBaslangicZamani")
    public String randevuBaslangicZamani;
    @SerializedName("randevuBitisZamani")
    public String randevuBitisZamani;
    @SerializedName("randevuEskiZamani")
    public String randevuEskiZamani;
    @SerializedName("randevuDurumu")
    public String randevuDurumu;
    @SerializedName("HRN")
    public String HRN;
    public String title;
    @SerializedName("randevuTuru")
    public String randevuTuru;
    /**
     * isTitle and isChange start as false, both in a new instance and in one Gson builds through
     * the default constructor when those keys are absent.
     */
    public boolean isTitle = false;
    @SerializedName("hekimCinsiyet")
    public String hekimCinsiyet;
    public boolean isChange = false;
}
