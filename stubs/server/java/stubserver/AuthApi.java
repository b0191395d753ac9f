/*
 * Part of the stand-in for the app's REST server, which can't be had here. Login, registration,
 * password resets, phone and e-mail verification, policies, look-ups and e-mail addresses.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import stubserver.Data.Eposta;
import stubserver.Data.Kod;
import stubserver.Data.Vatandas;
import stubserver.StubServer.Req;
import stubserver.StubServer.Res;

import static stubserver.StubServer.m;

class AuthApi {

    static final String NOT_MEMBER = "Sistem kaydınız bulunamamıştır. Lütfen üye olunuz.";
    static final String BAD_CODE = "Doğrulama kodu hatalı veya süresi dolmuştur.";
    static final String BAD_KEY = "Parola yenileme bağlantısının süresi dolmuş veya bağlantı geçersizdir.";

    static void register(StubServer s) {
        s.on("vatandasGiris", false, AuthApi::login);
        s.on("vatandasGirisToken", false, AuthApi::loginToken);
        s.on("vatandasCikis", true, (d, r, res) -> {
            d.sessions.remove(r.session.token);
            d.kilitler.values().removeIf(k -> k.token.equals(r.session.token));
            res.result = true;
        });
        s.on("findParametre", false, (d, r, res) -> {
            res.result = d.seed.parametreler.get(r.p("parametreAdi"));
            if (res.result == null) res.fail("Parametre bulunamadı.");
        });
        s.on("pinDogrulama", false, AuthApi::pin);
        s.on("vatandasUyemi", false, (d, r, res) -> {
            Vatandas v = d.vatandas(r.p("tcno"));
            res.result = v != null && v.sifre != null;
        });
        s.on("vatandasDogrumu", false, (d, r, res) -> res.result = kimlik(d, r) != null);
        s.on("yeniUyeKaydiOlustur", false, AuthApi::uyeOl);
        s.on("guvenlikSorusuGetir", false, (d, r, res) -> res.result = d.seed.guvenlikSorulari);
        s.on("guvenlikResmiGetir", false, (d, r, res) -> res.result = d.seed.guvenlikResimleri);
        s.on("kimlikBilgileriIleGuvenlikVarmi", false, (d, r, res) -> {
            Vatandas v = d.vatandas(r.p("tcno"));
            res.result = m("guvenlikKontroluVarmi", v != null && v.sifre != null && v.guvenlikCevabi != null);
        });
        s.on("kimlikBilgileriIleGuvenlikSorusuGetir", false, AuthApi::soruGetir);
        s.on("parolamiUnuttumKimlikBilgileriIle", false, AuthApi::sifirlaKimlikle);
        s.on("parolamiUnuttumEPostaIle", false, AuthApi::sifirlaEpostayla);
        s.on("parolamiUnuttumKoduSMSIleGonder", false, AuthApi::sifirlaSms);
        s.on("parolamiUnuttumKoduSMSIleTekrarGonder", false, AuthApi::sifirlaSms);
        s.on("parolamiUnuttumKodunuDogrula", false, AuthApi::smsKoduDogrula);
        s.on("keyDogrula", false, (d, r, res) -> {
            Kod k = anahtar(d, r.p("token"), r.p("hastaKey"), r.p("tcNo"));
            if (k == null) res.fail(BAD_KEY);
            else res.result = m("gecerlilikSuresi", (int) Math.max(1, (k.bitis.toEpochMilli() - System.currentTimeMillis()) / 60000));
        });
        s.on("parolaYenile", false, (d, r, res) -> {
            Kod k = anahtar(d, r.p("key"), r.p("hastaKey"), r.p("tcno"));
            if (k == null || r.p("sifre") == null) {
                res.fail(BAD_KEY);
                return;
            }
            d.kodlar.remove("anahtar|" + r.p("key"));
            d.vatandas(k.tc).sifre = r.p("sifre");
            d.vatandas(k.tc).hataliGiris = 0;
            res.result = true;
            res.info("Parolanız başarıyla güncellenmiştir.");
        });
        s.on("ePostaDogrulama", false, (d, r, res) -> {
            Kod k = d.kodlar.get("eposta|" + r.p("dogrulamaKodu"));
            Eposta e = k == null || !k.valid() ? null : eposta(d.vatandas(k.tc), k.ek);
            if (e == null || (r.p("hastaKey") != null && !r.p("hastaKey").equals(k.deger))) {
                res.fail("E-posta doğrulama bağlantısı geçersiz veya süresi dolmuştur.");
                return;
            }
            d.kodlar.remove("eposta|" + r.p("dogrulamaKodu"));
            e.durum = "1";
            res.result = true;
            res.info(e.eposta + " e-posta adresiniz doğrulanmıştır.");
        });
        s.on("dogrulamaSmsGonder", true, (d, r, res) -> {
            String tel = Data.phone(r.p("telefonNo"));
            if (tel == null) {
                res.fail("Geçerli bir cep telefonu numarası giriniz.");
                return;
            }
            String kod = d.kod();
            d.kodlar.put("tel|" + r.v.tc, new Kod(r.v.tc, kod, tel, 3));
            d.gonder("SMS", tel, "Cep telefonu doğrulama kodunuz: " + kod);
            res.result = m("gecerlilikSuresi", 3);
        });
        s.on("telefonOnayla", true, (d, r, res) -> {
            Kod k = d.kodlar.get("tel|" + r.v.tc);
            if (k == null || !k.valid() || !k.deger.equals(r.p("dogrulamaKodu"))) {
                res.fail(BAD_CODE);
                return;
            }
            d.kodlar.remove("tel|" + r.v.tc);
            r.v.cepTel = k.ek;
            r.v.cepTelDogrulandi = true;
            res.result = true;
            res.info("Cep telefonu numaranız doğrulanmıştır.");
        });
        s.on("dogrulamaMailiGonder", true, (d, r, res) -> {
            Eposta e = d.birincil(r.v);
            for (Eposta x : r.v.epostalar) if (x.eposta.equalsIgnoreCase(String.valueOf(r.p("ePosta")))) e = x;
            if (e == null) {
                res.fail("Kayıtlı e-posta adresiniz bulunmamaktadır.");
                return;
            }
            d.dogrulamaLinki(r.v, e);
            res.result = true;
            res.info("Doğrulama bağlantısı <b>" + e.eposta + "</b> adresine gönderilmiştir.");
        });
        s.on("gizlilikPolitikasiGetir", false, (d, r, res) -> res.result = m("gizlilikPolitikasiArray", d.seed.gizlilikPolitikasi));
        s.on("gizlilikPolitikasiOnayla", true, (d, r, res) -> {
            r.v.gizlilikOnayli = true;
            res.result = true;
            res.info("Gizlilik politikası onayınız kaydedilmiştir.");
        });
        s.on("zorunluIletisimPolitikasiGetir", false,
                (d, r, res) -> res.result = m("dogrulamaHatirlatmaArray", d.seed.zorunluIletisimPolitikasi));
        s.on("lookUpGetir", false, (d, r, res) -> {
            res.result = r.p("kod") == null ? null : d.seed.lookUp.get(r.p("kod"));
            if (res.result == null) res.fail("Kayıt bulunamadı.");
        });
        s.on("eposta/getir", true, AuthApi::epostalar);
        s.on("eposta/kaydetGuncelle", true, AuthApi::epostaKaydet);
        s.on("eposta/sil", true, (d, r, res) -> {
            Eposta e = eposta(r.v, r.p("usoid"));
            if (e == null || e.birincil) {
                res.fail(e == null ? "E-posta adresi bulunamadı." : "Birincil e-posta adresiniz silinemez.");
                return;
            }
            r.v.epostalar.remove(e);
            res.result = true;
            res.info(e.eposta + " e-posta adresiniz silinmiştir.");
        });
        s.on("eposta/birincilYap", true, (d, r, res) -> {
            Eposta e = eposta(r.v, r.p("usoid"));
            if (e == null) {
                res.fail("E-posta adresi bulunamadı.");
                return;
            }
            birincilYap(r.v, e);
            res.result = true;
            res.info(e.eposta + " birincil e-posta adresiniz olarak belirlenmiştir.");
        });
    }

    private static void login(Data d, Req r, Res res) {
        Vatandas v = d.vatandas(r.p("tcno"));
        if (v == null || v.sifre == null) {
            res.fail(NOT_MEMBER);
            res.result = m("errorCode", 0);
        } else if (!v.sifre.equals(r.p("sifre"))) {
            v.hataliGiris++;
            boolean cok = v.hataliGiris >= 3;
            res.fail(cok ? "Parolanızı " + v.hataliGiris + " kez hatalı girdiniz. Parolanızı unuttuysanız yenileyebilirsiniz."
                    : "T.C. Kimlik Numaranız veya parolanız hatalıdır.");
            res.result = m("errorCode", cok ? 100 : 0);
        } else {
            v.hataliGiris = 0;
            res.result = d.girisJson(v, d.oturumAc(v.tc));
        }
    }

    /**
     * Login by token: the session's own token gives its citizen back (a refresh, or the return
     * from acting for someone), and a proxy token from enabizYetkiSorgulama opens a session for the
     * person it names, when tcno is the authorised citizen's.
     */
    private static void loginToken(Data d, Req r, Res res) {
        String tc = r.p("tcno");
        Kod vekil = d.kodlar.get("vekil|" + r.p("token"));
        if (r.session != null && r.session.tc.equals(tc)) {
            res.result = d.girisJson(r.v, r.session.token);
        } else if (vekil != null && vekil.valid() && vekil.tc.equals(tc) && d.vatandas(vekil.ek) != null) {
            res.result = d.girisJson(d.vatandas(vekil.ek), d.oturumAc(vekil.ek));
        } else {
            res.fail(StubServer.SESSION_EXPIRED);
            res.result = m("errorCode", 0);
        }
    }

    private static void pin(Data d, Req r, Res res) {
        Vatandas v = d.vatandas(r.p("tcNo"));
        if (v == null || v.pin == null || !v.pin.equals(r.p("pinDogrulamaKodu"))) {
            res.fail("T.C. Kimlik Numaranız veya PIN kodunuz hatalıdır.");
            return;
        }
        v.sifre = "Gcc" + d.kod();
        v.hataliGiris = 0;
        d.gonder("SMS", v.cepTel != null ? v.cepTel : v.tc, "Geçici parolanız: " + v.sifre);
        res.result = true;
        res.info(v.cepTel != null ? "Geçici parolanız <b>" + Data.gizle(v.cepTel) + "</b> numaralı cep telefonunuza SMS ile gönderilmiştir."
                : "Geçici parolanız oluşturulmuştur.");
    }

    /** The registry record that tcno, ad and soyad (and dogumTarihi, when given) name. */
    private static Vatandas kimlik(Data d, Req r) {
        Vatandas n = d.nufus.get(String.valueOf(r.p("tcno")).trim());
        if (n == null || !Data.same(n.ad, r.p("ad")) || !Data.same(n.soyad, r.p("soyad"))) return null;
        java.time.LocalDate dogum = r.p("dogumTarihi") == null ? null : Data.day(r.p("dogumTarihi"));
        return r.p("dogumTarihi") == null || Data.day(n.dogumTarihi).equals(dogum) ? n : null;
    }

    private static void uyeOl(Data d, Req r, Res res) {
        Vatandas v = kimlik(d, r) == null ? null : d.vatandas(r.p("tcno"));
        if (v == null) {
            res.fail("Kimlik bilgileriniz doğrulanamamıştır. Lütfen bilgilerinizi kontrol ediniz.");
            return;
        }
        if (v.sifre != null) {
            res.fail("Sistemde kaydınız bulunmaktadır. Parolanızı unuttuysanız yenileyebilirsiniz.");
            return;
        }
        JsonObject tel = json(r.p("iletisimBilgileri"));
        v.cepTel = Data.phone(text(tel, "ceptel"));
        v.sabitTel = Data.phone(text(tel, "sabit"));
        v.cepTelDogrulandi = false;
        v.sifre = r.p("sifre");
        v.guvenlikSorusu = r.i("guvenlikSorusu", 0);
        v.guvenlikSorusuMetin = r.p("guvenlikSorusuMetin");
        v.guvenlikCevabi = r.p("guvenlikCevabi");
        v.guvenlikResmi = r.i("guvenlikResmi", 0);
        v.gizlilikOnayli = v.randevuAlabilir = v.bosRandevuHatirlat = true;
        v.epostalar.clear();
        if (r.p("email") != null && !r.p("email").trim().isEmpty()) {
            Eposta e = yeniEposta(d, r.p("email"), r.p("emailTipi"));
            e.birincil = true;
            v.epostalar.add(e);
            d.dogrulamaLinki(v, e);
        }
        res.result = true;
        res.info("Üyelik kaydınız başarıyla oluşturulmuştur. T.C. Kimlik Numaranız ve parolanız ile giriş yapabilirsiniz.");
    }

    private static void soruGetir(Data d, Req r, Res res) {
        Vatandas v = kimlik(d, r) == null ? null : d.vatandas(r.p("tcno"));
        if (v == null || v.sifre == null || v.guvenlikCevabi == null) {
            res.fail("Girdiğiniz kimlik bilgileri sistemdeki kayıtlarla eşleşmemektedir.");
            return;
        }
        String soru = v.guvenlikSorusuMetin;
        for (Data.Soru q : d.seed.guvenlikSorulari) if (q.id == v.guvenlikSorusu && q.id != 999) soru = q.soru;
        res.result = m("guvenlikSoruId", String.valueOf(v.guvenlikSorusu), "guvenlikSorusu", soru);
    }

    private static void sifirlaKimlikle(Data d, Req r, Res res) {
        Vatandas v = kimlik(d, r) == null ? null : d.vatandas(r.p("tcno"));
        if (v == null || v.guvenlikCevabi == null || !String.valueOf(v.guvenlikSorusu).equals(r.p("guvenlikSorusu"))
                || !Data.same(v.guvenlikCevabi, r.p("guvenlikCevabi")) || v.guvenlikResmi != r.i("guvenlikResmi", -1)) {
            res.fail("Güvenlik sorusunun cevabı veya seçtiğiniz güvenlik resmi hatalıdır.");
            return;
        }
        res.result = m("onayKodu", d.sifreAnahtari(v));
    }

    private static void sifirlaEpostayla(Data d, Req r, Res res) {
        Vatandas v = d.vatandas(r.p("tcno"));
        if (v == null || v.sifre == null) {
            res.fail(NOT_MEMBER);
            return;
        }
        for (Eposta e : v.epostalar)
            if (e.eposta.equalsIgnoreCase(String.valueOf(r.p("ePosta")).trim())) {
                d.gonder("EPOSTA", e.eposta, "Parolanızı yenilemek için bağlantıya tıklayınız: mhrs://parola?k="
                        + d.sifreAnahtari(v) + "&i=" + v.hastaId);
                res.result = true;
                res.info("Parola yenileme bağlantısı " + e.eposta + " adresine gönderilmiştir.");
                return;
            }
        res.fail("Girdiğiniz e-posta adresi sistemde kayıtlı e-posta adreslerinizle eşleşmemektedir.");
    }

    private static void sifirlaSms(Data d, Req r, Res res) {
        Vatandas v = d.vatandas(r.p("tcno"));
        if (v == null || v.sifre == null) {
            res.fail(NOT_MEMBER);
        } else if (v.cepTel == null || !v.cepTel.equals(Data.phone(r.p("cepTel")))) {
            res.fail("Girdiğiniz cep telefonu numarası sistemde kayıtlı numaranızla eşleşmemektedir.");
        } else {
            String kod = d.kod();
            d.kodlar.put("sms|" + v.tc, new Kod(v.tc, kod, v.cepTel, 3));
            d.gonder("SMS", v.cepTel, "Parola yenileme doğrulama kodunuz: " + kod);
            res.result = m("gecerlilikSuresi", 3);
        }
    }

    private static void smsKoduDogrula(Data d, Req r, Res res) {
        Vatandas v = d.vatandas(r.p("tcno"));
        Kod k = v == null ? null : d.kodlar.get("sms|" + v.tc);
        if (k == null || !k.valid() || !k.deger.equals(r.p("dogrulamaKodu"))) {
            res.fail(BAD_CODE);
            return;
        }
        d.kodlar.remove("sms|" + v.tc);
        res.result = m("token", d.sifreAnahtari(v));
    }

    /** A valid reset key; hastaKey and tcNo must match it when they are sent. */
    private static Kod anahtar(Data d, String key, String hastaKey, String tc) {
        Kod k = d.kodlar.get("anahtar|" + key);
        if (k == null || !k.valid()) return null;
        if (hastaKey != null && !hastaKey.isEmpty() && !hastaKey.equals(k.deger)) return null;
        if (tc != null && !tc.isEmpty() && !tc.equals(k.tc)) return null;
        return k;
    }

    // ---- e-mail addresses ----

    static Eposta eposta(Vatandas v, String id) {
        if (v != null) for (Eposta e : v.epostalar) if (e.id.equals(id)) return e;
        return null;
    }

    private static Eposta yeniEposta(Data d, String adres, String tip) {
        Eposta e = new Eposta();
        e.id = String.valueOf(++d.sonId);
        e.eposta = adres.trim().toLowerCase(Data.TR);
        e.tip = tip == null || tip.isEmpty() ? "1" : tip;
        e.durum = "0";
        return e;
    }

    private static void birincilYap(Vatandas v, Eposta e) {
        for (Eposta x : v.epostalar) x.birincil = x == e;
        v.epostalar.remove(e);
        v.epostalar.add(0, e);
    }

    private static void epostalar(Data d, Req r, Res res) {
        List<Object> list = new ArrayList<>();
        for (Eposta e : r.v.epostalar)
            list.add(m("epostaId", e.id, "eposta", e.eposta, "tip", e.tip, "tipAciklama", d.lookUpDeger("42", e.tip),
                    "durum", e.durum, "birincilEposta", e.birincil ? "1" : "0",
                    "duzenlenemezMesaji", e.tip.equals("4") || e.tip.equals("5") ? d.metin("epostaDuzenlenemez") : null));
        res.result = m("epostaListe", list, "epostaEkleyeBilirMi", String.valueOf(list.size() < 3),
                "epostaBilgilendirmeTitle", d.metin("epostaBilgi"));
    }

    private static void epostaKaydet(Data d, Req r, Res res) {
        String adres = r.p("eposta") == null ? "" : r.p("eposta").trim().toLowerCase(Data.TR);
        if (!adres.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            res.fail("Geçerli bir e-posta adresi giriniz.");
            return;
        }
        Eposta e = eposta(r.v, r.p("usoid"));
        for (Eposta x : r.v.epostalar)
            if (x != e && x.eposta.equals(adres)) {
                res.fail("Bu e-posta adresi zaten kayıtlıdır.");
                return;
            }
        boolean yeni = e == null;
        if (yeni) {
            e = yeniEposta(d, adres, r.p("epostaTip"));
            r.v.epostalar.add(e);
        } else if (r.p("epostaTip") != null && !r.p("epostaTip").equals("0")) {
            e.tip = r.p("epostaTip");
        }
        boolean degisti = !adres.equals(e.eposta);
        e.eposta = adres;
        if ("1".equals(r.p("birincilEposta")) || r.v.epostalar.size() == 1) birincilYap(r.v, e);
        if (yeni || degisti) {
            e.durum = "0";
            d.dogrulamaLinki(r.v, e);
        }
        res.result = true;
        res.info(yeni || degisti ? "E-posta adresiniz kaydedilmiştir. Doğrulama bağlantısı " + adres + " adresine gönderilmiştir."
                : "E-posta bilgileriniz güncellenmiştir.");
    }

    // ---- contact JSON sent in a query value, e.g. {ceptel:"5321234567",sabit:""} ----

    static JsonObject json(String text) {
        try {
            JsonElement e = new JsonParser().parse(text == null ? "{}" : text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
