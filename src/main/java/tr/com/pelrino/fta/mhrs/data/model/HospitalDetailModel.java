/*
 * Hospital details decoded by Gson: location and contact fields, the nested HospitalModel under
 * kurumBilgisi, and a list of polyclinics, each with its clinics. Unlike the parcelled models, it
 * carries no @Parcel annotation.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HospitalDetailModel {
    @SerializedName("kurumIlAdi")
    public String kurumIlAdi;
    @SerializedName("kurumIlKodu")
    public String kurumIlKodu;
    /**
     * Decoded as an int here, so a missing key leaves 0.
     */
    @SerializedName("kurumKodu")
    public int kurumKodu;
    @SerializedName("kurumAdi")
    public String kurumAdi;
    @SerializedName("telefon")
    public String telefon;
    @SerializedName("adres")
    public String adres;
    @SerializedName("kurumBilgisi")
    public HospitalModel kurumBilgisi;
    @SerializedName("poliklinikler")
    public List<Poliklinikler> poliklinikler;

    /**
     * A static nested class, so Gson can create it without an outer HospitalDetailModel instance.
     */
    public static class Poliklinikler {
        @SerializedName("poliklinikKodu")
        public int poliklinikKodu;
        @SerializedName("poliklinikAdi")
        public String poliklinikAdi;

        @SerializedName("klinikler")
        public List<ClinicModel> klinikler;

    }
}
