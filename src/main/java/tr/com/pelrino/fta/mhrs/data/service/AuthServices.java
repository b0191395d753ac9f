/*
 * Declares the Retrofit endpoints of the mhrsrest web service for signing in and out,
 * registration, password recovery by identity data, SMS or e-mail, e-mail and phone verification,
 * policy texts and consent, and management of a user's e-mail addresses. Every method is a POST
 * whose arguments travel only as URL query parameters, so none of these calls sends a request
 * body. Each returns an unexecuted Call wrapping a BaseAPIResponse around that endpoint's payload
 * type. Retrofit generates the implementation at runtime from the annotations, and the interface
 * keeps no state of its own. A caller runs each Call once, with execute or enqueue, or clones it
 * to send it again.
 */
package tr.com.pelrino.fta.mhrs.data.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.CodeResponse;
import tr.com.pelrino.fta.mhrs.data.model.EpostaListModel;
import tr.com.pelrino.fta.mhrs.data.model.GizlilikUyelikSozlesmesiResponse;
import tr.com.pelrino.fta.mhrs.data.model.LoginResponseModel;
import tr.com.pelrino.fta.mhrs.data.model.LookUpModel;
import tr.com.pelrino.fta.mhrs.data.model.SecurityImageModel;
import tr.com.pelrino.fta.mhrs.data.model.SecurityQuestionCheckResponse;
import tr.com.pelrino.fta.mhrs.data.model.SecurityQuestionModel;
import tr.com.pelrino.fta.mhrs.data.model.SecurityQuestionModelResponse;
import tr.com.pelrino.fta.mhrs.data.model.TokenResponse;
import tr.com.pelrino.fta.mhrs.data.model.ValidTimeResponse;
import tr.com.pelrino.fta.mhrs.data.model.ZorunluIletisimPolitikasiResponse;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. Query keys are case-sensitive strings, so tcno and tcNo,
 * which both appear below, are different keys on the wire.
 */
public interface AuthServices {
    /**
     * Reads an integer setting named by parametreAdi. The mobile flag is sent under the key
     * isMobile here, as in MiscServices.findPeriyod, while most other calls use isMobil.
     */
    @POST("/webservicemobile/mhrsrest/findParametre")
    Call<BaseAPIResponse<Integer>> ilGecisKontrol(@Query("isMobile") boolean isMobil, @Query("dil") String lang,
                                                  @Query("parametreAdi") String parametreAdi);

    /**
     * Retrofit omits a query key whose argument is null, so passing null for mhrsIlId sends the
     * sign-in without that key at all rather than with an empty value. The boolean isMobil is a
     * primitive and is therefore always sent, as true or false.
     */
    @POST("/webservicemobile/mhrsrest/vatandasGiris")
    Call<BaseAPIResponse<LoginResponseModel>> login(@Query("tcno") String tcno,
                                                    @Query("sifre") String password,
                                                    @Query("cihazId") String deviceId,
                                                    @Query("isMobil") boolean isMobil,
                                                    @Query("dil") String lang,
                                                    @Query("cagri_merkezi_tipi") String cagriMerkeziTipi,
                                                    @Query("versiyon_numarasi") String versiyonNumarasi,
                                                    @Query("mhrsIlId") String mhrsIlId);

    /**
     * Takes the same keys as login plus token, posted to vatandasGirisToken. It has no mhrsIlId
     * key, so a province id cannot travel through this variant.
     */
    @POST("/webservicemobile/mhrsrest/vatandasGirisToken")
    Call<BaseAPIResponse<LoginResponseModel>> loginToken(@Query("tcno") String tcno,
                                                         @Query("sifre") String password,
                                                         @Query("token") String token,
                                                         @Query("cihazId") String deviceId,
                                                         @Query("isMobil") boolean isMobil,
                                                         @Query("dil") String lang,
                                                         @Query("cagri_merkezi_tipi") String cagriMerkeziTipi,
                                                         @Query("versiyon_numarasi") String versiyonNumarasi);

    /**
     * Ends the session that the token identifies. The Boolean payload carries the server's answer,
     * so the caller checks both the envelope and that value.
     */
    @POST("/webservicemobile/mhrsrest/vatandasCikis")
    Call<BaseAPIResponse<Boolean>> vatandasCikis(@Query("token") String token,
                                                 @Query("dil") String lang);

    /**
     * The argument samCode goes out under pinDogrulamaKodu, and the identity number goes out under
     * tcNo with a capital N.
     */
    @POST("/webservicemobile/mhrsrest/pinDogrulama")
    Call<BaseAPIResponse<Boolean>> getTempPass(@Query("tcNo") String tcno,
                                               @Query("pinDogrulamaKodu") String samCode,
                                               @Query("dil") String lang,
                                               @Query("isMobil") boolean isMobil);

    /**
     * Two overloads post to keyDogrula, and this one adds hastaKey. Java picks the overload by
     * argument count, five here and four in the next one. Passing null for hastaKey here sends the
     * same query as the shorter form, because Retrofit drops null values.
     */
    @POST("/webservicemobile/mhrsrest/keyDogrula")
    Call<BaseAPIResponse<ValidTimeResponse>> controlPassResetToken(@Query("token") String token,
                                                                   @Query("hastaKey") String hastaKey,
                                                                   @Query("tcNo") String tcno,
                                                                   @Query("dil") String lang,
                                                                   @Query("isMobil") boolean isMobil);

    /**
     * Same endpoint with no hastaKey key; the server receives only token, tcNo, dil and isMobil.
     */
    @POST("/webservicemobile/mhrsrest/keyDogrula")
    Call<BaseAPIResponse<ValidTimeResponse>> controlPassResetToken(@Query("token") String token,
                                                                   @Query("tcNo") String tcno,
                                                                   @Query("dil") String lang,
                                                                   @Query("isMobil") boolean isMobil);

    /**
     * The int isTood is sent as kaynak in decimal text, so 1 becomes kaynak=1. Because it is a
     * primitive it is always present, unlike the String keys, which vanish when null.
     */
    @POST("/webservicemobile/mhrsrest/parolaYenile")
    Call<BaseAPIResponse<Boolean>> resetPassword(@Query("key") String key,
                                                 @Query("hastaKey") String hastaKey,
                                                 @Query("sifre") String password,
                                                 @Query("kaynak") int isTood,
                                                 @Query("tcno") String tcno,
                                                 @Query("dil") String lang,
                                                 @Query("isMobil") boolean isMobil);

    /**
     * Overload without hastaKey. With six arguments a call binds here, with seven it binds to the
     * one above, and both post to parolaYenile.
     */
    @POST("/webservicemobile/mhrsrest/parolaYenile")
    Call<BaseAPIResponse<Boolean>> resetPassword(@Query("key") String key,
                                                 @Query("sifre") String password,
                                                 @Query("kaynak") int isTood,
                                                 @Query("tcno") String tcno,
                                                 @Query("dil") String lang,
                                                 @Query("isMobil") boolean isMobil);

    /**
     * The int fields cinsiyet, guvenlikSorusu and guvenlikResmi are always sent because primitives
     * cannot be null. A null guvenlikSorusuMetin or iletisimBilgileri is dropped from the query.
     * dogumTarihi is a plain String, so Retrofit applies no date formatting and the caller decides
     * its layout.
     */
    @POST("/webservicemobile/mhrsrest/yeniUyeKayit")
    Call<BaseAPIResponse<Boolean>> register(@Query("tcno") String tcno, @Query("ad") String name,
                                            @Query("soyad") String surname, @Query("email") String email,
                                            @Query("cinsiyet") int gender, @Query("sifre") String password,
                                            @Query("iletisimBilgileri") String phone, @Query("dogumTarihi") String birthDate,
                                            @Query("guvenlikSorusu") int secQuestID, @Query("guvenlikSorusuMetin") String customSecQuest,
                                            @Query("guvenlikCevabi") String secAnswer, @Query("guvenlikResmi") int secImageId,
                                            @Query("isMobil") boolean isMobil, @Query("dil") String lang,
                                            @Query("cagri_merkezi_tipi") String cagriMerkeziTipi);

    /**
     * Takes exactly the argument list of register with emailTipi appended, posted to
     * yeniUyeKaydiOlustur. A call site can therefore switch between the two by adding or removing
     * the last argument.
     */
    @POST("/webservicemobile/mhrsrest/yeniUyeKaydiOlustur")
    Call<BaseAPIResponse<Boolean>> registerNew(@Query("tcno") String tcno, @Query("ad") String name,
                                               @Query("soyad") String surname, @Query("email") String email,
                                               @Query("cinsiyet") int gender, @Query("sifre") String password,
                                               @Query("iletisimBilgileri") String phone, @Query("dogumTarihi") String birthDate,
                                               @Query("guvenlikSorusu") int secQuestID, @Query("guvenlikSorusuMetin") String customSecQuest,
                                               @Query("guvenlikCevabi") String secAnswer, @Query("guvenlikResmi") int secImageId,
                                               @Query("isMobil") boolean isMobil, @Query("dil") String lang,
                                               @Query("cagri_merkezi_tipi") String cagriMerkeziTipi,
                                               @Query("emailTipi") String emailTipi);

    /**
     * Asks, by identity number alone, whether the account has security data, and returns a
     * SecurityQuestionCheckResponse.
     */
    @POST("/webservicemobile/mhrsrest/kimlikBilgileriIleGuvenlikVarmi")
    Call<BaseAPIResponse<SecurityQuestionCheckResponse>> checkUserSecurityQuestion(@Query("tcno") String tcno,
                                                                                   @Query("dil") String lang,
                                                                                   @Query("isMobil") boolean isMobil);

    /**
     * Needs no token or identity number, only the language and the mobile flag.
     */
    @POST("/webservicemobile/mhrsrest/guvenlikSorusuGetir")
    Call<BaseAPIResponse<List<SecurityQuestionModel>>> getSecurityQuestions(@Query("dil") String lang,
                                                                            @Query("isMobil") boolean isMobil);

    /**
     * Looks up the account's security question from tcno, ad, soyad and dogumTarihi, all sent as
     * strings.
     */
    @POST("/webservicemobile/mhrsrest/kimlikBilgileriIleGuvenlikSorusuGetir")
    Call<BaseAPIResponse<SecurityQuestionModelResponse>> getSecurityQuestion(@Query("tcno") String tcno,
                                                                             @Query("ad") String name,
                                                                             @Query("soyad") String surname,
                                                                             @Query("dogumTarihi") String birthDate,
                                                                             @Query("dil") String lang,
                                                                             @Query("isMobil") boolean isMobil);

    /**
     * Like getSecurityQuestions, this needs no token, only the language and the mobile flag.
     */
    @POST("/webservicemobile/mhrsrest/guvenlikResmiGetir")
    Call<BaseAPIResponse<List<SecurityImageModel>>> getSecurityImages(@Query("dil") String lang,
                                                                      @Query("isMobil") boolean isMobil);

    /**
     * The Boolean payload answers whether the given tcno has a membership.
     */
    @POST("/webservicemobile/mhrsrest/vatandasUyemi")
    Call<BaseAPIResponse<Boolean>> isUserRegistered(@Query("tcno") String tcno,
                                                    @Query("dil") String lang,
                                                    @Query("isMobil") boolean isMobil);

    /**
     * Here the security question id is a String while the image id stays an int. Both reach the
     * server as the same text, so 5 and "5" look alike on the wire, but a null question id drops
     * the guvenlikSorusu key entirely.
     */
    @POST("/webservicemobile/mhrsrest/parolamiUnuttumKimlikBilgileriIle")
    Call<BaseAPIResponse<CodeResponse>> resetPassWithIdInfo(@Query("tcno") String tcno,
                                                            @Query("ad") String name,
                                                            @Query("soyad") String surname,
                                                            @Query("dogumTarihi") String birthDate,
                                                            @Query("guvenlikSorusu") String secQuestionId,
                                                            @Query("guvenlikCevabi") String secAnswer,
                                                            @Query("guvenlikResmi") int secImgId,
                                                            @Query("isMobil") boolean isMobil,
                                                            @Query("dil") String lang);

    /**
     * Starts the SMS recovery flow and returns a ValidTimeResponse. sendSmsAgain and
     * controlSmsCode use the same tcno and cepTel keys, so a caller keeps those two values for the
     * later steps.
     */
    @POST("/webservicemobile/mhrsrest/parolamiUnuttumKoduSMSIleGonder")
    Call<BaseAPIResponse<ValidTimeResponse>> forgotPassWithSms(@Query("tcno") String tcNo,
                                                               @Query("cepTel") String cepTel,
                                                               @Query("dil") String lang,
                                                               @Query("isMobil") boolean isMobil);

    /**
     * Same four keys as forgotPassWithSms, posted to the TekrarGonder endpoint.
     */
    @POST("/webservicemobile/mhrsrest/parolamiUnuttumKoduSMSIleTekrarGonder")
    Call<BaseAPIResponse<ValidTimeResponse>> sendSmsAgain(@Query("tcno") String tcNo,
                                                           @Query("cepTel") String cepTel,
                                                           @Query("dil") String lang,
                                                           @Query("isMobil") boolean isMobil);

    /**
     * Sends the code the user entered as dogrulamaKodu together with tcno and cepTel, and returns
     * a TokenResponse.
     */
    @POST("/webservicemobile/mhrsrest/parolamiUnuttumKodunuDogrula")
    Call<BaseAPIResponse<TokenResponse>> controlSmsCode(@Query("tcno") String tcNo,
                                                        @Query("cepTel") String cepTel,
                                                        @Query("dogrulamaKodu") String codeSms,
                                                        @Query("dil") String lang,
                                                        @Query("isMobil") boolean isMobil);

    /**
     * The payload is typed Object, so callers get no typed model here and can rely only on the
     * BaseAPIResponse envelope.
     */
    @POST("/webservicemobile/mhrsrest/parolamiUnuttumEPostaIle")
    Call<BaseAPIResponse<Object>> forgotPassWithEmail(@Query("tcno") String tcNo,
                                                      @Query("ePosta") String eMail,
                                                      @Query("dil") String lang,
                                                      @Query("isMobil") boolean isMobil);

    /**
     * Confirms an e-mail code for a hastaKey without any token, posting to ePostaOnayla.
     */
    @POST("/webservicemobile/mhrsrest/ePostaOnayla")
    Call<BaseAPIResponse<Object>> approveEmailCode(@Query("dogrulamaKodu") String code,
                                                   @Query("hastaKey") String hastaKey,
                                                   @Query("dil") String lang,
                                                   @Query("isMobil") boolean isMobil);

    /**
     * Variant with a token, posted to ePostaDogrulama instead of ePostaOnayla, with the token key
     * first.
     */
    @POST("/webservicemobile/mhrsrest/ePostaDogrulama")
    Call<BaseAPIResponse<Object>> approveEmailCodeToken(@Query("token") String token,
                                              @Query("dogrulamaKodu") String code,
                                              @Query("hastaKey") String hastaKey,
                                              @Query("dil") String lang,
                                              @Query("isMobil") boolean isMobil);

    /**
     * Confirms a phone code, sending token, tcNo and cepTel with the code under dogrulamaKodu.
     */
    @POST("/webservicemobile/mhrsrest/telefonOnayla")
    Call<BaseAPIResponse<Object>> approveSMSCode(@Query("token") String token,
                                                 @Query("tcNo") String tcNo,
                                                 @Query("cepTel") String cepTel,
                                                 @Query("dogrulamaKodu") String code,
                                                 @Query("dil") String lang,
                                                 @Query("isMobil") boolean isMobil);

    /**
     * Asks the server to send a verification mail to ePosta for the given token and tcNo.
     */
    @POST("/webservicemobile/mhrsrest/dogrulamaMailiGonder")
    Call<BaseAPIResponse<Object>> sendApprovementEmail(@Query("token") String token,
                                                       @Query("tcNo") String tcNo,
                                                       @Query("ePosta") String ePosta,
                                                       @Query("dil") String lang,
                                                       @Query("isMobil") boolean isMobil);

    /**
     * The argument named ePosta is sent under the key telefonNo, so the value passed there is what
     * the server reads as the phone number. It returns a ValidTimeResponse, as the SMS recovery
     * calls do.
     */
    @POST("/webservicemobile/mhrsrest/dogrulamaSmsGonder")
    Call<BaseAPIResponse<ValidTimeResponse>> sendApprovementSMS(@Query("token") String token,
                                                                @Query("tcNo") String tcNo,
                                                                @Query("telefonNo") String ePosta,
                                                                @Query("dil") String lang,
                                                                @Query("isMobil") boolean isMobil);

    /**
     * The Boolean payload answers whether tcno, ad and soyad match; no birth date is sent.
     */
    @POST("/webservicemobile/mhrsrest/vatandasDogrumu")
    Call<BaseAPIResponse<Boolean>> isIdInfoTrue(@Query("tcno") String tcNo,
                                                @Query("ad") String name,
                                                @Query("soyad") String surname,
                                                @Query("dil") String lang,
                                                @Query("isMobil") boolean isMobil);

    /**
     * Fetches the privacy policy text without a token.
     */
    @POST("/webservicemobile/mhrsrest/gizlilikPolitikasiGetir")
    Call<BaseAPIResponse<GizlilikUyelikSozlesmesiResponse>> gizlilikPolitikasiGetir(@Query("dil") String lang,
                                                                                    @Query("isMobil") boolean isMobil);
    /**
     * Fetches the zorunlu iletisim policy text, also without a token.
     */
    @POST("/webservicemobile/mhrsrest/zorunluIletisimPolitikasiGetir")
    Call<BaseAPIResponse<ZorunluIletisimPolitikasiResponse>> zorunluIletisimPolitikasiGetir(@Query("dil") String lang,
                                                                                    @Query("isMobil") boolean isMobil);

    /**
     * Records consent for the session that the token identifies.
     */
    @POST("/webservicemobile/mhrsrest/gizlilikPolitikasiOnayla")
    Call<BaseAPIResponse<Boolean>> gizlilikPolitikasiOnayla(@Query("token") String token,
                                                            @Query("dil") String lang,
                                                            @Query("isMobil") boolean isMobil);

    /**
     * Posts to the same lookUpGetir endpoint with the same arguments as lookUpGetir at the end of
     * this interface; the kod argument alone decides which lookup list comes back.
     */
    @POST("/webservicemobile/mhrsrest/lookUpGetir")
    Call<BaseAPIResponse<List<LookUpModel>>> getEmailType(@Query("dil") String lang,
                                                          @Query("isMobil") boolean isMobil,
                                                          @Query("kod") String kod);

    /**
     * Like the other eposta endpoints, this sends no isMobil key, only the token, the language and
     * the epostaDurum filter.
     */
    @POST("/webservicemobile/mhrsrest/eposta/getir")
    Call<BaseAPIResponse<EpostaListModel>> getEmailList(@Query("token") String token,
                                                   @Query("dil") String lang,
                                                        @Query("epostaDurum") String epostaDurum);

    /**
     * Every field here is a String, birincilEposta included, so its text form is up to the caller,
     * and any null argument drops that key.
     */
    @POST("/webservicemobile/mhrsrest/eposta/kaydetGuncelle")
    Call<BaseAPIResponse<Boolean>> saveEpostaKaydetGuncelle(@Query("token") String token,
                                                          @Query("dil") String lang,
                                                            @Query("usoid") String usoid,
                                                            @Query("epostaTip") String epostaTip,
                                                            @Query("eposta") String eposta,
                                                            @Query("epostaDurum") String epostaDurum,
                                                            @Query("birincilEposta") String birincilEposta,
                                                            @Query("ekleyenKullanici") String ekleyenKullanici);
    /**
     * Query keys follow the annotations, not the Java names: the third argument, named
     * epostaDurum, is sent as ekleyenKullanici, and usoid goes last.
     */
    @POST("/webservicemobile/mhrsrest/eposta/sil")
    Call<BaseAPIResponse<Boolean>> getEpostaSil(@Query("token") String token,
                                            @Query("dil") String lang,
                                            @Query("ekleyenKullanici") String epostaDurum,
                                            @Query("usoid") String usoid);

    /**
     * Has the same argument-to-key mapping as getEpostaSil, where the argument named epostaDurum
     * goes out as ekleyenKullanici, posted to eposta/birincilYap.
     */
    @POST("/webservicemobile/mhrsrest/eposta/birincilYap")
    Call<BaseAPIResponse<Boolean>> setEpostaBirincilYap(@Query("token") String token,
                                                @Query("dil") String lang,
                                                        @Query("ekleyenKullanici") String epostaDurum,
                                                        @Query("usoid") String usoid);



    /**
     * Returns lookup rows for any kod and is otherwise identical to getEmailType.
     */
    @POST("/webservicemobile/mhrsrest/lookUpGetir")
    Call<BaseAPIResponse<List<LookUpModel>>> lookUpGetir(@Query("dil") String lang,
                                                                             @Query("isMobil") boolean isMobil,
                                                                             @Query("kod") String kod);


}
