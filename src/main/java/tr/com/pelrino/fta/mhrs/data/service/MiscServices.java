/*
 * Declares Retrofit POST endpoints for announcements, feedback topics and feedback submission, a
 * period setting, and the push notification token registration, update and read-receipt calls. As
 * in the other service interfaces, all data travels as URL query parameters and each method
 * returns an unexecuted Call wrapping a BaseAPIResponse.
 */
package tr.com.pelrino.fta.mhrs.data.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import tr.com.pelrino.fta.mhrs.data.model.AnnouncementModel;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.FCMTokenRegisterResponse;
import tr.com.pelrino.fta.mhrs.data.model.FeedbackTopic;
import tr.com.pelrino.fta.mhrs.data.model.MaxDateFormatModel;

public interface MiscServices {
    @POST("/webservicemobile/mhrsrest/duyurulariGetir")
    Call<BaseAPIResponse<List<AnnouncementModel>>> getAnnouncements(@Query("token") String token,
                                                                   @Query("isMobil") boolean isMobil,
                                                                   @Query("dil") String lang);

    @POST("/webservicemobile/mhrsrest/bizeYazinKonular")
    Call<BaseAPIResponse<List<FeedbackTopic>>> getFeedbackTopics(@Query("token") String token,
                                                         @Query("isMobil") boolean isMobil,
                                                         @Query("dil") String lang);

    /**
     * Both the topic text konu and its id konuId are sent. Any null String among them, such as
     * iletisimNumarasi, is left out of the query by Retrofit.
     */
    @POST("/webservicemobile/mhrsrest/bizeYazinKaydet")
    Call<BaseAPIResponse<Object>> sendFeedback(@Query("token") String token,
                                                                 @Query("ad") String ad,
                                                                 @Query("soyad") String soyad,
                                               @Query("ePosta") String ePosta,
                                               @Query("iletisimNumarasi") String iletisimNumarasi,
                                               @Query("mesaj") String mesaj,
                                               @Query("konu") String konu,
                                               @Query("konuId") String konuId,
                                               @Query("isMobil") boolean isMobil,
                                               @Query("dil") String lang);

    /**
     * The only call here that uses the keys isMobile and dilSecenegi instead of isMobil and dil.
     */
    @POST("/webservicemobile/mhrsrest/findPeriyod")
    Call<BaseAPIResponse<MaxDateFormatModel>> findPeriyod(@Query("isMobile") boolean isMobil,
                                                          @Query("dilSecenegi") String dilSecenegi);

    /**
     * Two separate tokens travel here: the session token under token and the push token under
     * deviceToken. status is always sent, as true or false taken from isActive.
     */
    @POST("/webservicemobile/mhrsrest/bildirimServisiTokenKayit")
    Call<BaseAPIResponse<FCMTokenRegisterResponse>> registerFcmToken(@Query("token") String accessToken,
                                                                     @Query("deviceId") String deviceId,
                                                                     @Query("deviceType") String deviceType,
                                                                     @Query("deviceToken") String fcmToken,
                                                                     @Query("status") boolean isActive,
                                                                     @Query("isMobil") boolean isMobil,
                                                                     @Query("dil") String lang);

    /**
     * Every argument is a String, bildirimOnay included, so the caller decides its text form.
     * Notice that dil comes first here, unlike registerFcmToken.
     */
    @POST("/webservicemobile/mhrsrest/bildirimGuncelle")
    Call<BaseAPIResponse<Boolean>> bildirimGuncelle(@Query("dil") String lang,
                                                    @Query("token") String accessToken,
                                                    @Query("fireBaseId") String fireBaseUId,
                                                    @Query("bildirimOnay") String notificationApprove,
                                                    @Query("islemYapanKullanici") String islemYapanKullanici,
                                                    @Query("deviceId") String deviceId,
                                                    @Query("cihazAdi") String cihazAdi,
                                                    @Query("cihazModel") String cihazModel,
                                                    @Query("cihazVersiyon") String cihazVersiyon);

    /**
     * Marks the message with the given messageId as read for the session token.
     */
    @POST("/webservicemobile/mhrsrest/bildirimOkundu")
    Call<BaseAPIResponse<Boolean>> bildirimOkundu(@Query("dil") String lang,
                                                  @Query("token") String accessToken,
                                                  @Query("messageId") String messageId);

}
