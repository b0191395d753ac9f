/*
 * Part of the stand-in for the app's REST server, which can't be had here. It holds the server's
 * state, loaded from the seed file /seed.json on the class path, and the rules shared by the areas.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static stubserver.StubServer.m;

class Data {

    static final Locale TR = new Locale("tr", "TR");
    static final DateTimeFormatter DOT = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    static final DateTimeFormatter DOT_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");
    static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter SLASH_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    static final DateTimeFormatter LONG = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S");
    static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm");
    static final DateTimeFormatter DAY_NAME = DateTimeFormatter.ofPattern("EEEE", TR);
    static final Comparator<String> ALPHA = Collator.getInstance(TR)::compare;

    // ---- seed records; field names are the seed's JSON keys ----

    static class Vatandas {
        String tc, sifre, pin, ad, soyad, cinsiyet, dogumTarihi, dogumYeri, anneAdi, babaAdi, hastaId;
        String cepTel, sabitTel, aileHekimiTc, guvenlikSorusuMetin, guvenlikCevabi;
        boolean cepTelDogrulandi, gizlilikOnayli, bosRandevuHatirlat, taramaOgrencisi, goruntuluMuayene, randevuAlabilir;
        int guvenlikSorusu, guvenlikResmi;
        List<Eposta> epostalar = new ArrayList<>();
        List<String> yetkiliOldugu = new ArrayList<>();
        Map<String, Integer> tercih = new HashMap<>();
        String bildirimOnay, fireBaseId;
        /** "0", or another value when contact verification is mandatory for the citizen. */
        String zorunlulukIletisimDurumu = "0";
        /** The birth place in the identity registry, when it differs from the stored record. */
        String nufusDogumYeri;
        transient int hataliGiris;
    }

    static class Eposta {
        String id, eposta, tip, durum;
        boolean birincil;
    }

    static class Il {
        String ilId, ilAdi;
        Boolean gecti;
    }

    static class Ilce {
        String ilceId, ilceAdi;
        int ilId;
    }

    static class Kurum {
        int kod, tur, ana;
        String ad, il, ilce, tel, adres;
        double enlem, boylam;
        boolean refakatci;
        /** Warnings shown before a slot of the institution is taken. */
        List<String> uyarilar = new ArrayList<>();
    }

    static class Klinik {
        String kod, ad;
    }

    static class Hekim {
        String tc, ad, soyad, cinsiyet, klinik, pol;
        int kurum;
        int[] gunler = {1, 2, 3, 4, 5};
        String[] saatler = {"08:00-12:00", "13:00-16:00"};
        int sure = 20;
        int[] aksiyon = {1};
        /** Ek hours ("HH:mm-HH:mm"): one extra appointment over the whole range, or none. */
        String ek;
        /** Whether the doctor also examines by video. */
        boolean goruntulu;
        transient int no;

        String adSoyad() {
            return ad + " " + soyad;
        }
    }

    static class Randevu {
        long id;
        String tc, hekim, saat, pol, durum = "Normal";
        int gun, aksiyon = 1;
        boolean ek;
        Degisiklik degisiklik;
        transient LocalDateTime zaman;
        transient Map<String, Object> refakatci;

        String hrn() {
            return String.valueOf(3000000000L + id);
        }
    }

    static class Degisiklik {
        /** eski and yeni are locations; eskiSaat is the time ("HH:mm") the appointment had that day. */
        String tur, eski, yeni, eskiSaat;
    }

    static class Talep {
        String usoid, tc, ilKodu, klinik, hekim, semtPolKodu, tip, islemDurumu = "1", iptalHekim;
        int kurum, gecerlilikGun = 15;
        boolean iptalMi;
        transient LocalDate gecerlilik;
    }

    static class Teklif {
        String anahtar, tc, hekim, saat;
        int gun;
        /** The freed slot was the doctor's ek appointment. */
        boolean ek;
        transient LocalDateTime zaman;
    }

    static class Duyuru {
        int id, baslangic, bitis;
        String baslik, aciklama;
    }

    static class Soru {
        int id;
        String soru;
    }

    /** A sent code, link key or proxy token: owner, value, extra, and when it stops working. */
    static class Kod {
        String tc, deger, ek;
        Instant bitis;

        Kod(String tc, String deger, String ek, int minutes) {
            this.tc = tc;
            this.deger = deger;
            this.ek = ek;
            this.bitis = Instant.now().plus(minutes, ChronoUnit.MINUTES);
        }

        boolean valid() {
            return Instant.now().isBefore(bitis);
        }
    }

    static class Session {
        final String token, tc;
        int aksiyon = 1;

        Session(String token, String tc) {
            this.token = token;
            this.tc = tc;
        }
    }

    static class Kilit {
        String token;
        Hekim hekim;
        LocalDateTime zaman;
        int cetvel, aksiyon;
        boolean ek;
        Instant bitis;
    }

    // ---- the seed file's top level ----

    static class Seed {
        List<Vatandas> vatandaslar;
        List<Il> iller, ilGecisListesi;
        List<Ilce> ilceler;
        List<Kurum> kurumlar;
        List<Klinik> klinikler;
        List<Hekim> hekimler;
        List<Randevu> randevular;
        List<Talep> talepler;
        List<Teklif> teklifler;
        List<Duyuru> duyurular;
        List<Soru> guvenlikSorulari;
        JsonArray guvenlikResimleri, konular;
        JsonObject lookUp;
        Map<String, Integer> parametreler;
        Map<String, String> mesajlar, metinler;
        List<String> gizlilikPolitikasi, zorunluIletisimPolitikasi;
        int periyod;
    }

    final Seed seed;
    /** The identity registry: the citizens as the seed gives them, never changed. */
    final Map<String, Vatandas> nufus = new HashMap<>();
    final Map<String, Vatandas> vatandaslar = new LinkedHashMap<>();
    final Map<String, Hekim> hekimler = new LinkedHashMap<>();
    final Map<Integer, Kurum> kurumlar = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Kilit> kilitler = new HashMap<>();
    final Map<String, Kod> kodlar = new HashMap<>();
    final List<Map<String, Object>> geriBildirimler = new ArrayList<>();
    final List<String> okunanBildirimler = new ArrayList<>();
    final List<String> log;
    final Random random = new Random();
    long sonRandevuId = 100000;
    int sonId = 9000;

    Data(List<String> log) {
        this.log = log;
        seed = read();
        for (Vatandas v : read().vatandaslar) {
            if (v.nufusDogumYeri != null) v.dogumYeri = v.nufusDogumYeri;
            nufus.put(v.tc, v);
        }
        for (Vatandas v : seed.vatandaslar) vatandaslar.put(v.tc, v);
        for (Kurum k : seed.kurumlar) kurumlar.put(k.kod, k);
        for (Hekim h : seed.hekimler) {
            h.no = hekimler.size() + 1;
            hekimler.put(h.tc, h);
        }
        for (Randevu r : seed.randevular) {
            r.id = ++sonRandevuId;
            r.zaman = LocalDateTime.of(calismaGunu(hekim(r.hekim), r.gun), LocalTime.parse(r.saat));
        }
        for (Talep t : seed.talepler) t.gecerlilik = today().plusDays(t.gecerlilikGun);
        for (Teklif t : seed.teklifler)
            t.zaman = LocalDateTime.of(calismaGunu(hekim(t.hekim), t.gun), LocalTime.parse(t.saat));
    }

    private static Seed read() {
        try (Reader in = new InputStreamReader(Data.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json could not be read from the class path", e);
        }
    }

    // ---- look-ups ----

    Vatandas vatandas(String tc) {
        return tc == null ? null : vatandaslar.get(tc.trim());
    }

    Hekim hekim(String tc) {
        return tc == null ? null : hekimler.get(tc.trim());
    }

    Kurum kurum(int kod) {
        return kurumlar.get(kod);
    }

    Il il(String ilId) {
        for (Il il : seed.iller) if (il.ilId.equals(ilId)) return il;
        return null;
    }

    Ilce ilce(String ilceId) {
        for (Ilce i : seed.ilceler) if (i.ilceId.equals(ilceId)) return i;
        return null;
    }

    Klinik klinik(String kod) {
        for (Klinik k : seed.klinikler) if (k.kod.equals(kod)) return k;
        return null;
    }

    Randevu randevu(Vatandas v, String hrn) {
        for (Randevu r : seed.randevular) if (r.tc.equals(v.tc) && r.hrn().equals(hrn)) return r;
        return null;
    }

    Eposta birincil(Vatandas v) {
        for (Eposta e : v.epostalar) if (e.birincil) return e;
        return v.epostalar.isEmpty() ? null : v.epostalar.get(0);
    }

    String metin(String key) {
        return seed.metinler.get(key);
    }

    String lookUpDeger(String kod, String id) {
        if (id != null)
            for (JsonElement e : seed.lookUp.getAsJsonArray(kod))
                if (e.getAsJsonObject().get("lookUpId").getAsString().equals(id))
                    return e.getAsJsonObject().get("lookUpDeger").getAsString();
        return null;
    }

    /** "0", "-1", empty and absent all mean "any". */
    static boolean any(String value) {
        return value == null || value.trim().isEmpty() || value.trim().equals("0") || value.trim().equals("-1");
    }

    static int num(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Lower case with the Turkish letters folded, for name and keyword matching. */
    static String fold(String s) {
        if (s == null) return "";
        String f = s.toLowerCase(TR);
        String from = "ıiİşğüöçâî", to = "iiisguocai";
        StringBuilder b = new StringBuilder();
        for (char c : f.toCharArray()) {
            int i = from.indexOf(c);
            b.append(i < 0 ? c : to.charAt(i));
        }
        return b.toString().trim();
    }

    static boolean same(String a, String b) {
        return fold(a).equals(fold(b));
    }

    /** Phone numbers are kept as ten digits, without the leading 0. */
    static String phone(String s) {
        if (s == null) return null;
        String d = s.replaceAll("\\D", "");
        if (d.startsWith("0")) d = d.substring(1);
        return d.isEmpty() || d.equals("0") ? null : d;
    }

    static <T> List<T> page(List<T> list, int index, int size) {
        if (size <= 0) size = 10;
        int from = (Math.max(index, 1) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    // ---- dates ----

    static LocalDate today() {
        return LocalDate.now();
    }

    /** Reads "dd/MM/yyyy" or "dd.MM.yyyy", with or without a time after it. */
    static LocalDate day(String s) {
        try {
            return LocalDate.parse(s.trim().substring(0, 10).replace('.', '/'), SLASH);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static LocalDateTime dayTime(String s) {
        try {
            return LocalDateTime.parse(s.trim().replace('.', '/'), SLASH_TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Bookable days run from today to today + periyod. */
    LocalDate ilkGun() {
        return today();
    }

    LocalDate sonGun() {
        return today().plusDays(seed.periyod);
    }

    static int yas(Vatandas v) {
        LocalDate d = day(v.dogumTarihi);
        return d == null ? 0 : Period.between(d, today()).getYears();
    }

    // ---- doctors' schedules and slots ----

    static boolean calisir(Hekim h, LocalDate d) {
        for (int g : h.gunler) if (g == d.getDayOfWeek().getValue()) return true;
        return false;
    }

    /** Today + offset, moved on (or, for the past, back) to a day the doctor works. */
    LocalDate calismaGunu(Hekim h, int offset) {
        LocalDate d = today().plusDays(offset);
        for (int i = 0; i < 14 && !calisir(h, d); i++) d = d.plusDays(offset < 0 ? -1 : 1);
        return d;
    }

    /** The doctor's slots on a day from the working hours, leaving out those already begun. */
    static List<LocalTime> slotlar(Hekim h, LocalDate d) {
        List<LocalTime> list = new ArrayList<>();
        if (!calisir(h, d)) return list;
        for (String aralik : h.saatler) {
            LocalTime t = LocalTime.parse(aralik.substring(0, 5)), son = LocalTime.parse(aralik.substring(6));
            for (; !t.plusMinutes(h.sure).isAfter(son); t = t.plusMinutes(h.sure))
                if (LocalDateTime.of(d, t).isAfter(LocalDateTime.now())) list.add(t);
        }
        return list;
    }

    /** The start of the doctor's ek appointment on a day, when it has ek hours and it has not begun. */
    static LocalTime ek(Hekim h, LocalDate d) {
        if (h.ek == null || !calisir(h, d)) return null;
        LocalTime t = LocalTime.parse(h.ek.substring(0, 5));
        return LocalDateTime.of(d, t).isAfter(LocalDateTime.now()) ? t : null;
    }

    static boolean yapar(Hekim h, int aksiyon) {
        for (int a : h.aksiyon) if (a == aksiyon) return true;
        return false;
    }

    int cetvel(Hekim h, LocalDate d) {
        return h.no * 10000 + (int) (d.toEpochDay() % 10000);
    }

    boolean alinmis(Hekim h, LocalDateTime t) {
        for (Randevu r : seed.randevular)
            if (r.hekim.equals(h.tc) && r.zaman.equals(t) && !"iptal".equals(r.durum)) return true;
        return false;
    }

    /** Booked, or locked by another session. */
    boolean dolu(Hekim h, LocalDateTime t, String token) {
        if (alinmis(h, t)) return true;
        Kilit k = kilitler.get(h.tc + "|" + t);
        return k != null && k.bitis.isAfter(Instant.now()) && !k.token.equals(token);
    }

    /** The doctor's first free slot between the two days, within the bookable days. */
    LocalDateTime enErken(Hekim h, LocalDate from, LocalDate to, String token) {
        LocalDate d = from == null || from.isBefore(ilkGun()) ? ilkGun() : from;
        LocalDate last = to == null || to.isAfter(sonGun()) ? sonGun() : to;
        for (; !d.isAfter(last); d = d.plusDays(1))
            for (LocalTime t : slotlar(h, d))
                if (!dolu(h, LocalDateTime.of(d, t), token)) return LocalDateTime.of(d, t);
        return null;
    }

    // ---- sessions, codes and messages ----

    String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    String kod() {
        return String.format("%06d", random.nextInt(1000000));
    }

    String oturumAc(String tc) {
        String token = token();
        sessions.put(token, new Session(token, tc));
        return token;
    }

    /** "Sends" an SMS, e-mail or notification: it goes to the log and to standard output. */
    void gonder(String kanal, String alici, String text) {
        String line = kanal + " " + alici + ": " + text;
        log.add(line);
        System.out.println("[stub-server] " + line);
    }

    /** Sends the verification link for an e-mail address; the code is kept as "eposta|k". */
    void dogrulamaLinki(Vatandas v, Eposta e) {
        String k = token();
        kodlar.put("eposta|" + k, new Kod(v.tc, v.hastaId, e.id, 24 * 60));
        gonder("EPOSTA", e.eposta, "E-posta adresinizi doğrulamak için bağlantıya tıklayınız: mhrs://eposta?k=" + k + "&i=" + v.hastaId);
    }

    /** A password-reset key for the citizen, valid for 30 minutes; kept as "anahtar|key". */
    String sifreAnahtari(Vatandas v) {
        String key = token();
        kodlar.put("anahtar|" + key, new Kod(v.tc, v.hastaId, null, 30));
        return key;
    }

    static String gizle(String tel) {
        return tel == null || tel.length() < 4 ? "" : tel.substring(0, 3) + "****" + tel.substring(tel.length() - 3);
    }

    // ---- JSON shapes the app reads ----

    String randevuTuru(int aksiyon) {
        return aksiyon == 103 ? "Check-Up Randevusu" : aksiyon == 104 ? "Tarama Randevusu" : "Normal Randevu";
    }

    /** AppointmentModel. */
    Map<String, Object> randevuJson(Randevu r) {
        Hekim h = hekim(r.hekim);
        Kurum k = kurum(h.kurum);
        Vatandas v = vatandas(r.tc);
        boolean gelecek = !"iptal".equals(r.durum) && r.zaman.isAfter(LocalDateTime.now());
        Degisiklik c = r.degisiklik;
        return m("randevuId", r.id, "HRN", r.hrn(), "tarih", DOT_TIME.format(r.zaman),
                "tarihBitis", r.ek ? DOT.format(r.zaman) + " " + h.ek.substring(6) : DOT_TIME.format(r.zaman.plusMinutes(h.sure)),
                "saat", LONG.format(r.zaman),
                "kurumKodu", k.kod, "kurumAdi", k.ad, "kurumTurKodu", k.tur, "ilId", num(k.il), "ilAdi", il(k.il).ilAdi,
                "klinikKodu", num(h.klinik), "klinikAdi", klinik(h.klinik).ad, "poliklinikKodu", 1000 + h.no,
                "polinikAdi", r.pol != null ? r.pol : h.pol, "eskiPoliklinikAdi", r.pol != null ? r.pol : h.pol,
                "yeniPoliklinikAdi", c == null || c.yeni == null ? "" : c.yeni, "randevuTuru", randevuTuru(r.aksiyon),
                "iptalEdilebilir", gelecek, "hekimAdi", h.adSoyad(), "doktorKimlikNo", h.tc, "doktorCinsiyet", h.cinsiyet,
                "hekimCinsiyet", h.cinsiyet, "ekmi", r.ek ? 1 : 0, "randevuDurumu", c == null ? r.durum : c.tur, "enlem", k.enlem, "boylam", k.boylam,
                "refakatciKurumMu", k.refakatci, "hastaYasi", yas(v), "tcKimlikNo", r.tc,
                "eskiLokasyonAdi", c == null ? null : c.eski, "yeniiLokasyonAdi", c == null ? null : c.yeni,
                "randevuEskiZamani", eskiZaman(r));
    }

    /** The time an appointment had before its time was changed, or null. */
    static String eskiZaman(Randevu r) {
        return r.degisiklik == null || r.degisiklik.eskiSaat == null ? null
                : LONG.format(r.zaman.with(LocalTime.parse(r.degisiklik.eskiSaat)));
    }

    /** CakismaModel: an upcoming appointment with a change the citizen has not approved yet. */
    Map<String, Object> degisiklikJson(Randevu r) {
        Hekim h = hekim(r.hekim);
        return m("HRN", r.hrn(), "kurumAdi", kurum(h.kurum).ad, "klinikAdi", klinik(h.klinik).ad, "altKlinikAdi", h.pol,
                "hekimAdSoyad", h.adSoyad(), "hekimCinsiyet", h.cinsiyet, "randevuTuru", randevuTuru(r.aksiyon), "ekmi", 0,
                "randevuDurumu", r.durum, "eskiLokasyonAdi", r.degisiklik.eski, "yeniiLokasyonAdi", r.degisiklik.yeni,
                "randevuBaslangicZamani", LONG.format(r.zaman), "randevuBitisZamani", LONG.format(r.zaman.plusMinutes(h.sure)),
                "randevuEskiZamani", eskiZaman(r));
    }

    /** LoginResponseModel for a citizen and a session token. */
    Map<String, Object> girisJson(Vatandas v, String token) {
        Eposta e = birincil(v);
        Map<String, List<Object>> degisiklikler = new HashMap<>();
        for (String tur : new String[]{"cakisma", "lokasyon", "randevu"}) degisiklikler.put(tur, new ArrayList<>());
        for (Randevu r : seed.randevular)
            if (r.tc.equals(v.tc) && r.degisiklik != null && !"iptal".equals(r.durum) && r.zaman.isAfter(LocalDateTime.now()))
                degisiklikler.get(r.degisiklik.tur).add(degisiklikJson(r));
        boolean bulundu = false;
        for (Talep t : seed.talepler) bulundu |= t.tc.equals(v.tc) && !"1".equals(t.islemDurumu);
        Hekim ah = hekim(v.aileHekimiTc);
        return m("token", token, "tcNo", v.tc, "ad", v.ad, "soyad", v.soyad, "hastaId", v.hastaId,
                "telefon", v.cepTel, "sabitTelefon", v.sabitTel, "ePosta", e == null ? null : e.eposta,
                "ePostaDurum", e == null ? null : e.durum, "ePostaTipi", e == null ? null : lookUpDeger("42", e.tip),
                "ePostaDogrulandi", e != null && "1".equals(e.durum), "cepTelDogrulandi", v.cepTelDogrulandi,
                "aktifCepTelefonVarMi", v.cepTel != null, "randevuAlabilir", v.randevuAlabilir,
                "bosRandevuHatirlatAcikMi", v.bosRandevuHatirlat, "taramaOgrencisiMi", v.taramaOgrencisi,
                "enabizYetkiKontrolDurumu", v.yetkiliOldugu.isEmpty() ? "0" : "1",
                "zorunlulukIletisimDurumu", v.zorunlulukIletisimDurumu,
                "gizlilikPolitikasiArray", v.gizlilikOnayli ? new ArrayList<>() : seed.gizlilikPolitikasi,
                "cakismaList", degisiklikler.get("cakisma"), "lokasyonDegisikligiList", degisiklikler.get("lokasyon"),
                "randevuDegisikligiList", degisiklikler.get("randevu"),
                "dogrulamaHatirlatmaArray", seed.zorunluIletisimPolitikasi,
                "talebeUygunRandevuBulunduMsg", bulundu ? metin("talebeUygunRandevu") : "",
                "aileHekimi", ah == null ? m() : m("kurumKodu", String.valueOf(ah.kurum), "hekimTcNo", ah.tc,
                        "hekimAdi", ah.adSoyad(), "kurumAdi", kurum(ah.kurum).ad, "aileHekimiCinsiyeti", ah.cinsiyet),
                "aileHekimiBilgi", ah == null ? metin("aileHekimiYok") : null,
                "aileHekimiGoruntuluMuayeneGorsunMu", v.goruntuluMuayene, "bildirimDurumu", "true".equals(v.bildirimOnay),
                "anneAdi", v.anneAdi, "babaAdi", v.babaAdi,
                "dogumYeri", v.dogumYeri, "dogumTarihi", v.dogumTarihi, "periyod", seed.periyod);
    }

    /** HospitalModel. */
    Map<String, Object> kurumJson(Kurum k) {
        Ilce ilce = ilce(k.ilce);
        return m("kurumKodu", String.valueOf(k.kod), "kurumAdi", k.ad, "ilAdi", il(k.il).ilAdi, "ilKodu", k.il,
                "ilceAdi", ilce == null ? null : ilce.ilceAdi, "ilceKodu", k.ilce, "enlem", k.enlem, "boylam", k.boylam,
                "adres", k.adres, "telefon", k.tel, "semtMi", k.ana == 0 ? "0" : "1");
    }

    /** DoctorModel, with the first free slot between the two days. */
    Map<String, Object> hekimJson(Hekim h, LocalDate from, LocalDate to, String token) {
        Kurum k = kurum(h.kurum);
        LocalDateTime ilk = enErken(h, from, to, token);
        List<String> cetveller = new ArrayList<>();
        if (ilk != null)
            cetveller.add("En erken randevu: " + DOT.format(ilk) + " " + DAY_NAME.format(ilk) + " " + HOUR.format(ilk) + " | " + h.pol);
        String kurumKodu = String.valueOf(k.kod);
        return m("hekimTcNo", h.tc, "hekim_kimlik_no", h.tc, "hekimAdi", h.ad, "hekimSoyad", h.soyad,
                "hekimCinsiyeti", "E".equals(h.cinsiyet) ? 1 : 0, "cinsiyet", h.cinsiyet, "cinsiyetStringDegeri", h.cinsiyet,
                "kurumKodu", kurumKodu, "kurum_kodu", kurumKodu, "kurumAdi", k.ad, "klinikKodu", h.klinik,
                "klinik_kodu", h.klinik, "klinikAdi", klinik(h.klinik).ad, "kurum_tur_kodu", k.tur, "ekmi", 0,
                "kurumSemtPoliklinigimi", k.ana != 0, "PoliklinikDetay", h.pol, "hekimCetvelleri", cetveller,
                "calismaTarihiFormattedWithSlash", ilk == null ? null : SLASH.format(ilk));
    }

    /** HatirlatmaTalepleriDetayModel. butonDurumu: 2 = expired (info), 1 = ends within 3 days (renew). */
    Map<String, Object> talepJson(Talep t) {
        Kurum k = kurum(t.kurum);
        Klinik kl = klinik(t.klinik);
        Hekim h = hekim(t.hekim), iptal = hekim(t.iptalHekim);
        Eposta e = birincil(vatandas(t.tc));
        int buton = t.gecerlilik.isBefore(today()) ? 2 : t.gecerlilik.isBefore(today().plusDays(3)) ? 1 : 0;
        return m("usoid", t.usoid, "hastaId", vatandas(t.tc).hastaId, "hastaKimlikNo", t.tc,
                "kurumKodu", String.valueOf(t.kurum), "kurumAdi", k == null ? metin("tumKurumlar") : k.ad,
                "klinikKodu", t.klinik, "klinikAdi", kl == null ? null : kl.ad,
                "hekimKimlikNo", t.hekim, "hekimAdSoyad", h == null ? null : h.adSoyad(),
                "iptalHekimKimlikNo", t.iptalHekim, "iptalHekimAdSoyad", iptal == null ? null : iptal.adSoyad(),
                "islemDurumu", t.islemDurumu, "iptalMi", t.iptalMi, "butonDurumu", buton,
                "birincilEposta", e == null ? null : e.eposta, "gecerlilikTarihiStr", DOT.format(t.gecerlilik));
    }
}
