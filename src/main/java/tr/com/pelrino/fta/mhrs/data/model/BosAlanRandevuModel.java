/*
 * Record that Gson fills from JSON keys spelled like its upper-case field names; @Parcel lets
 * BosAlanRandevuModel$$Parcelable move it through an Android Parcel. Most fields are Strings. EKMI
 * is a primitive int and AKSIYONKODU a boxed Integer, so a missing AKSIYONKODU stays null while a
 * missing EKMI becomes 0.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class BosAlanRandevuModel {

    public boolean isChange = false;
    public boolean isCancelledByDoctor = false;
    /**
     * Empty rather than null by default, because Gson builds the object through the implicit
     * no-argument constructor, which runs the field initialisers before any keys are applied.
     */
    public String infoString = "";


    /**
     * Muayene Yeri
     */
    @SerializedName("MUAYENEYERI") public String MUAYENEYERI;
    /**
     * Durum
     */
    @SerializedName("DURUM") public String DURUM;
    /**
     * Kurum Adý
     */
    @SerializedName("KURUMADI") public String KURUMADI;
    /**
     * Kullanýcý Adý
     */
    @SerializedName("AD") public String AD;
    /**
     * Kullanýcý Soyada
     */
    @SerializedName("SOYAD") public String SOYAD;
    /***
     * Kullanýcý Ad Soyad
     */
    @SerializedName("ADSOYAD") public String ADSOYAD;
    /**
     * Klinik Adý
     */
    @SerializedName("KLINIKADI") public String KLINIKADI;
    /**
     * Hekim Ad soyad
     */
    @SerializedName("HEKIMADSOYAD") public String HEKIMADSOYAD;
    /***
     * Ekmi
     */
    @SerializedName("EKMI") public int EKMI;
    /***
     * Randevu zamaný
     */
    @SerializedName("RANDEVUZAMANI") public String RANDEVUZAMANI;
    /**
     * Randevu saatý
     */
    @SerializedName("RANDEVUSAATI") public String RANDEVUSAATI;
    /**
     * Doktor cinsiyet
     */
    @SerializedName("HEKIMCINSIYET") public String HEKIMCINSIYET;
    /**
     * Klinik kodu
     */
    @SerializedName("KLINIKKODU") public String KLINIKKODU;
    /**
     * Randevu bitiþ zamaný
     */
    @SerializedName("RANDEVUBITISZAMANI") public String RANDEVUBITISZAMANI;
    /**
     * Randevu Türü
     */
    @SerializedName("RANDEVUTURU") public String RANDEVUTURU;
    /**
     * Aksiyon Kodu
     */
    @SerializedName("AKSIYONKODU") public Integer AKSIYONKODU;
    /**
     * Geçerli
     */
    @SerializedName("GECERLI") public String GECERLI;
    /**
     * EKRANDEVUMUMESSAGE
     */
    @SerializedName("EKRANDEVUMUMESSAGE") public String EKRANDEVUMUMESSAGE;

}
