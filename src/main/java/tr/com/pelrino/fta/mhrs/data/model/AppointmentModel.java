/*
 * Appointment record that Gson fills from JSON by its @SerializedName keys. The @Parcel annotation
 * lets AppointmentModel$$Parcelable pass it through an Android Parcel. Fields without an
 * annotation are matched under Gson's default naming by their Java names.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AppointmentModel {

    /**
     * isChange and isCancelledByDoctor both start false and stay false when the JSON lacks those
     * keys, since the class has the implicit no-argument constructor, which runs these
     * initialisers.
     */
    public boolean isChange = false;
    public boolean isCancelledByDoctor = false;

    /**
     * randevuId is held as a long, so values beyond the int range still fit.
     */
    @SerializedName("randevuId") public long id;

    @SerializedName("kurumKodu") public int hospitalCode;

    @SerializedName("kurumAdi") public String hospitalName;

    @SerializedName("kurumResimUrl") public String hospitalImageUrl;

    @SerializedName("ilId") public int cityCode;

    @SerializedName("ilAdi") public String cityName;

    @SerializedName("saat") public String hour;

    @SerializedName("tarih") public String date;

    @SerializedName("randevuTuru") public String randevuTuru;

    @SerializedName("klinikKodu") public int clinicCode;

    @SerializedName("klinikAdi") public String clinicName;

    @SerializedName("poliklinikKodu") public int policlinicCode;
    /**
     * New poli klinik adi
     */
    @SerializedName("yeniPoliklinikAdi") public String newPolyclinicName;
    /**
     * Eski poliklinik adi
     */
    @SerializedName("eskiPoliklinikAdi") public String eskiPoliklinikAdi;

    @SerializedName("polinikAdi") public String polyclinicName;

    @SerializedName("iptalEdilebilir") public boolean isCancelable;

    @SerializedName("hekimAdi") public String doctorName;

    @SerializedName("HRN") public String hrn;

    /**
     * A boxed Integer, so a missing or null kurumTurKodu stays null instead of becoming 0 as the
     * primitive codes do.
     */
    @SerializedName("kurumTurKodu") public Integer kurumTurKodu;

    /***
     * Refakatci kurum mu
     */
    @SerializedName("refakatciKurumMu") public boolean refakatciKurumMu;
    /**
     * Hatirlatici
     */
    public Long alarmTime;

    /**
     * lat and lon are boxed Doubles, so an absent coordinate is null rather than 0.0; the parcel
     * wrapper writes a -1 marker for that case.
     */
    @SerializedName("enlem") public Double lat;

    @SerializedName("boylam") public Double lon;

    @SerializedName("doktorKimlikNo") public String doktorKimlikNo;

    @SerializedName("hastaYasi") public int hastaYasi;

    @SerializedName("hekimCinsiyet") public String hekimCinsiyet;

    @SerializedName("doktorCinsiyet") public String doktorCinsiyet;

    @SerializedName("ekmi") public int ekmi;

    public String eskiLokasyonAdi;

    public String yeniiLokasyonAdi;


    @SerializedName("randevuDurumu") public String randevuDurumu;

    @SerializedName("tarihBitis") public String tarihBitis;

    public String tcKimlikNo;

    public String randevuEskiZamani;

    @SerializedName("randevuNotu") public String appointmentNote;

    /**
     * Starts as an empty string, not null; a JSON infoString key holding null would still set it
     * to null.
     */
    public String infoString = "";


}
