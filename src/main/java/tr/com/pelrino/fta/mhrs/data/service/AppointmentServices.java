/*
 * Declares the Retrofit endpoints of the mobile appointment web service. They cover lookups of
 * cities, districts, neighborhoods, clinics, hospitals, doctors and doctor hours, plus locking and
 * unlocking slots, booking, cancelling and listing appointments. Retrofit generates the
 * implementation, and each method becomes a POST whose arguments all go into the URL query string,
 * in declaration order and URL-encoded, with an empty body. Every reply is parsed into a
 * BaseAPIResponse envelope. Every method sends dil, and all but the last two also send token. The
 * interface keeps no state.
 */
package tr.com.pelrino.fta.mhrs.data.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import tr.com.pelrino.fta.mhrs.data.model.AppointmentModel;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.CityModel;
import tr.com.pelrino.fta.mhrs.data.model.ClinicModel;
import tr.com.pelrino.fta.mhrs.data.model.DistrictModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorHoursModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorsWithCloseDateResponse;
import tr.com.pelrino.fta.mhrs.data.model.GeneralDoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalBaseModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalDetailModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalModel;
import tr.com.pelrino.fta.mhrs.data.model.MessageKeyModel;
import tr.com.pelrino.fta.mhrs.data.model.NeighborhoodModel;
import tr.com.pelrino.fta.mhrs.data.model.SlotLockResponse;

/**
 * All values are passed as query parameters, not inside the path.
 **/
public interface AppointmentServices {

    /**
     * Returns an unsent Call, like every method here. Nothing reaches the network until execute()
     * or enqueue(), and a Call runs only once, so a retry needs clone().
     */
    @POST("/webservicemobile/mhrsrest/tumIlceListesi")
    Call<BaseAPIResponse<List<DistrictModel>>> getAllDistricts(
            @Query(value = "token") String token,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * Paged listing with no filter. sayfaIndex and sayfadakiKayitSayisi are primitives, so both
     * are always sent. Even 0 goes out as "0" rather than being left off.
     */
    @POST("/webservicemobile/mhrsrest/tumKlinikler")
    Call<BaseAPIResponse<List<ClinicModel>>> getClinics(
            @Query(value = "token") String token,
            @Query(value = "sayfaIndex") int sayfaIndex,
            @Query(value = "sayfadakiKayitSayisi") int sayfadakiKayitSayisi,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * Null String arguments are omitted from the query, so unused filters such as ilceId or
     * anahtarKelime can be passed as null. The int paging fields and the boolean flags are always
     * present, booleans as "true" or "false".
     */
    @POST("/webservicemobile/mhrsrest/detayliHekimAra")
    Call<BaseAPIResponse<List<DoctorModel>>> getDetailedDoctors(
            @Query(value = "token") String token,
            @Query(value = "ilId") String ilId,
            @Query(value = "ilceId") String ilceId,
            @Query(value = "kurumKodu") String kurumKodu,
            @Query(value = "klinikKodu") String klinikKodu,
            @Query(value = "baslangicTarihi") String baslangicTarihi,
            @Query(value = "bitisTarihi") String bitisTarihi,
            @Query(value = "anahtarKelime") String anahtarKelime,
            @Query(value = "sayfaIndex") int sayfaIndex,
            @Query(value = "sayfadakiKayitSayisi") int sayfadakiKayitSayisi,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil,
            @Query(value = "ekmi") boolean ekmi);

    /**
     * Same endpoint family and result type as the detailed search, but this search sends only
     * anahtarKelime plus paging. No location, institution or date filters are sent.
     */
    @POST("/webservicemobile/mhrsrest/hekimAra")
    Call<BaseAPIResponse<List<DoctorModel>>> getDoctors(
            @Query(value = "token") String token,
            @Query(value = "anahtarKelime") String anahtarKelime,
            @Query(value = "sayfaIndex") int sayfaIndex,
            @Query(value = "sayfadakiKayitSayisi") int sayfadakiKayitSayisi,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil,
            @Query(value = "ekmi") boolean ekmi);

    /**
     * Unlike the other doctor searches, this one returns a single DoctorsWithCloseDateResponse
     * rather than a list. It also sends no paging fields.
     */
    @POST("/webservicemobile/mhrsrest/hekimEnErkenTarihiGetir")
    Call<BaseAPIResponse<DoctorsWithCloseDateResponse>> getDoctorsWithClosestDates(
            @Query(value = "token") String token,
            @Query(value = "ilId") String ilId,
            @Query(value = "ilceId") String ilceId,
            @Query(value = "klinikKodu") String klinikKodu,
            @Query(value = "hekimKimlikNo") String hekimKimlikNo,
            @Query(value = "poliklinikKodu") String poliklinikKodu,
            @Query(value = "kurumKodu") String kurumKodu,
            @Query(value = "baslangicTarihi") String baslangicTarihi,
            @Query(value = "bitisTarihi") String bitisTarihi,
            @Query(value = "anahtarKelime") String anahtarKelime,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil,
            @Query(value = "ekmi") boolean ekmi);

    /**
     * cetvelUsoId is a primitive int here and is always sent. makeAnAppointment takes the same
     * query name as a String, so callers convert it before booking. The reply type is shared with
     * unlockAppointmentSlot.
     */
    @POST("/webservicemobile/mhrsrest/slotKilitle")
    Call<BaseAPIResponse<SlotLockResponse>> lockAppointmentSlot(
            @Query(value = "token") String token,
            @Query(value = "hekimTcNo") String hekimTcNo,
            @Query(value = "baslangicZamani") String baslangicZamani,
            @Query(value = "kurumKodu") String kurumKodu,
            @Query(value = "klinikKodu") String klinikKodu,
            @Query(value = "hastaId") String hastaId,
            @Query(value = "cetvelUsoId") int cetvelUsoId,
            @Query(value = "enabizYetkiliKisi") String enabizYetkiliKisi,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil,
            @Query(value = "ekmi") boolean ekmi);

    /**
     * The Java parameter names drop the underscores of the query names. For example, doktorNotu is
     * sent as doktor_Notu, so renaming a Java parameter changes nothing on the wire, while editing
     * the annotation value does. The reply is parsed as a list of AppointmentModel, the same type
     * the listing calls return.
     */
    @POST("/webservicemobile/mhrsrest/randevuAl")
    Call<BaseAPIResponse<List<AppointmentModel>>> makeAnAppointment(
            @Query(value = "token") String token,
            @Query(value = "doktor_Notu") String doktorNotu,
            @Query(value = "kaydeden_Email") String kaydedenEmail,
            @Query(value = "kaydeden_TcNo") String kaydedenTcNo,
            @Query(value = "randevu_baslangic") String randevuBaslangic,
            @Query(value = "randevu_bitis") String randevuBitis,
            @Query(value = "hasta_IletisimBilgileri") String hastaIletisimBilgileri,
            @Query(value = "hasta_TcNo") String hastaTcNo,
            @Query(value = "cetvelUsoId") String cetvelUsoId,
            @Query(value = "enabizYetkiliKisi") String enabizYetkiliKisi,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil,
            @Query(value = "cagri_merkezi_tipi") String cagriMerkeziTipi,
            @Query(value = "ekmi") boolean ekmi);

    /**
     * Sends no slot, doctor or time identifier, only token, isMobil and dil. Whatever lock it
     * releases must therefore be found by the server from those values alone.
     */
    @POST("/webservicemobile/mhrsrest/slotKilitIptal")
    Call<BaseAPIResponse<SlotLockResponse>> unlockAppointmentSlot(
            @Query(value = "token") String token,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * HRN is the only appointment-specific argument. If it is null it is omitted rather than sent
     * empty.
     */
    @POST("/webservicemobile/mhrsrest/randevuIptal")
    Call<BaseAPIResponse<List<AppointmentModel>>> cancelAppointment(
            @Query(value = "token") String token,
            @Query(value = "HRN") String HRN,
            @Query(value = "enabizYetkiliKisi") String enabizYetkiliKisi,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * The envelope is declared without a type argument, so the converter gets no payload type.
     * Callers should rely only on BaseAPIResponse's own fields.
     */
    @POST("/webservicemobile/mhrsrest/lokasyonDegisikligiOnay")
    Call<BaseAPIResponse> approveAppointment(
            @Query(value = "token") String token,
            @Query(value = "tcno") String tcno,
            @Query(value = "HRN") String HRN,
            @Query(value = "enabizYetkiliKisi") String enabizYetkiliKisi,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * Takes the same three arguments as the previous-appointments call. The two differ only in
     * path, so the token alone selects whose appointments come back.
     */
    @POST("/webservicemobile/mhrsrest/aktifRandevularim")
    Call<BaseAPIResponse<List<AppointmentModel>>> getActiveAppointments(
            @Query(value = "token") String token,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * Returns AppointmentModel items, the same type as the active list. Callers that need to tell
     * the two lists apart must track which call produced them.
     */
    @POST("/webservicemobile/mhrsrest/gecmisRandevularim")
    Call<BaseAPIResponse<List<AppointmentModel>>> getPreviousAppointments(
            @Query(value = "token") String token,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * Shares the klinikAra path with getClinicsForHospitalAndQuery. This variant never sends
     * anahtarKelime, so it matches calling the other one with a null keyword.
     */
    @POST("/webservicemobile/mhrsrest/klinikAra")
    Call<BaseAPIResponse<List<ClinicModel>>> getClinicsForHospital(
            @Query(value = "token") String token,
            @Query(value = "ilId") String ilId,
            @Query(value = "kurumKodu") String kurumKodu,
            @Query(value = "sayfaIndex") int sayfaIndex,
            @Query(value = "sayfadakiKayitSayisi") int sayfadakiKayitSayisi,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * If anahtarKelime is null, Retrofit leaves it out and the request becomes the same as
     * getClinicsForHospital with equal other arguments.
     */
    @POST("/webservicemobile/mhrsrest/klinikAra")
    Call<BaseAPIResponse<List<ClinicModel>>> getClinicsForHospitalAndQuery(
            @Query(value = "token") String token,
            @Query(value = "ilId") String ilId,
            @Query(value = "kurumKodu") String kurumKodu,
            @Query(value = "anahtarKelime") String anahtarKelime,
            @Query(value = "sayfaIndex") int sayfaIndex,
            @Query(value = "sayfadakiKayitSayisi") int sayfadakiKayitSayisi,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * Parsed into HospitalBaseModel, while the search below uses HospitalCapsBaseModel. The two
     * endpoints are therefore deserialized with different classes.
     */
    @POST("/webservicemobile/mhrsrest/tumHastaneler")
    Call<BaseAPIResponse<List<HospitalBaseModel>>> getHospitals(
            @Query(value = "token") String token,
            @Query(value = "sayfaIndex") int sayfaIndex,
            @Query(value = "sayfadakiKayitSayisi") int sayfadakiKayitSayisi,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * ilId and ilceId are int here, not String as elsewhere, so they cannot be omitted and a 0 is
     * sent as "0". enlem and boylam are doubles formatted by Java's string conversion. For
     * example, 41.0 is sent as "41.0".
     */
    @POST("/webservicemobile/mhrsrest/hastaneAra")
    Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> getHospital(
            @Query(value = "token") String token,
            @Query(value = "ilId") int ilId,
            @Query(value = "ilceId") int ilceId,
            @Query(value = "anahtarKelime") String anahtarKelime,
            @Query(value = "klinikKodu") String klinikKodu,
            @Query(value = "sayfaIndex") int sayfaIndex,
            @Query(value = "sayfadakiKayitSayisi") int sayfadakiKayitSayisi,
            @Query(value = "enlem") double enlem,
            @Query(value = "boylam") double boylam,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * Returns a single HospitalDetailModel rather than a list. It is keyed only by kurumKodu.
     */
    @POST("/webservicemobile/mhrsrest/hastaneDetay")
    Call<BaseAPIResponse<HospitalDetailModel>> getHospitalDetail(
            @Query(value = "token") String token,
            @Query(value = "kurumKodu") String kurumKodu,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * The city list comes with no filter arguments. The district calls take its ilId values as
     * Strings.
     */
    @POST("/webservicemobile/mhrsrest/ilListesi")
    Call<BaseAPIResponse<List<CityModel>>> getCityList(
            @Query(value = "token") String token,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * Get district list for selected city
     */
    @POST("/webservicemobile/mhrsrest/ilceListesi")
    Call<BaseAPIResponse<List<DistrictModel>>> getDistrictsForCity(
            @Query(value = "token") String token,
            @Query(value = "ilId") String ilId,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * All four location and clinic filters are Strings, so any of them passed as null is dropped
     * from the query. Nothing here is paged.
     */
    @POST("/webservicemobile/mhrsrest/semtPoliklinikleriGetir")
    Call<BaseAPIResponse<List<NeighborhoodModel>>> getNeighborhoods(
            @Query(value = "token") String token,
            @Query(value = "ilId") String ilId,
            @Query(value = "ilceId") String ilceId,
            @Query(value = "kurumKodu") String kurumKodu,
            @Query(value = "klinikKodu") String klinikKodu,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil
    );

    /**
     * azamiHastaneSayisi and azamiYakinlikMesafesi are primitive ints and always sent. Like the
     * coordinates, their units and limits are set by the server, not checked here.
     */
    @POST("/webservicemobile/mhrsrest/yakindakiHastaneler")
    Call<BaseAPIResponse<List<HospitalModel>>> getNearbyHospitals(
            @Query(value = "token") String token,
            @Query(value = "enlem") double enlem,
            @Query(value = "boylam") double boylam,
            @Query(value = "azamiHastaneSayisi") int azamiHastaneSayisi,
            @Query(value = "azamiYakinlikMesafesi") int azamiYakinlikMesafesi,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);

    /**
     * ekmi is a boxed Boolean only in this method. A null leaves the parameter out entirely,
     * whereas the other methods' primitive ekmi always sends true or false.
     */
    @POST("/webservicemobile/mhrsrest/hekimCalismaSaatleriGetir")
    Call<BaseAPIResponse<List<DoctorHoursModel>>> getDoctorHours(
            @Query(value = "token") String token,
            @Query(value = "hekimTcNo") String hekimTcNo,
            @Query(value = "kurumKodu") String kurumKodu,
            @Query(value = "klinikKodu") String klinikKodu,
            @Query(value = "tarih") String tarih,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil,
            @Query(value = "aksiyonKodu") String aksiyonKodu,
            @Query(value = "ekmi") Boolean ekmi);

    /**
     * The paging arguments come last here, after isMobil and dil. Since query order follows
     * declaration order, they also appear last in the URL.
     */
    @POST("/webservicemobile/mhrsrest/genelHekimAra")
    Call<BaseAPIResponse<List<GeneralDoctorModel>>> getGeneralDoctor(
            @Query(value = "token") String token,
            @Query(value = "ilId") String ilId,
            @Query(value = "ilceId") String ilceId,
            @Query(value = "kurumKodu") String kurumKodu,
            @Query(value = "klinikKodu") String klinikKodu,
            @Query(value = "semtPoliklinikKurumKodu") String semtPoliklinikKurumKodu,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil,
            @Query(value = "sayfaIndex") int sayfaIndex,
            @Query(value = "sayfadakiKayitSayisi") int sayfadakiKayitSayisi
    );

    /**
     * randevuUsoId is a long, so large identifiers are sent whole. The three int fields are always
     * sent, including zeros. Like approveAppointment, the reply has no typed payload.
     */
    @POST("/webservicemobile/mhrsrest/refakatciBilgisiGuncelle")
    Call<BaseAPIResponse> updateCompanionInfo(
            @Query(value = "token") String token,
            @Query(value = "vatandasEngelli") int vatandasEngelli,
            @Query(value = "vatandasKimsesiz") int vatandasKimsesiz,
            @Query(value = "yas") int yas,
            @Query(value = "randevuUsoId") long randevuUsoId,
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil,
            @Query(value = "enabizYetkiliKisi") String enabizYetkiliKisi);

    /**
     * One of only two calls without a token, so it can be made before any token exists. It still
     * returns CityModel items, like getCityList.
     */
    @POST("/webservicemobile/mhrsrest/ilGecisListesi")
    Call<BaseAPIResponse<List<CityModel>>> ilGecisListesiGetir(
            @Query(value = "isMobil") boolean isMobil,
            @Query(value = "dil") String dil);


    /**
     * Takes no token and no isMobil, only dil and messageKey. The result is a single
     * MessageKeyModel rather than a list.
     */
    @POST("/webservicemobile/mhrsrest/mesajGetir ")
    Call<BaseAPIResponse<MessageKeyModel>> mesajGetir(
            @Query(value = "dil") String dil,
            @Query(value = "messageKey") String messageKey);

}
