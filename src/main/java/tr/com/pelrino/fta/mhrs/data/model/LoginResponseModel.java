/*
 * Carries the data of a login response. Fields with SerializedName take their values from the
 * named JSON keys, while the other public fields hold plain state with their own defaults. Because
 * of @Parcel, an instance crosses parcels through LoginResponseModel$$Parcelable, which copies
 * each field directly. The small getters turn null or empty strings into empty strings, and
 * canDoReservation both checks and reports the reservation permission.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

import tr.com.pelrino.fta.mhrs.R;

/**
 * LoginResponseModel$$Parcelable reads and writes these fields by direct access. A field added
 * here is carried across a parcel only if it is added to both its write and read at matching
 * positions.
 */
@Parcel
public class LoginResponseModel {

    @SerializedName("Sonuc")
    public String Sonuc;

    @SerializedName("tcNo")
    public String tcNo;

    @SerializedName("bosRandevuHatirlatAcikMi")
    public boolean bosRandevuHatirlatAcikMi;

    @SerializedName("dogrulamaHatirlatmaArray")
    public List<String> dogrulamaHatirlatmaArray;

    /**
     * The JSON key cakismaList fills cakismaModelList; the Java name differs from the wire name.
     */
    @SerializedName("cakismaList")
    public List<CakismaModel> cakismaModelList;

    @SerializedName("lokasyonDegisikligiList")
    public List<CakismaModel> lokasyonDegisikligiList;

    @SerializedName("randevuDegisikligiList")
    public List<CakismaModel> randevuDegisikligiList;

    @SerializedName("randevuAlabilir")
    public boolean randevuAlabilir;

    /**
     * Fields without SerializedName use their own names as JSON keys under Gson's default naming.
     */
    public String kurumKodu;
    public String klinikKodu;

    public String sifre;

    @SerializedName("zorunlulukIletisimDurumu")
    public String zorunlulukIletisimDurumu;

    /**
     * Filled from the JSON key ePosta, not email.
     */
    @SerializedName("ePosta")
    public String email;

    @SerializedName("ePostaDurum")
    public String ePostaDurum;

    @SerializedName("ePostaTipi")
    public String ePostaTipi;

    public boolean goruntuluRandevuMu = false;

    @SerializedName("enabizYetkiKontrolDurumu")
    public String enabizYetkiKontrolDurumu;

    @SerializedName("ePostaDogrulandi")
    public boolean ePostaDogrulandi;

    @SerializedName("yetkilendirilmisKisiler")
    public List<YetkilendirilmisKisiModel> yetkilendirilmisKisiler;

    public boolean bildirimOnayDurumu;

    @SerializedName("hastaId")
    public String hastaId;

    @SerializedName("VatandasGuvenlikSorusu")
    public String VatandasGuvenlikSorusu;

    @SerializedName("GuvenlikBilgileriKayitli")
    public boolean GuvenlikBilgileriKayitli;

    @SerializedName("LoginParolaValid")
    public boolean LoginParolaValid;

    @SerializedName("taramaOgrencisiMi")
    public boolean taramaOgrencisiMi;

    public boolean enabizYetkiliKisi = false;

    public boolean eNabizKullanicisi;

    public String yeniEpostaBirincilDurumu;
    public String yeniEpostaDurumu;
    public int yeniEmailTipi;

    @SerializedName("gizlilikPolitikasiArray")
    public List<String> gizlilikPolitikasiArray;

    @SerializedName("ad")
    public String ad;

    @SerializedName("soyad")
    public String soyad;

    @SerializedName("cepTelDogrulandi")
    public boolean cepTelDogrulandi;

    @SerializedName("telefon")
    public String telefon;

    @SerializedName("sabitTelefon")
    public String sabitTelefon;

    @SerializedName("aktifCepTelefonVarMi")
    public boolean aktifCepTelefonVarMi;

    @SerializedName("token")
    public String token;

    @SerializedName("warningList")
    public List<String> warningList;

    @SerializedName("errorList")
    public List<String> errorList;

    @SerializedName("errorCode")
    public int errorCode;

    public String yetkiliKisiKimlikNo;

    public String yetkiliKisiToken;

    public boolean kendiHesabimaDon;

    @SerializedName("babaAdi")
    public String babaAdi;

    @SerializedName("anneAdi")
    public String anneAdi;

    @SerializedName("dogumYeri")
    public String dogumYeri;

    @SerializedName("dogumTarihi")
    public String dogumTarihi;

    public String hekimKimlikNo;

    public String tumKlinikKodu;
    public String tumKlinikAdi;

    @SerializedName("aileHekimiGoruntuluMuayeneGorsunMu")
    public boolean aileHekimiGoruntuluMuayeneGorsunMu;

    public boolean hekimCinsiyetiRandevu = false;

    public boolean eNabizUzerindenMi;

    public String data;
    public String language;
    public String messageId;
    public String dataSubject;
    public String dataType;

    public String notificationTitle;
    public String notificationBody;

    public boolean hatirlatmaTalepleriYonlendirme = false;
    /**
     * These hatirlatma strings default to empty, while clinicAdi and clinicKodu default to null,
     * so code reading them has to handle both kinds of absence.
     */
    public String hatirlatmaKlinikKodu = "";
    public String hatirlatmaKurumKodu = "";
    public String hatirlatmaHekimKodu = "";
    public String hatirlatmaKlinikAdi = "";
    public String hatirlatmaKurumAdi = "";
    public boolean hatirlatmaTalebiAl = false;
    public boolean hatirlatmaRefresh = false;

    public boolean notificationYonlendirmesi = false;

    public boolean yetkiliTarafindanGirisSaglandi = false;

    public boolean ayarlarEkraniAcildi = false;

    public boolean notificationYonlendirmeToken = false;

    public boolean arkaPlanKapali = false;

    public boolean ekmi;

    public boolean talebUygunlukYonlendirme = false;

    public String yeniEposta;

    public String ilKodu;
    public boolean ayniHekimUzerindenMi = false;
    public boolean chooseClinic = false;

    public String selectedNeighbor = "";

    //Semt için alınanlar
    public String hastaneAdiForSemt = "";
    public String hastaneKoduForSemt = "";
    public String semtAdiForSemt;

    //Clinic için alınanlar
    public String clinicAdi = null;
    public String clinicKodu = null;

    public boolean semtToBack = false;

    public String selectCityName;
    /**
     * stateControl and periyod are boxed, so they can be null. The parcel keeps that null through
     * its -1 marker, while new instances start at 0 and 15.
     */
    public Integer stateControl = 0;

    public String selectCityCode;
    public boolean semtToBackClinic = false;

    public boolean hatirlatmaTalebiGosterildi = false;

    /**
     * The fingerprint flags start true for a new instance; after a parcel round trip they hold
     * whatever was written.
     */
    public boolean fingerPrint = true;
    public boolean fingerPrintControlStatus = true;

    public boolean infoListEkranDurumu;
    public boolean profilEkranDurumu;
    public boolean profilDogrulamaDurumu;
    @SerializedName("aileHekimi")
    public FamilyDocModel aileHekimi;
    @SerializedName("aileHekimiBilgi")
    public String aileHekimiBilgi;

    public boolean cakismaGosterimDurumu;
    public boolean cakismaGosterildi = false;

    public String hatirlatmaSaatTipi;
    public Integer periyod = 15;
    public boolean ekRandevuVarMi = false;

    public boolean uyariVar = false;
    @SerializedName("talebeUygunRandevuBulunduMsg")
    public String talebeUygunRandevuBulunduMsg;
    public boolean searchView = false;

    public Long semtKoduForSemt;
    public Long semtPolKodu;

    @SerializedName("infoList")
    public List<String> infoList;

    public boolean gizlilikGosterimDurumu;

    public boolean bildirimDurumu;
    public Integer randevuSecimi;
    public boolean favoriMi = false;

    /**
     * Never returns null: a null token becomes an empty string, while an empty token is returned
     * as it is.
     */
    public String getToken() {
        return (token == null) ? "" : token;
    }

    /**
     * Shows a warning dialog on the given context when randevuAlabilir is false, and returns the
     * flag either way, so a caller can use it as a guard with the user already informed.
     */
    public boolean canDoReservation(Context context){
        if(!randevuAlabilir){
            new MaterialDialog.Builder(context)
                    .title(R.string.dialog_title_warning)
                    .content(R.string.dialog_content_not_allowed_for_reservation)
                    .positiveText(R.string.okay)
                    .show();
        }
        return randevuAlabilir;
    }

    /**
     * TextUtils.isEmpty covers both null and empty, so the result is never null.
     */
    public String getEmail() {
        return (TextUtils.isEmpty(email)) ? "" : email;
    }

    public String getTelefon() {
        return (TextUtils.isEmpty(telefon)) ? "" : telefon;
    }

    /**
     * Prefers telefon and falls back to sabitTelefon only when telefon is null or empty. For
     * example, an empty telefon with sabitTelefon set gives sabitTelefon, and both null or empty
     * gives an empty string.
     */
    public String getPriorityTelefon() {
        String priorityPhone = TextUtils.isEmpty(telefon) ? sabitTelefon : telefon;
        return (TextUtils.isEmpty(priorityPhone)) ? "" : priorityPhone;
    }

}
