/*
 * Holds one entry of HatirlatmaTalepleriModel's list, decoded by Gson from JSON keys of the same
 * names; @Parcel lets its wrapper copy the public fields into a Parcel.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class HatirlatmaTalepleriDetayModel {
    @SerializedName("kurumKodu")
    public String kurumKodu;

    @SerializedName("hastaKimlikNo")
    public String hastaKimlikNo;

    @SerializedName("hekimAdSoyad")
    public String hekimAdSoyad;

    /**
     * A primitive int, so an absent JSON key leaves 0.
     */
    @SerializedName("butonDurumu")
    public int butonDurumu;

    @SerializedName("kurumAdi")
    public String kurumAdi;

    @SerializedName("hekimKimlikNo")
    public String hekimKimlikNo;

    /**
     * A boxed Boolean keeps three states, null, true and false, and the parcel wrapper preserves
     * null with its -1 marker.
     */
    @SerializedName("iptalMi")
    public Boolean iptalMi;

    @SerializedName("usoid")
    public String usoid;

    @SerializedName("klinikAdi")
    public String klinikAdi;

    @SerializedName("iptalHekimAdSoyad")
    public String iptalHekimAdSoyad;

    @SerializedName("islemDurumu")
    public String islemDurumu;

    @SerializedName("klinikKodu")
    public String klinikKodu;

    @SerializedName("hastaId")
    public String hastaId;

    @SerializedName("iptalHekimKimlikNo")
    public String iptalHekimKimlikNo;

    @SerializedName("birincilEposta")
    public String birincilEposta;
    @SerializedName("gecerlilikTarihiStr")
    public String gecerlilikTarihiStr;
}
