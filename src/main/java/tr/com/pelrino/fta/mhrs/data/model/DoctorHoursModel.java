/*
 * Gson target for a doctor's working-hours response: top-level date and clinic fields hold a list
 * of schedule entries, each entry holds hours, and each hour holds selectable slots. Only
 * ListSlotlar is annotated for Parceler, so a single slot can be passed between Android components
 * while the rest of the tree stays a plain in-memory object. Fields with @SerializedName take the
 * JSON key named there, and fields without it are set by the app, such as the selection flags.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

public class DoctorHoursModel {
    @SerializedName("altKlinik")
    public String altKlinik;
    @SerializedName("calismaTarihiForId")
    public String calismaTarihiForId;
    @SerializedName("calismaTarihiFormatted")
    public String calismaTarihiFormatted;
    @SerializedName("kurumTurKodu")
    public int kurumTurKodu;

    @SerializedName("uyariMesajiList")
    public List<String> uyariMesajiList;
    @SerializedName("hekimPoliklinikCetvelList")
    public List<HekimPoliklinikCetvelList> hekimPoliklinikCetvelList;

    /**
     * One schedule entry. As a BaseListItem it reports a null id and title and never acts as a
     * section header, so list code that relies on those values gets null.
     */
    public static class HekimPoliklinikCetvelList extends BaseListItem{
        @SerializedName("aksiyonKodu")
        public int aksiyonKodu;
        @SerializedName("aksiyonTipi")
        public int aksiyonTipi;
        @SerializedName("altKlinikStatus")
        public boolean altKlinikStatus;
        @SerializedName("baslangicSaati")
        public BaslangicSaati baslangicSaati;
        @SerializedName("bitisSaati")
        public BitisSaati bitisSaati;
        @SerializedName("calismaCetveliUsoid")
        public int calismaCetveliUsoid;
        @SerializedName("gun")
        public int gun;
        @SerializedName("hastaSayisi")
        public int hastaSayisi;
        @SerializedName("sablonUsoid")
        public int sablonUsoid;
        @SerializedName("hekimAdSoyad")
        public String hekimAdSoyad;
        @SerializedName("hekimKimlikNo")
        public String hekimKimlikNo;
        @SerializedName("klinikKodu")
        public int klinikKodu;
        @SerializedName("kurumTurKodu")
        public int kurumTurKodu;
        @SerializedName("poliklinikDetayAdi")
        public String poliklinikDetayAdi;
        @SerializedName("tedaviSuresi")
        public int tedaviSuresi;
        @SerializedName("ekmi")
        public boolean ekmi;
        @SerializedName("uyariMesajiList")
        public List<String> uyariMesajiList;
        @SerializedName("poliklinikDetayUsoId")
        public int poliklinikDetayUsoId;
        /**
         * The JSON key differs from the field name, so renaming the field keeps parsing intact,
         * but changing the annotation value breaks it.
         */
        @SerializedName("cetveleOzelIsKuraliMesaji")
        public String isKuraliMesaji;

        @SerializedName("calismaTarihi")
        public CalismaTarihi calismaTarihi;
        @SerializedName("listSaatler")
        public List<ListSaatler> listSaatler;


        @Override
        public String getId() {
            return null;
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public boolean isSectionHeader() {
            return false;
        }
    }

    public static class CalismaTarihi{
        @SerializedName("day")
        public int day;
        @SerializedName("month")
        public int month;
        @SerializedName("year")
        public int year;
    }

    /**
     * BitisSaati and BaslangicSaati share one field layout but are separate types, so a change to
     * one does not reach the other.
     */
    public static class BitisSaati{
        @SerializedName("gmt")
        public String gmt;
        @SerializedName("day")
        public int day;
        @SerializedName("month")
        public int month;
        @SerializedName("year")
        public int year;
        @SerializedName("hour")
        public int hour;
        @SerializedName("minute")
        public int minute;
    }

    public static class BaslangicSaati{
        @SerializedName("gmt")
        public String gmt;
        @SerializedName("day")
        public int day;
        @SerializedName("month")
        public int month;
        @SerializedName("year")
        public int year;
        @SerializedName("hour")
        public int hour;
        @SerializedName("minute")
        public int minute;
    }

    /**
     * One hour within a schedule entry, with its tedaviSuresi and the slots that can be chosen
     * inside it.
     */
    public static class ListSaatler {
        @SerializedName("ekmi")
        public boolean ekmi;
        @SerializedName("aksiyonKodu")
        public int aksiyonKodu;
        @SerializedName("saat")
        public String saat;
        @SerializedName("randevuAlanabilirMi")
        public boolean randevuAlanabilirMi;
        @SerializedName("listSlotlar")
        public List<ListSlotlar> listSlotlar;
        @SerializedName("tedaviSuresi")
        public int tedaviSuresi;

        /**
         * selectedHour and isSelected have no annotation, so they are filled by app code rather
         * than from the JSON keys named elsewhere. isSelected starts false.
         */
        public String selectedHour;
        public boolean isSelected = false;
    }

    /**
     * DoctorHoursModel$ListSlotlar$$Parcelable writes these fields, including the unannotated
     * poliklinikDetayAdi, calismaTarihiFormatted and isSelected, so values set by the app survive
     * parceling. Adding a field here needs matching write and read steps there.
     */
    @Parcel
    public static class ListSlotlar {
        @SerializedName("slot")
        public String slot;
        @SerializedName("randevuVarMi")
        public boolean randevuVarMi;
        public String poliklinikDetayAdi;
        public String calismaTarihiFormatted;
        public boolean isSelected = false;

        @SerializedName("calismaCetveliUsoId")
        public int calismaCetveliUsoId;
        @SerializedName("aksiyonKodu")
        public int aksiyonKodu;
        @SerializedName("ekmi")
        public boolean ekmi;
        @SerializedName("slotBitis")
        public String slotBitis;
    }
}
