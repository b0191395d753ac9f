/*
 * Part of the stand-in for the app's REST server, which can't be had here. Profile, contact and
 * preferences, authorised persons, reminder requests, freed-slot offers, announcements, feedback
 * and notification consent.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import stubserver.Data.Eposta;
import stubserver.Data.Hekim;
import stubserver.Data.Kod;
import stubserver.Data.Kurum;
import stubserver.Data.Talep;
import stubserver.Data.Teklif;
import stubserver.Data.Vatandas;
import stubserver.StubServer.Req;
import stubserver.StubServer.Res;

import static stubserver.StubServer.m;

class ProfileApi {

    static void register(StubServer s) {
        s.on("kimlikBilgileriniGetir", true, ProfileApi::kimlik);
        s.on("kimlikBilgileriniMernistenGuncelle", true, (d, r, res) -> {
            Vatandas n = d.nufus.get(r.v.tc);
            r.v.ad = n.ad;
            r.v.soyad = n.soyad;
            r.v.cinsiyet = n.cinsiyet;
            r.v.anneAdi = n.anneAdi;
            r.v.babaAdi = n.babaAdi;
            r.v.dogumTarihi = n.dogumTarihi;
            r.v.dogumYeri = n.dogumYeri;
            res.result = true;
        });
        s.on("haberlesmeBilgilerimiGuncelle", true, (d, r, res) -> {
            JsonObject tel = AuthApi.json(r.p("tel"));
            String cep = Data.phone(AuthApi.text(tel, "cep"));
            if (cep == null || !cep.equals(r.v.cepTel)) r.v.cepTelDogrulandi = false;
            r.v.cepTel = cep;
            r.v.sabitTel = Data.phone(AuthApi.text(tel, "sabit"));
            res.result = true;
        });
        s.on("parolaGuncelle", true, (d, r, res) -> {
            if (!r.v.sifre.equals(r.p("sifre")) || r.p("yeniSifre") == null) {
                res.fail("Mevcut parolanızı hatalı girdiniz.");
                return;
            }
            r.v.sifre = r.p("yeniSifre");
            res.result = true;
        });
        s.on("guvenlikBilgisiGuncelle", true, (d, r, res) -> {
            r.v.guvenlikSorusu = r.i("guvenlikSorusu", 0);
            r.v.guvenlikCevabi = r.p("guvenlikCevabi");
            r.v.guvenlikSorusuMetin = r.p("guvenlikSorusuMetin");
            r.v.guvenlikResmi = r.i("guvenlikResmi", 0);
            res.result = true;
        });
        s.on("findBilgilendirmeTercihi", true, (d, r, res) -> {
            Integer sms = r.v.tercih.get("sms"), ivr = r.v.tercih.get("ivr"), eposta = r.v.tercih.get("eposta");
            res.result = m("sms", sms, "ivr", ivr, "eposta", eposta, "smsIle", sms != null && sms == 1,
                    "ivrIle", ivr != null && ivr == 1, "epostaIle", eposta != null && eposta == 1,
                    "smsUyari", d.metin("smsUyari"), "ivrUyari", d.metin("ivrUyari"), "epostaUyari", d.metin("epostaUyari"));
        });
        s.on("updateBilgilendirmeTercihi", true, (d, r, res) -> {
            r.v.tercih.put("sms", "true".equals(r.p("smsIle")) ? 1 : 0);
            r.v.tercih.put("ivr", "true".equals(r.p("ivrIle")) ? 1 : 0);
            r.v.tercih.put("eposta", "true".equals(r.p("ePostaIle")) ? 1 : 0);
            res.result = true;
            res.info("Bilgilendirme tercihleriniz kaydedilmiştir.");
        });
        s.on("enabizYetkiSorgulama", true, (d, r, res) -> {
            List<Object> list = new ArrayList<>();
            for (String tc : r.v.yetkiliOldugu) {
                Vatandas p = d.vatandas(tc);
                String token = d.token();
                d.kodlar.put("vekil|" + token, new Kod(r.v.tc, null, tc, 60));
                list.add(m("ad", p.ad + " " + p.soyad, "tcKimlikNo", p.tc, "hastaId", p.hastaId,
                        "yetkiliTcKimlikNo", r.v.tc, "token", token));
            }
            res.result = m("yetkilendirilmisKisiler", list, "eNabizYetkilendirilmisBilgilendirmeTitle", d.metin("enabizBaslik"));
        });
        s.on("bosRandevu/hatirlatma/getir", true, (d, r, res) -> {
            List<Object> list = new ArrayList<>();
            for (Talep t : d.seed.talepler) if (t.tc.equals(r.v.tc)) list.add(d.talepJson(t));
            if (list.isEmpty()) res.info(d.metin("talepYok"));
            res.result = m("bilgilendirmeMetni", d.metin("talepBilgi"), "hatirlatmaTalepleri", list);
        });
        s.on("bosRandevu/hatirlatma/kaydet", true, ProfileApi::talepKaydet);
        s.on("bosRandevu/hatirlatma/sil", true, (d, r, res) -> {
            Talep t = talep(d, r);
            if (t != null) d.seed.talepler.remove(t);
            res.result = t != null;
            res.info(t != null ? "Hatırlatma talebiniz silinmiştir." : "Hatırlatma talebi bulunamadı.");
        });
        s.on("bosRandevu/hatirlatma/yenile", true, (d, r, res) -> {
            Talep t = talep(d, r);
            if (t == null) {
                res.fail("Hatırlatma talebi bulunamadı.");
                return;
            }
            t.gecerlilik = Data.today().plusDays(d.seed.periyod);
            res.result = true;
            res.info("Hatırlatma talebinizin geçerlilik süresi " + Data.DOT.format(t.gecerlilik) + " tarihine kadar uzatılmıştır.");
        });
        s.on("bosRandevu/hatirlatma/info", true, (d, r, res) -> {
            Talep t = talep(d, r);
            if (t == null) {
                res.fail("Hatırlatma talebi bulunamadı.");
                return;
            }
            Hekim h = d.hekim(t.iptalHekim);
            res.result = true;
            res.info(t.gecerlilik.isBefore(Data.today())
                    ? "Hatırlatma talebinizin geçerlilik süresi " + Data.DOT.format(t.gecerlilik) + " tarihinde sona ermiştir."
                    : h != null ? "Talebinize uygun boş randevu bulunmuştur: " + h.adSoyad() + "."
                    : "Hatırlatma talebiniz " + Data.DOT.format(t.gecerlilik) + " tarihine kadar geçerlidir.");
        });
        s.on("bosRandevu/getir", false, (d, r, res) -> {
            Teklif o = teklif(d, r.p("randevuAnahtari"));
            if (o == null) {
                res.fail("Randevu teklifinin süresi dolmuştur veya teklif geçersizdir.");
                return;
            }
            Hekim h = d.hekim(o.hekim);
            Vatandas v = d.vatandas(o.tc);
            res.result = m("ADSOYAD", v.ad + " " + v.soyad, "AD", v.ad, "SOYAD", v.soyad, "KURUMADI", d.kurum(h.kurum).ad,
                    "KLINIKADI", d.klinik(h.klinik).ad, "KLINIKKODU", h.klinik, "MUAYENEYERI", h.pol,
                    "HEKIMADSOYAD", h.adSoyad(), "HEKIMCINSIYET", h.cinsiyet, "RANDEVUZAMANI", Data.DOT_TIME.format(o.zaman),
                    "RANDEVUSAATI", Data.HOUR.format(o.zaman),
                    "RANDEVUBITISZAMANI", o.ek ? h.ek.substring(6) : Data.HOUR.format(o.zaman.plusMinutes(h.sure)),
                    "RANDEVUTURU", d.randevuTuru(1), "EKMI", o.ek ? 1 : 0, "AKSIYONKODU", 1,
                    "EKRANDEVUMUMESSAGE", o.ek ? BookingApi.EK : "",
                    "DURUM", d.alinmis(h, o.zaman) ? "DOLU" : "BOS", "GECERLI", "1");
        });
        s.on("bosRandevu/onay", false, (d, r, res) -> {
            Teklif o = teklif(d, r.p("randevuAnahtari"));
            if (o == null) {
                res.fail("Randevu teklifinin süresi dolmuştur veya teklif geçersizdir.");
                return;
            }
            d.seed.teklifler.remove(o);
            Hekim h = d.hekim(o.hekim);
            if (d.dolu(h, o.zaman, null)) {
                res.fail(BookingApi.TAKEN);
                return;
            }
            Data.Randevu rv = BookingApi.yeniRandevu(d, o.tc, h, o.zaman, 1);
            rv.ek = o.ek;
            d.seed.talepler.removeIf(t -> t.tc.equals(o.tc) && h.tc.equals(t.iptalHekim));
            res.result = true;
            res.info(Data.DOT_TIME.format(o.zaman) + " tarihli randevunuz oluşturulmuştur. Randevu numaranız (HRN): " + rv.hrn());
        });
        s.on("duyurulariGetir", true, (d, r, res) -> {
            List<Object> list = new ArrayList<>();
            for (Data.Duyuru a : d.seed.duyurular)
                if (a.baslangic <= 0 && a.bitis >= 0)
                    list.add(m("duyuruId", a.id, "duyuruBaslik", a.baslik, "duyuruAciklama", a.aciklama,
                            "duyuruBaslangicTarihi", Data.DOT.format(Data.today().plusDays(a.baslangic)),
                            "duyuruBitisTarihi", Data.DOT.format(Data.today().plusDays(a.bitis))));
            res.result = list;
        });
        s.on("bizeYazinKonular", true, (d, r, res) -> res.result = d.seed.konular);
        s.on("bizeYazinKaydet", true, (d, r, res) -> {
            if (r.p("mesaj") == null || r.p("mesaj").trim().isEmpty()) {
                res.fail("Lütfen mesajınızı yazınız.");
                return;
            }
            d.geriBildirimler.add(m("tc", r.v.tc, "ad", r.p("ad"), "soyad", r.p("soyad"), "ePosta", r.p("ePosta"),
                    "iletisimNumarasi", r.p("iletisimNumarasi"), "konu", r.p("konu"), "konuId", r.p("konuId"), "mesaj", r.p("mesaj")));
            res.result = true;
            res.info("Mesajınız alınmıştır. İlginiz için teşekkür ederiz.");
        });
        s.on("findPeriyod", false, (d, r, res) -> res.result = m("periyod", d.seed.periyod));
        s.on("bildirimGuncelle", true, (d, r, res) -> {
            r.v.bildirimOnay = r.p("bildirimOnay");
            r.v.fireBaseId = r.p("fireBaseId");
            res.result = true;
        });
        s.on("bildirimOkundu", true, (d, r, res) -> {
            d.okunanBildirimler.add(r.p("messageId"));
            res.result = true;
        });
    }

    private static void kimlik(Data d, Req r, Res res) {
        Vatandas v = r.v;
        Eposta e = d.birincil(v);
        List<Object> tel = new ArrayList<>();
        if (v.cepTel != null) tel.add(m("TelefonNo", v.cepTel, "TelefonTipi", 3, "Aktif", "1"));
        if (v.sabitTel != null) tel.add(m("TelefonNo", v.sabitTel, "TelefonTipi", 1, "Aktif", "1"));
        res.result = m("hastaBilgileri", m("hasta_TcNo", v.tc, "hasta_Id", v.hastaId, "hasta_Adi", v.ad,
                "hasta_Soyadi", v.soyad, "hasta_Cinsiyeti", v.cinsiyet, "hasta_AnneAdi", v.anneAdi, "hasta_BabaAdi", v.babaAdi,
                "hasta_DogumTarihi", v.dogumTarihi, "hasta_DogumYeri", v.dogumYeri,
                "kaydeden_Email", e == null ? null : e.eposta, "hasta_IletisimBilgileri", tel),
                "cepTelDogrulandi", v.cepTelDogrulandi, "ePostaDogrulandi", e != null && "1".equals(e.durum));
    }

    private static Talep talep(Data d, Req r) {
        for (Talep t : d.seed.talepler) if (t.tc.equals(r.v.tc) && t.usoid.equals(r.p("usoid"))) return t;
        return null;
    }

    private static Teklif teklif(Data d, String anahtar) {
        for (Teklif o : d.seed.teklifler)
            if (o.anahtar.equals(anahtar) && o.zaman.isAfter(LocalDateTime.now())) return o;
        return null;
    }

    private static void talepKaydet(Data d, Req r, Res res) {
        Talep t = new Talep();
        t.tc = r.v.tc;
        t.ilKodu = Data.any(r.p("ilKodu")) ? null : r.p("ilKodu");
        t.semtPolKodu = Data.any(r.p("semtPolKodu")) ? null : r.p("semtPolKodu");
        t.kurum = Data.any(r.p("kurumKodu")) ? Data.num(t.semtPolKodu) : Data.num(r.p("kurumKodu"));
        t.klinik = Data.any(r.p("klinikKodu")) ? null : r.p("klinikKodu").trim();
        t.hekim = Data.any(r.p("hekimKimlikNo")) ? null : r.p("hekimKimlikNo").trim();
        t.tip = r.p("hatirlatmaSaatTipi");
        for (Talep x : d.seed.talepler)
            if (x.tc.equals(t.tc) && x.kurum == t.kurum && String.valueOf(x.klinik).equals(String.valueOf(t.klinik))
                    && String.valueOf(x.hekim).equals(String.valueOf(t.hekim)) && "1".equals(x.islemDurumu)
                    && !x.gecerlilik.isBefore(Data.today())) {
                res.warnings.add("Bu kriterlere uygun aktif bir hatırlatma talebiniz bulunmaktadır.");
                res.result = false;
                return;
            }
        t.usoid = String.valueOf(++d.sonId);
        t.gecerlilik = Data.today().plusDays(d.seed.periyod);
        d.seed.talepler.add(t);
        res.result = true;
        res.info("Hatırlatma talebiniz " + Data.DOT.format(t.gecerlilik)
                + " tarihine kadar geçerli olmak üzere kaydedilmiştir. Uygun randevu oluştuğunda bildirim ile haberdar edileceksiniz.");
    }

    /**
     * A slot was freed: the first open reminder request it fits is marked as matched, and its
     * citizen gets an offer whose key goes out as a notification (subject 4, type 2, data = key).
     */
    static void bosaldi(Data d, Hekim h, LocalDateTime t, boolean ek, String iptalEden) {
        Kurum k = d.kurum(h.kurum);
        for (Talep tp : d.seed.talepler) {
            if (!"1".equals(tp.islemDurumu) || tp.gecerlilik.isBefore(Data.today()) || tp.tc.equals(iptalEden)) continue;
            boolean yer = tp.kurum == 0 ? tp.ilKodu == null || tp.ilKodu.equals(k.il) : tp.kurum == k.kod || tp.kurum == k.ana;
            if (!yer || (tp.klinik != null && !tp.klinik.equals(h.klinik)) || (tp.hekim != null && !tp.hekim.equals(h.tc))) continue;
            // a request for a named doctor is offered that doctor's hours, another one the clinic's doctors
            tp.iptalMi = tp.hekim != null;
            tp.islemDurumu = tp.iptalMi ? "2" : "3";
            tp.iptalHekim = h.tc;
            Teklif o = new Teklif();
            o.anahtar = d.token().substring(0, 12).toUpperCase(Data.TR);
            o.tc = tp.tc;
            o.hekim = h.tc;
            o.zaman = t;
            o.ek = ek;
            d.seed.teklifler.add(o);
            d.gonder("BILDIRIM", tp.tc, "subject=4 type=2 data=" + o.anahtar + " | " + d.metin("bosRandevuBildirim"));
            return;
        }
    }
}
