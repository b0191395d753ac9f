/*
 * Gson target for one JSON object holding strings, two ints, a boolean and a list of
 * Hasta_IletisimBilgileri entries, each matched to its JSON key by @SerializedName. Missing keys
 * leave fields null, 0 or false.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoModel {


    @SerializedName("VatandasPinAktif")
    public boolean VatandasPinAktif;

    @SerializedName("hasta_AnneAdi")
    public String hasta_AnneAdi;

    @SerializedName("hasta_BabaAdi")
    public String hasta_BabaAdi;

    @SerializedName("kaydeden_Email")
    public String kaydeden_Email;

    /**
     * Null, not empty, when the key is absent; each element becomes a Hasta_IletisimBilgileri.
     */
    @SerializedName("hasta_IletisimBilgileri")
    public List<Hasta_IletisimBilgileri> hasta_IletisimBilgileri;

    /**
     * Static nested, so Gson can create instances without an enclosing UserInfoModel; Aktif
     * arrives as a string while TelefonTipi is an int.
     */
    public static class Hasta_IletisimBilgileri {
        @SerializedName("TelefonNo")
        public String TelefonNo;

        @SerializedName("Aktif")
        public String Aktif;

        @SerializedName("TelefonTipi")
        public int TelefonTipi;
    }

    @SerializedName("vatandasKimsesiz")
    public int vatandasKimsesiz;

    @SerializedName("vatandasEngelli")
    public int vatandasEngelli;

    @SerializedName("hasta_Cinsiyeti")
    public String hasta_Cinsiyeti;

    @SerializedName("hasta_DogumTarihi")
    public String hasta_DogumTarihi;

    @SerializedName("hasta_DogumYeri")
    public String hasta_DogumYeri;

    @SerializedName("hasta_Adi")
    public String hasta_Adi;

    @SerializedName("hasta_Soyadi")
    public String hasta_Soyadi;

    @SerializedName("hasta_TcNo")
    public String hasta_TcNo;

    @SerializedName("hasta_Id")
    public String hasta_Id;


}
