/*
 * Part of the stand-in for the app's REST server, which can't be had here. Cities, hospitals,
 * clinics, doctors and their hours, slot locks, booking, and the citizen's appointments.
 */
package stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Data.Hekim;
import stubserver.Data.Kilit;
import stubserver.Data.Klinik;
import stubserver.Data.Kurum;
import stubserver.Data.Randevu;
import stubserver.Data.Vatandas;
import stubserver.StubServer.Req;
import stubserver.StubServer.Res;

import static stubserver.StubServer.list;
import static stubserver.StubServer.m;

class BookingApi {

    static final String EK = "Ek randevularda muayene sırası hastanede belirlenir ve bekleme süresi uzayabilir. Devam etmek istiyor musunuz?";
    static final String TAKEN = "Seçtiğiniz randevu saati başka bir vatandaş tarafından alınmıştır. Lütfen başka bir saat seçiniz.";
    static final String[] GROUPS = {"KURUM", "SEMT", "ALTERNATIF"};

    static void register(StubServer s) {
        s.on("ilListesi", true, (d, r, res) -> res.result = d.seed.iller);
        s.on("ilGecisListesi", false, (d, r, res) -> {
            res.result = d.seed.ilGecisListesi;
            res.warnings.add(d.metin("ilGecisUyari"));
        });
        s.on("ilceListesi", true, (d, r, res) -> {
            List<Object> list = new ArrayList<>();
            for (Data.Ilce i : d.seed.ilceler) if (i.ilId == r.i("ilId", -1)) list.add(i);
            res.result = list;
        });
        s.on("hastaneAra", true, BookingApi::hastaneAra);
        s.on("klinikAra", true, BookingApi::klinikAra);
        s.on("semtPoliklinikleriGetir", true, BookingApi::semtPoliklinikleri);
        s.on("genelHekimAra", true, BookingApi::genelHekimAra);
        s.on("hekimEnErkenTarihiGetir", true, BookingApi::enErkenTarih);
        s.on("detayliHekimAra", true, BookingApi::hekimAra);
        s.on("hekimAra", true, BookingApi::hekimAra);
        s.on("hekimCalismaSaatleriGetir", true, BookingApi::calismaSaatleri);
        s.on("slotKilitle", true, BookingApi::kilitle);
        s.on("slotKilitIptal", true, (d, r, res) -> d.kilitler.values().removeIf(k -> k.token.equals(r.session.token)));
        s.on("randevuAl", true, BookingApi::randevuAl);
        s.on("refakatciBilgisiGuncelle", true, (d, r, res) -> {
            Randevu rv = null;
            for (Randevu x : d.seed.randevular) if (x.tc.equals(r.v.tc) && String.valueOf(x.id).equals(r.p("randevuUsoId"))) rv = x;
            if (rv == null) {
                res.fail("Randevu bulunamadı.");
                return;
            }
            rv.refakatci = m("vatandasEngelli", r.i("vatandasEngelli", 0), "vatandasKimsesiz", r.i("vatandasKimsesiz", 0), "yas", r.i("yas", 0));
            res.result = true;
            res.info("Refakatçi bilgileriniz kaydedilmiştir.");
        });
        s.on("aktifRandevularim", true, (d, r, res) -> res.result = randevular(d, r.v, true));
        s.on("gecmisRandevularim", true, (d, r, res) -> {
            res.result = randevular(d, r.v, false);
            res.info(d.metin("gecmisRandevuBilgi"));
        });
        s.on("randevuIptal", true, BookingApi::iptal);
        s.on("lokasyonDegisikligiOnay", true, (d, r, res) -> {
            Randevu rv = d.randevu(r.v, r.p("HRN"));
            if (rv == null || rv.degisiklik == null) {
                res.fail("Onay bekleyen bir randevu değişikliği bulunamadı.");
                return;
            }
            if (rv.degisiklik.yeni != null) rv.pol = rv.degisiklik.yeni;
            rv.degisiklik = null;
            res.result = true;
            res.info(rv.hrn() + " numaralı randevunuzdaki değişikliği onayladınız.");
        });
        s.on("yakindakiHastaneler", true, (d, r, res) -> {
            double lat = r.d("enlem"), lon = r.d("boylam");
            List<Kurum> list = new ArrayList<>();
            for (Kurum k : d.kurumlar.values())
                if (k.tur != 98 && mesafe(lat, lon, k) <= r.i("azamiYakinlikMesafesi", 100000)) list.add(k);
            list.sort(Comparator.comparingDouble(k -> mesafe(lat, lon, k)));
            List<Object> out = new ArrayList<>();
            for (Kurum k : list.subList(0, Math.min(list.size(), Math.max(0, r.i("azamiHastaneSayisi", 100)))))
                out.add(d.kurumJson(k));
            res.result = out;
        });
        s.on("hastaneDetay", true, (d, r, res) -> {
            Kurum k = d.kurum(r.i("kurumKodu", 0));
            if (k == null) {
                res.fail("Kurum bulunamadı.");
                return;
            }
            res.result = m("kurumKodu", k.kod, "kurumAdi", k.ad, "telefon", k.tel, "adres", k.adres,
                    "kurumIlAdi", d.il(k.il).ilAdi, "kurumIlKodu", k.il, "kurumBilgisi", d.kurumJson(k));
        });
        s.on("mesajGetir", false, (d, r, res) -> {
            String message = d.seed.mesajlar.get(r.p("messageKey"));
            if (message == null) res.fail("Mesaj bulunamadı.");
            else res.result = m("message", message);
        });
    }

    // ---- catalogue ----

    static double mesafe(double lat, double lon, Kurum k) {
        double dLat = Math.toRadians(k.enlem - lat), dLon = Math.toRadians(k.boylam - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(k.enlem)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Whether a doctor of the clinic works at the institution. */
    static boolean verir(Data d, Kurum k, String klinik) {
        for (Hekim h : d.hekimler.values()) if (h.kurum == k.kod && h.klinik.equals(klinik.trim())) return true;
        return false;
    }

    static boolean ilde(Kurum k, int ilId) {
        return ilId <= 0 || Data.num(k.il) == ilId;
    }

    static List<Kurum> semtleri(Data d, Kurum ana, String klinik) {
        List<Kurum> list = new ArrayList<>();
        for (Kurum k : d.kurumlar.values())
            if (k.ana == ana.kod && (Data.any(klinik) || verir(d, k, klinik))) list.add(k);
        return list;
    }

    private static void hastaneAra(Data d, Req r, Res res) {
        int ilId = r.i("ilId", 0), ilceId = r.i("ilceId", 0);
        String klinik = r.p("klinikKodu"), kelime = Data.fold(r.p("anahtarKelime"));
        double lat = r.d("enlem"), lon = r.d("boylam");
        List<Kurum> list = new ArrayList<>();
        for (Kurum k : d.kurumlar.values())
            if (k.ana == 0 && k.tur != 98 && ilde(k, ilId) && (ilceId <= 0 || Data.num(k.ilce) == ilceId)
                    && (Data.any(klinik) || verir(d, k, klinik) || !semtleri(d, k, klinik).isEmpty())
                    && Data.fold(k.ad).contains(kelime))
                list.add(k);
        if (lat != 0 || lon != 0) list.sort(Comparator.comparingDouble(k -> mesafe(lat, lon, k)));
        else list.sort((a, b) -> Data.ALPHA.compare(a.ad, b.ad));
        List<Object> out = new ArrayList<>();
        for (Kurum k : Data.page(list, r.i("sayfaIndex", 1), r.i("sayfadakiKayitSayisi", 20))) {
            List<Object> semtler = new ArrayList<>();
            for (Kurum s : semtleri(d, k, klinik)) semtler.add(m("KURUM_ADI", s.ad, "KURUM_KODU", (long) s.kod));
            out.add(m("KURUM_KODU", String.valueOf(k.kod), "KURUM_ADI", k.ad, "KURUM_TUR_KODU", String.valueOf(k.tur),
                    "semtPoliklinikleri", semtler));
        }
        res.result = out;
    }

    /** The clinics of an institution, or of every hospital in the city when none is given. */
    private static void klinikAra(Data d, Req r, Res res) {
        String kurum = r.p("kurumKodu"), kelime = Data.fold(r.p("anahtarKelime"));
        Set<String> kodlar = new LinkedHashSet<>();
        for (Hekim h : d.hekimler.values()) {
            Kurum k = d.kurum(h.kurum);
            if (Data.any(kurum) ? k.tur != 98 && ilde(k, r.i("ilId", 0)) : String.valueOf(h.kurum).equals(kurum.trim()))
                kodlar.add(h.klinik);
        }
        List<Klinik> list = new ArrayList<>();
        for (Klinik k : d.seed.klinikler) if (kodlar.contains(k.kod) && Data.fold(k.ad).contains(kelime)) list.add(k);
        list.sort((a, b) -> Data.ALPHA.compare(a.ad, b.ad));
        List<Object> out = new ArrayList<>();
        for (Klinik k : Data.page(list, r.i("sayfaIndex", 1), r.i("sayfadakiKayitSayisi", 10)))
            out.add(m("klinikAdi", k.ad, "klinikKodu", k.kod));
        res.result = out;
    }

    private static void semtPoliklinikleri(Data d, Req r, Res res) {
        String kurum = r.p("kurumKodu"), klinik = r.p("klinikKodu");
        List<Object> out = new ArrayList<>();
        for (Kurum k : d.kurumlar.values()) {
            if (k.ana == 0 || !ilde(k, r.i("ilId", 0)) || (!Data.any(klinik) && !verir(d, k, klinik))) continue;
            if (!Data.any(kurum) && !String.valueOf(k.ana).equals(kurum.trim()) && !String.valueOf(k.kod).equals(kurum.trim())) continue;
            Data.Ilce ilce = d.ilce(k.ilce);
            out.add(m("kurum_adi", k.ad, "kurum_kodu", (long) k.kod, "kurum_tur_kodu", k.tur, "gorunurluk", 1, "aktif", "1",
                    "il_kodu", Data.num(k.il), "ilce_kodu", Data.num(k.ilce), "ana_kurum_kodu", k.ana,
                    "kurum_ili", d.il(k.il).ilAdi, "kurum_ilcesi", ilce == null ? null : ilce.ilceAdi));
        }
        res.result = out;
    }

    private static void genelHekimAra(Data d, Req r, Res res) {
        String kurum = r.p("kurumKodu"), semt = r.p("semtPoliklinikKurumKodu"), klinik = r.p("klinikKodu");
        List<Hekim> list = new ArrayList<>();
        for (Hekim h : d.hekimler.values()) {
            Kurum k = d.kurum(h.kurum);
            if (k.tur == 98 || !ilde(k, r.i("ilId", 0)) || (!Data.any(klinik) && !h.klinik.equals(klinik.trim()))) continue;
            String yer = !Data.any(semt) ? semt : kurum;
            if (Data.any(yer) || String.valueOf(h.kurum).equals(yer.trim())) list.add(h);
        }
        list.sort((a, b) -> Data.ALPHA.compare(a.adSoyad(), b.adSoyad()));
        List<Object> out = new ArrayList<>();
        for (Hekim h : Data.page(list, r.i("sayfaIndex", 1), r.i("sayfadakiKayitSayisi", 100)))
            out.add(m("ad", h.ad, "soyad", h.soyad, "ad_soyad", h.adSoyad(), "mernis_no", h.tc, "kod", h.tc,
                    "cinsiyet", h.cinsiyet, "kurumAdi", d.kurum(h.kurum).ad, "brans_adi", d.klinik(h.klinik).ad,
                    "kurumSemtPoliklinigimi", d.kurum(h.kurum).ana != 0));
        if (out.isEmpty()) res.info(d.metin("hekimYok"));
        res.result = out;
    }

    /**
     * Doctors with a free slot in the range, in three groups: the chosen institution (KURUM), its
     * neighbourhood polyclinics (SEMT) and, for a chosen clinic, other institutions of the city
     * (ALTERNATIF). ENERKEN names the group with the earliest slot. A named doctor is listed even
     * without a free slot.
     */
    private static void enErkenTarih(Data d, Req r, Res res) {
        String ilId = r.p("ilId"), klinik = r.p("klinikKodu"), hekimNo = r.p("hekimKimlikNo");
        Kurum secili = Data.any(r.p("kurumKodu")) ? null : d.kurum(r.i("kurumKodu", 0));
        LocalDate from = Data.day(String.valueOf(r.p("baslangicTarihi"))), to = Data.day(String.valueOf(r.p("bitisTarihi")));
        List<List<Object>> groups = new ArrayList<>();
        for (int g = 0; g < 3; g++) groups.add(new ArrayList<>());
        LocalDateTime[] ilk = new LocalDateTime[3];
        boolean ek = false;
        List<Hekim> hekimler = new ArrayList<>(d.hekimler.values());
        hekimler.sort((a, b) -> Data.ALPHA.compare(a.adSoyad(), b.adSoyad()));
        for (Hekim h : hekimler) {
            Kurum k = d.kurum(h.kurum);
            boolean named = !Data.any(hekimNo);
            if (named ? !h.tc.equals(hekimNo.trim())
                    : k.tur == 98 || (!Data.any(ilId) && !k.il.equals(ilId.trim())) || (!Data.any(klinik) && !h.klinik.equals(klinik.trim())))
                continue;
            int g;
            if (secili == null || h.kurum == secili.kod) g = k.ana == 0 ? 0 : 1;
            else if (secili.ana == 0 && k.ana == secili.kod) g = 1;
            else if (secili.ana != 0 && h.kurum == secili.ana) g = 0;
            else if (!Data.any(klinik) && k.il.equals(secili.il)) g = 2;
            else continue;
            LocalDateTime e = d.enErken(h, from, to, r.session.token);
            if (e == null && !named) continue;
            groups.get(g).add(d.hekimJson(h, from, to, r.session.token));
            ek |= h.ek != null;
            if (e != null && (ilk[g] == null || e.isBefore(ilk[g]))) ilk[g] = e;
        }
        res.params.put("ekRandevuVarMi", ek);
        res.params.put("hatirlatmaTalebiAl", groups.get(0).isEmpty());
        if (groups.get(0).isEmpty() && groups.get(1).isEmpty() && groups.get(2).isEmpty()) {
            res.warnings.add(d.metin("uygunRandevuYok"));
            return;
        }
        int best = -1;
        for (int g = 0; g < 3; g++) if (ilk[g] != null && (best < 0 || ilk[g].isBefore(ilk[best]))) best = g;
        if (best > 0)
            res.info("En erken uygun randevu " + (best == 1 ? "semt polikliniklerinde" : "alternatif kurumlarda") + " bulunmaktadır: "
                    + Data.DOT_TIME.format(ilk[best]) + ".");
        res.result = m("kurumHekimLeri", groups.get(0), "semtPoliklinikHekimleri", groups.get(1),
                "alternatifKurumHekimleri", groups.get(2), "ENERKEN", best < 0 ? null : GROUPS[best]);
    }

    /** detayliHekimAra and hekimAra: doctors by place, clinic and name, paged. */
    private static void hekimAra(Data d, Req r, Res res) {
        String kurum = r.p("kurumKodu"), klinik = r.p("klinikKodu"), kelime = Data.fold(r.p("anahtarKelime"));
        LocalDate from = Data.day(String.valueOf(r.p("baslangicTarihi"))), to = Data.day(String.valueOf(r.p("bitisTarihi")));
        List<Hekim> list = new ArrayList<>();
        for (Hekim h : d.hekimler.values()) {
            Kurum k = d.kurum(h.kurum);
            if (k.tur != 98 && ilde(k, r.i("ilId", 0)) && (r.i("ilceId", 0) <= 0 || Data.num(k.ilce) == r.i("ilceId", 0))
                    && (Data.any(kurum) || String.valueOf(h.kurum).equals(kurum.trim()))
                    && (Data.any(klinik) || h.klinik.equals(klinik.trim()))
                    && (Data.fold(h.adSoyad()).contains(kelime) || Data.fold(d.klinik(h.klinik).ad).contains(kelime)))
                list.add(h);
        }
        list.sort((a, b) -> Data.ALPHA.compare(a.adSoyad(), b.adSoyad()));
        List<Object> out = new ArrayList<>();
        for (Hekim h : Data.page(list, r.i("sayfaIndex", 1), r.i("sayfadakiKayitSayisi", 10)))
            out.add(d.hekimJson(h, from, to, r.session.token));
        res.result = out;
    }

    // ---- hours, locks and booking ----

    /** Up to three working days from tarih (not before today), each with its hours and slots. */
    private static void calismaSaatleri(Data d, Req r, Res res) {
        Hekim h = d.hekim(r.p("hekimTcNo"));
        int aksiyon = r.i("aksiyonKodu", 1);
        if (h == null || !Data.yapar(h, aksiyon)) {
            res.fail(h == null ? "Hekim bulunamadı." : "Seçtiğiniz hekimin bu randevu türünde çalışma cetveli bulunmamaktadır.");
            return;
        }
        r.session.aksiyon = aksiyon;
        LocalDate g = Data.day(String.valueOf(r.p("tarih")));
        if (g == null || g.isBefore(d.ilkGun())) g = d.ilkGun();
        List<Object> gunler = new ArrayList<>();
        for (; !g.isAfter(d.sonGun()) && gunler.size() < 3; g = g.plusDays(1))
            if (!Data.slotlar(h, g).isEmpty()) gunler.add(gun(d, h, g, aksiyon, "true".equals(r.p("ekmi")), r.session.token));
        if (gunler.isEmpty()) {
            res.ok = false;
            res.warnings.add("Hekimin seçilen tarihten sonra randevuya açık çalışma cetveli bulunmamaktadır.");
            return;
        }
        res.result = gunler;
    }

    /** DoctorHoursModel for one day: one schedule, its hours, and their slots; with ekmi also its ek hour. */
    private static Map<String, Object> gun(Data d, Hekim h, LocalDate g, int aksiyon, boolean ekmi, String token) {
        Kurum k = d.kurum(h.kurum);
        int cetvel = d.cetvel(h, g);
        Map<String, List<Object>> slotlar = new LinkedHashMap<>();
        Map<String, Boolean> bos = new LinkedHashMap<>();
        for (LocalTime t : Data.slotlar(h, g)) {
            String saat = String.format("%02d:00", t.getHour());
            boolean dolu = d.dolu(h, LocalDateTime.of(g, t), token);
            slotlar.computeIfAbsent(saat, x -> new ArrayList<>()).add(m("slot", Data.HOUR.format(t),
                    "slotBitis", Data.HOUR.format(t.plusMinutes(h.sure)), "randevuVarMi", dolu,
                    "calismaCetveliUsoId", cetvel, "aksiyonKodu", aksiyon, "ekmi", false));
            bos.merge(saat, !dolu, Boolean::logicalOr);
        }
        List<Object> saatler = new ArrayList<>();
        for (String saat : slotlar.keySet())
            saatler.add(m("saat", saat, "randevuAlanabilirMi", bos.get(saat), "ekmi", false, "aksiyonKodu", aksiyon,
                    "tedaviSuresi", h.sure, "listSlotlar", slotlar.get(saat)));
        LocalTime ek = ekmi ? Data.ek(h, g) : null;
        if (ek != null) {
            boolean dolu = d.dolu(h, LocalDateTime.of(g, ek), token);
            saatler.add(m("saat", Data.HOUR.format(ek), "randevuAlanabilirMi", !dolu, "ekmi", true, "aksiyonKodu", aksiyon,
                    "listSlotlar", list(m("slot", Data.HOUR.format(ek), "slotBitis", h.ek.substring(6), "randevuVarMi", dolu,
                            "calismaCetveliUsoId", cetvel, "aksiyonKodu", aksiyon, "ekmi", true))));
        }
        return m("calismaTarihiFormatted", Data.DOT.format(g) + " " + Data.DAY_NAME.format(g),
                "calismaTarihiForId", Data.DOT.format(g), "kurumTurKodu", k.tur, "uyariMesajiList", k.uyarilar,
                "hekimPoliklinikCetvelList", list(m("aksiyonKodu", aksiyon, "hekimAdSoyad", h.adSoyad(),
                        "hekimKimlikNo", h.tc, "klinikKodu", Data.num(h.klinik), "kurumTurKodu", k.tur,
                        "poliklinikDetayAdi", h.pol, "ekmi", false, "uyariMesajiList", k.uyarilar,
                        "calismaCetveliUsoid", cetvel, "tedaviSuresi", h.sure, "listSaatler", saatler)));
    }

    /** Locks a free slot for the session for ten minutes; a session holds one lock at a time. */
    private static void kilitle(Data d, Req r, Res res) {
        Hekim h = d.hekim(r.p("hekimTcNo"));
        LocalDateTime t = Data.dayTime(String.valueOf(r.p("baslangicZamani")));
        boolean ek = "true".equals(r.p("ekmi"));
        if (h == null || t == null || t.toLocalDate().isBefore(d.ilkGun()) || t.toLocalDate().isAfter(d.sonGun())
                || !(ek ? t.toLocalTime().equals(Data.ek(h, t.toLocalDate())) : Data.slotlar(h, t.toLocalDate()).contains(t.toLocalTime()))
                || r.i("cetvelUsoId", -1) != d.cetvel(h, t.toLocalDate())) {
            res.fail("Seçtiğiniz randevu saati geçersizdir. Lütfen yeniden seçiniz.");
            return;
        }
        if (d.dolu(h, t, r.session.token)) {
            res.fail(TAKEN);
            return;
        }
        d.kilitler.values().removeIf(k -> k.token.equals(r.session.token));
        Kilit k = new Kilit();
        k.token = r.session.token;
        k.hekim = h;
        k.zaman = t;
        k.cetvel = d.cetvel(h, t.toLocalDate());
        k.aksiyon = r.session.aksiyon;
        k.ek = ek;
        k.bitis = Instant.now().plusSeconds(600);
        d.kilitler.put(h.tc + "|" + t, k);
        res.result = m("EkRandevuMu", ek, "EkRandevuMuMessage", ek ? EK : null, "GoruntuluRandevuMu", h.goruntulu,
                "GoruntuluRandevuMessage", h.goruntulu ? h.adSoyad() + " bu saatte <b>görüntülü muayene</b> de yapmaktadır. "
                        + "Randevunuzu görüntülü muayene olarak almak ister misiniz?" : null);
    }

    /** Books the slot this session locked, when it is still free. */
    private static void randevuAl(Data d, Req r, Res res) {
        LocalDateTime t = Data.dayTime(String.valueOf(r.p("randevu_baslangic")));
        Kilit k = null;
        for (Kilit x : d.kilitler.values())
            if (x.token.equals(r.session.token) && x.bitis.isAfter(Instant.now())) k = x;
        if (k == null || !k.zaman.equals(t) || !String.valueOf(k.cetvel).equals(r.p("cetvelUsoId"))) {
            res.fail("Randevu saatinin seçim süresi dolmuştur. Lütfen randevu saatini yeniden seçiniz.");
            return;
        }
        d.kilitler.remove(k.hekim.tc + "|" + t);
        if (d.alinmis(k.hekim, t)) {
            res.fail(TAKEN);
            return;
        }
        Randevu rv = yeniRandevu(d, r.v.tc, k.hekim, t, k.aksiyon);
        rv.ek = k.ek;
        res.result = list(d.randevuJson(rv));
        res.info(Data.DOT_TIME.format(t) + " tarihli randevunuz başarıyla oluşturulmuştur. Randevu numaranız (HRN): " + rv.hrn());
    }

    static Randevu yeniRandevu(Data d, String tc, Hekim h, LocalDateTime t, int aksiyon) {
        Randevu rv = new Randevu();
        rv.id = ++d.sonRandevuId;
        rv.tc = tc;
        rv.hekim = h.tc;
        rv.saat = Data.HOUR.format(t);
        rv.zaman = t;
        rv.aksiyon = aksiyon;
        d.seed.randevular.add(rv);
        return rv;
    }

    /** Upcoming (not cancelled, not started) or past appointments, nearest first. */
    static List<Object> randevular(Data d, Vatandas v, boolean aktif) {
        List<Randevu> list = new ArrayList<>();
        for (Randevu rv : d.seed.randevular)
            if (rv.tc.equals(v.tc) && (!"iptal".equals(rv.durum) && rv.zaman.isAfter(LocalDateTime.now())) == aktif) list.add(rv);
        list.sort(aktif ? Comparator.comparing(x -> x.zaman) : Comparator.comparing((Randevu x) -> x.zaman).reversed());
        List<Object> out = new ArrayList<>();
        for (Randevu rv : list) out.add(d.randevuJson(rv));
        return out;
    }

    private static void iptal(Data d, Req r, Res res) {
        Randevu rv = d.randevu(r.v, r.p("HRN"));
        if (rv == null || "iptal".equals(rv.durum) || !rv.zaman.isAfter(LocalDateTime.now())) {
            res.fail("İptal edilebilecek bir randevunuz bulunamadı.");
            return;
        }
        rv.durum = "iptal";
        rv.degisiklik = null;
        res.result = list(d.randevuJson(rv));
        res.info(rv.hrn() + " numaralı " + Data.DOT_TIME.format(rv.zaman) + " tarihli randevunuz iptal edilmiştir.");
        ProfileApi.bosaldi(d, d.hekim(rv.hekim), rv.zaman, rv.ek, r.v.tc);
    }
}
