/*
 * Declares Retrofit POST endpoints for the user's profile: reading and refreshing identity data,
 * changing contact, password and security info, information preferences, the bosRandevu slot calls
 * and reminder-request handling, and the enabizYetkiSorgulama query. All arguments go out as URL
 * query parameters, each method returns an unexecuted Call wrapping a BaseAPIResponse, and the
 * interface holds no state. Query keys come from the annotations, not the Java parameter names,
 * which matters for several methods below.
 */
package tr.com.pelrino.fta.mhrs.data.service;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.BosAlanRandevuModel;
import tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriModel;
import tr.com.pelrino.fta.mhrs.data.model.NotificationModel;
import tr.com.pelrino.fta.mhrs.data.model.UserPreferenceModel;
import tr.com.pelrino.fta.mhrs.data.model.UserResponseModel;
import tr.com.pelrino.fta.mhrs.data.model.YetkilendirilmisKisiModel;

public interface ProfileServices {
    @POST("/webservicemobile/mhrsrest/kimlikBilgileriniGetir")
    Call<BaseAPIResponse<UserResponseModel>> getIdInfo(@Query("token") String token,
                                                       @Query("isMobil") boolean isMobil,
                                                       @Query("dil") String lang);

    /**
     * Sends the phone number under tel and the e-mail under email; a null value drops that key
     * from the query.
     */
    @POST("/webservicemobile/mhrsrest/iletisimBilgilerimiGuncelle")
    Call<BaseAPIResponse<Boolean>> updateContactInfo(@Query("token") String token,
                                                     @Query("tel") String gsm,
                                                     @Query("email") String eMail,
                                                     @Query("isMobil") boolean isMobil,
                                                     @Query("dil") String lang);

    /**
     * The current password goes as sifre and the new one as yeniSifre, both adjacent Strings that
     * the compiler cannot tell apart if swapped.
     */
    @POST("/webservicemobile/mhrsrest/parolaGuncelle")
    Call<BaseAPIResponse<Boolean>> updatePassword(@Query("token") String token,
                                                  @Query("sifre") String oldPassword,
                                                  @Query("yeniSifre") String newPassword,
                                                  @Query("isMobil") boolean isMobil,
                                                  @Query("dil") String lang);

    /**
     * Takes only the token, the mobile flag and the language, and returns a Boolean outcome.
     */
    @POST("/webservicemobile/mhrsrest/kimlikBilgileriniMernistenGuncelle")
    Call<BaseAPIResponse<Boolean>> refreshMernisIdInfo(@Query("token") String token,
                                                  @Query("isMobil") boolean isMobil,
                                                  @Query("dil") String lang);

    /**
     * The order here is question id, answer, custom text, then image, which differs from register,
     * where the custom text comes before the answer. Both middle arguments are Strings, so a
     * swapped call compiles.
     */
    @POST("/webservicemobile/mhrsrest/guvenlikBilgisiGuncelle")
    Call<BaseAPIResponse<Boolean>> updateSecurityInfo(@Query("token") String token,
                                                      @Query("guvenlikSorusu") int secQuestID,
                                                      @Query("guvenlikCevabi") String secAnswer,
                                                      @Query("guvenlikSorusuMetin") String customSecQuest,
                                                      @Query("guvenlikResmi") int secImageId,
                                                      @Query("isMobil") boolean isMobil,
                                                      @Query("dil") String lang);

    /**
     * Reads the stored preferences into a UserPreferenceModel for the session token.
     */
    @POST("/webservicemobile/mhrsrest/findBilgilendirmeTercihi")
    Call<BaseAPIResponse<UserPreferenceModel>> findBilgilendirmeTercihi(@Query("token") String token,
                                                   @Query("isMobil") boolean isMobil,
                                                   @Query("dil") String lang);
    /**
     * Needs no token, only the mobile flag and the language.
     */
    @POST("/webservicemobile/mhrsrest/firebaseTest")
    Call<BaseAPIResponse<NotificationModel>> firebaseTest(@Query("isMobil") boolean isMobil,
                                                                        @Query("dil") String lang);

    /**
     * The three channel choices smsIle, ivrIle and ePostaIle are Strings, not booleans, so their
     * text form is up to the caller.
     */
    @POST("/webservicemobile/mhrsrest/updateBilgilendirmeTercihi")
    Call<BaseAPIResponse<Boolean>> updateBilgilendirmeTercihi(@Query("token") String token,
                                                              @Query("smsIle") String smsIle,
                                                              @Query("ivrIle") String ivrIle,
                                                              @Query("ePostaIle") String ePostaIle,
                                                              @Query("isMobil") boolean isMobil,
                                                              @Query("dil") String lang);

    /**
     * Sends only the phone number under tel, unlike updateContactInfo, which also sends email.
     */
    @POST("/webservicemobile/mhrsrest/haberlesmeBilgilerimiGuncelle ")
    Call<BaseAPIResponse<Boolean>> haberlesmeBilgilerimiGuncelle(@Query("token") String token,
                                                              @Query("tel") String gsm,
                                                              @Query("isMobil") boolean isMobil,
                                                              @Query("dil") String lang);

    /**
     * Sends only randevuAnahtari, with no token, language or mobile flag.
     */
    @POST("/webservicemobile/mhrsrest/bosRandevu/getir")
    Call<BaseAPIResponse<BosAlanRandevuModel>> bosRandevuGetir(@Query("randevuAnahtari") String randevuAnahtari);

    /**
     * islemKanalId is a primitive int and is therefore always present in the query next to
     * randevuAnahtari.
     */
    @POST("/webservicemobile/mhrsrest/bosRandevu/onay")
    Call<BaseAPIResponse<Boolean>> bosRandevuOnay(@Query("randevuAnahtari") String randevuAnahtari,
                                                  @Query("islemKanalId") int islemKanalId);

    /**
     * Sends both an identity number and the session token.
     */
    @POST("/webservicemobile/mhrsrest/enabizYetkiSorgulama")
    Call<BaseAPIResponse<YetkilendirilmisKisiModel>> enabizYetkiSorgulama(@Query("tcno") String tcno,
                                                                          @Query("token") String token,
                                                                          @Query("isMobil") boolean isMobil,
                                                                          @Query("dil") String lang);

    /**
     * The language comes before the token in this group, the reverse of most profile calls.
     */
    @POST("/webservicemobile/mhrsrest/bosRandevu/hatirlatma/getir")
    Call<BaseAPIResponse<HatirlatmaTalepleriModel>> hatirlatmaTalepleri(@Query("dil") String lang,
                                                                        @Query("token") String token);


    /**
     * Keys follow the annotations: the second argument is sent as token and the third as hastaId,
     * and the argument named islemYapanKullanici goes out as hatirlatmaSaatTipi, while the last
     * one goes out as islemYapanKullanici. klinikKodu is a boxed Long, so null drops that key and
     * 42L is sent as klinikKodu=42.
     */
    @POST("/webservicemobile/mhrsrest/bosRandevu/hatirlatma/kaydet")
    Call<BaseAPIResponse<Boolean>> hatirlatmaTalebiKaydet(@Query("dil") String lang,
                                                          @Query("token") String hastaId,
                                                          @Query("hastaId") String token,
                                                          @Query("ilKodu") String ilKodu,
                                                          @Query("kurumKodu") String kurumKodu,
                                                          @Query("semtPolKodu") String semtPolKodu,
                                                          @Query("klinikKodu") Long klinikKodu,
                                                          @Query("hekimKimlikNo") String hekimKimlikNo,
                                                          @Query("hatirlatmaSaatTipi") String islemYapanKullanici,
                                                          @Query("islemYapanKullanici") String hatirlatmaSaatTipi);

    /**
     * Same four keys as the other reminder calls, posted to hatirlatma/sil.
     */
    @POST("/webservicemobile/mhrsrest/bosRandevu/hatirlatma/sil")
    Call<BaseAPIResponse<Boolean>> hatirlatmaTalebiSil(@Query("dil") String lang,
                                                          @Query("token") String token,
                                                          @Query("usoid") String usoid,
                                                          @Query("islemYapanKullanici") String islemYapanKullanici);

    /**
     * Same four keys, posted to hatirlatma/yenile.
     */
    @POST("/webservicemobile/mhrsrest/bosRandevu/hatirlatma/yenile")
    Call<BaseAPIResponse<Boolean>> hatirlatmaTalebiYenile(@Query("dil") String lang,
                                                          @Query("token") String token,
                                                          @Query("usoid") String usoid,
                                                          @Query("islemYapanKullanici") String islemYapanKullanici);

    /**
     * Same four keys, posted to hatirlatma/info, with a Boolean payload rather than a model.
     */
    @POST("/webservicemobile/mhrsrest/bosRandevu/hatirlatma/info")
    Call<BaseAPIResponse<Boolean>> hatirlatmaRandevuInfoGetir(@Query("dil") String lang,
                                                              @Query("token") String token,
                                                              @Query("usoid") String usoid,
                                                              @Query("islemYapanKullanici") String islemYapanKullanici);

}
