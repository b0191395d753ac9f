/*
 * Doctor record parsed by Gson and carried between screens through both Parceler and Java
 * serialization. Several values come in two spellings: kurumKodu and kurum_kodu, klinikKodu and
 * klinik_kodu, hekimTcNo and hekim_kimlik_no, hekimSoyad and hekimSoyadi. Each spelling gets its
 * own field, and the getters pick whichever one is filled. Several of these fields default to "0"
 * or the empty string, so the getters' fallback tests start from a known value.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class DoctorModel extends BaseListItem implements Serializable {

    @SerializedName("bosRandevuSayisi")
    public int bosRandevuSayisi;

    @SerializedName("hekimCinsiyeti")
    public int hekimCinsiyeti;

    @SerializedName("calismaTarihiMesaji")
    public String calismaTarihiMesaji;

    @SerializedName("kurumSemtPoliklinigimi")
    public boolean kurumSemtPoliklinigimi;

    @SerializedName("hekimSoyad")
    public String hekimSoyad = "";

    @SerializedName("hekimCetvelleriAyrinti")
    public HekimCetveli hekimCetvelleriAyrinti;

    @Parcel
    public static class HekimCetveli implements Serializable {
        @SerializedName("Ayrinti")
        public List<String> hekimCetvelleri;
    }

    @SerializedName("baslamaSaati")
    public String baslamaSaati;

    @SerializedName("hekimCetvelleri")
    public List<String> hekimCetvelleri;

    @SerializedName("kurum_kodu")
    public String kurum_kodu = "0";

    @SerializedName("hekim_kimlik_no")
    public String hekim_kimlik_no;

    @SerializedName("kurumKodu")
    public String kurumKodu = "0";

    /**
     * The alternate lets Gson fill this field from either JSON key.
     */
    @SerializedName(value = "PoliklinikDetay", alternate = "poliklinikDetayAdi")
    public String poliklinikDetay = "";

    @SerializedName("kurumAdi")
    public String kurumAdi;

    @SerializedName("calismaTarihiFormattedWithSlash")
    public String calismaTarihiFormattedWithSlash;

    @SerializedName("klinikAdi")
    public String klinikAdi;

    @SerializedName("hekimSoyadi")
    public String hekimSoyadi = "";

    @SerializedName("ekmi")
    public int ekmi;

    @SerializedName("bitisSaati")
    public String bitisSaati;

    @SerializedName("klinikKodu")
    public String klinikKodu;

    @SerializedName("hekimAdi")
    public String hekimAdi;

    @SerializedName("tedaviSuresi")
    public int tedaviSuresi;

    @SerializedName("kurum_tur_kodu")
    public int kurum_tur_kodu;

    @SerializedName("cinsiyet")
    public String cinsiyet;

    @SerializedName("klinik_kodu")
    public String klinik_kodu = "0";

    @SerializedName("cinsiyetStringDegeri")
    public String cinsiyetStringDegeri;

    //ek alanlar
    public boolean isFavorite = false;

    @SerializedName("hekimTcNo")
    public String hekimTcNo;

    public DoctorModel(){}

    /**
     * Sets only the name and id number; every other field keeps its initializer default.
     */
    public DoctorModel(String fullName, String tcNo){
        this.hekimAdi = fullName;
        this.hekimTcNo = tcNo;
    }

    public String getClinicCode(){
        // String.valueOf turns a null klinik_kodu into "null", which the second test rejects.
        // Because klinik_kodu defaults to "0", that default wins over klinikKodu. A null
        // klinikKodu chosen as the fallback comes back as the string "null".
        return String.valueOf(!TextUtils.isEmpty(String.valueOf(klinik_kodu)) && !TextUtils.equals(String.valueOf(klinik_kodu), "null") ? klinik_kodu : klinikKodu);
    }

    public String getKurumKodu(){
        // A null kurumKodu is not equal to "0", so it is returned as null rather than replaced by
        // kurum_kodu.
        return TextUtils.equals(kurumKodu,"0") ? kurum_kodu : kurumKodu;
    }

    @Override
    public String getTitle() {
        // Uses hekimSoyadi when hekimSoyad is empty or null. A null hekimAdi is concatenated as
        // the text "null".
        return hekimAdi + " " + (TextUtils.isEmpty(hekimSoyad) ? hekimSoyadi : hekimSoyad);
    }

    @Override
    public String getId() {
        // An empty or null hekimTcNo falls back to hekim_kimlik_no.
        return TextUtils.isEmpty(hekimTcNo) ? hekim_kimlik_no : hekimTcNo;
    }

    @Override
    public boolean isSectionHeader() {
        return false;
    }

    /**
     * Rewrites cinsiyet from hekimCinsiyeti on each call: 1 gives E, 0 gives K and any other value
     * gives B, replacing any earlier cinsiyet value.
     */
    public String getHekimCinsiyet(){
        if (hekimCinsiyeti == 1){
            cinsiyet = "E";
        } else if(hekimCinsiyeti == 0){
            cinsiyet = "K";
        } else {
            cinsiyet = "B";
        }

        return cinsiyet;
    }


    public String getKlinikKodu(){
        // Unlike getClinicCode, this prefers klinikKodu and uses klinik_kodu only when klinikKodu
        // is null or "0".
        return (klinikKodu != null && !TextUtils.equals(klinikKodu, "0")) ? klinikKodu : klinik_kodu;
    }

    public void setKurumKodu(String kurumKodu) {
        this.kurumKodu = kurumKodu;
    }

    public void setKlinikKodu(String klinikKodu) {
        this.klinikKodu = klinikKodu;
    }
}
