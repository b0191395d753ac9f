/*
 * Static helpers that each build one Retrofit request through ServiceGenerator and
 * AppointmentServices, enqueue it with the caller's callback, and return the live Call so the
 * caller can cancel it. Most methods read the current user model from AuthUtils for the token,
 * tcNo, yetkiliKisiKimlikNo and enabizYetkiliKisi values the request needs. Nearly all of them
 * send a true flag and the language_code string resource. Several methods turn an empty, null or
 * literal "null" id into "0" before sending it. Date-window methods build "dd/MM/yyyy HH:mm"
 * strings by appending fixed hour suffixes to a formatted date.
 */
package tr.com.pelrino.fta.mhrs.data.call;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ServiceGenerator;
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
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.data.model.SlotLockResponse;
import tr.com.pelrino.fta.mhrs.data.service.AppointmentServices;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/**
 * Has no mutable fields of its own; the only shared state the methods read, and in
 * makeAnAppointment write, is the user model held by AuthUtils.
 */
public class AppointmentCalls {

    /**
     * Page size sent with most paged requests. getHospitalsForCity (20) and
     * getHospitalsForDistance (10) pass literal sizes, so changing this constant does not affect
     * them.
     */
    private static final int PAGE_ITEM_COUNT = 10;

    /**
     * Returns null and sends nothing when there is no user model or canDoReservation(context) is
     * false; in that case the callback is never invoked, so callers must null-check the returned
     * Call.
     */
    public static Call<BaseAPIResponse<List<CityModel>>> getCityList(Context context, Callback<BaseAPIResponse<List<CityModel>>> callback) {
        if (AuthUtils.getUserModel() == null || !AuthUtils.getUserModel().canDoReservation(context))
            return null;

        Call<BaseAPIResponse<List<CityModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getCityList(AuthUtils.getUserModel().token, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * Has the same null-returning guard as getCityList, but no user token goes into this request;
     * only cityId selects the districts.
     */
    public static Call<BaseAPIResponse<List<DistrictModel>>> getAllDistricts(Context context, String cityId, Callback<BaseAPIResponse<List<DistrictModel>>> callback) {
        if (AuthUtils.getUserModel() == null || !AuthUtils.getUserModel().canDoReservation(context))
            return null;

        Call<BaseAPIResponse<List<DistrictModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getAllDistricts(cityId, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * The guard is the same as in getCityList; districtId and cityId are forwarded in that order
     * to getDistrictsForCity.
     */
    public static Call<BaseAPIResponse<List<DistrictModel>>> getDistrictForCity(Context context, String districtId, String cityId, Callback<BaseAPIResponse<List<DistrictModel>>> callback) {
        if (AuthUtils.getUserModel() == null || !AuthUtils.getUserModel().canDoReservation(context))
            return null;

        Call<BaseAPIResponse<List<DistrictModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getDistrictsForCity(districtId, cityId, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * page is forwarded as given, with PAGE_ITEM_COUNT items requested per page; returns null
     * under the same user guard as getCityList.
     */
    public static Call<BaseAPIResponse<List<HospitalBaseModel>>> getHospitals(Context context, String cityId, int page, Callback<BaseAPIResponse<List<HospitalBaseModel>>> callback) {
        if (AuthUtils.getUserModel() == null || !AuthUtils.getUserModel().canDoReservation(context))
            return null;

        Call<BaseAPIResponse<List<HospitalBaseModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getHospitals(cityId, page, PAGE_ITEM_COUNT, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * Same guard and paging as getHospitals; cityId is the only filter.
     */
    public static Call<BaseAPIResponse<List<ClinicModel>>> getClinics(Context context, String cityId, int page, Callback<BaseAPIResponse<List<ClinicModel>>> callback) {
        if (AuthUtils.getUserModel() == null || !AuthUtils.getUserModel().canDoReservation(context))
            return null;

        Call<BaseAPIResponse<List<ClinicModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getClinics(cityId, page, PAGE_ITEM_COUNT, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * Narrows the clinic list by district, hospital and clinic ids, paged by PAGE_ITEM_COUNT;
     * returns null when the user guard fails.
     */
    public static Call<BaseAPIResponse<List<ClinicModel>>> getClinicsForHospital(Context context, String districtId, String hospitalId, String clinicId, int page, Callback<BaseAPIResponse<List<ClinicModel>>> callback) {
        if (AuthUtils.getUserModel() == null || !AuthUtils.getUserModel().canDoReservation(context))
            return null;

        Call<BaseAPIResponse<List<ClinicModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getClinicsForHospital(districtId, hospitalId, clinicId, page, PAGE_ITEM_COUNT, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * Same as getClinicsForHospital, with the search text added before the paging arguments.
     */
    public static Call<BaseAPIResponse<List<ClinicModel>>> getClinicsForHospitalAndQuery(Context context, String districtId, String hospitalId, String clinicId, String query, int page, Callback<BaseAPIResponse<List<ClinicModel>>> callback) {
        if (AuthUtils.getUserModel() == null || !AuthUtils.getUserModel().canDoReservation(context))
            return null;

        Call<BaseAPIResponse<List<ClinicModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getClinicsForHospitalAndQuery(districtId, hospitalId, clinicId, query, page, PAGE_ITEM_COUNT, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * Has no null guard: AuthUtils.getUserModel() must be non-null or this throws before any
     * request is built. The value sent in the tcNo slot is the user's token.
     */
    public static Call<BaseAPIResponse<List<AppointmentModel>>> getActiveAppointments(Context context, Callback<BaseAPIResponse<List<AppointmentModel>>> callback) {


        String tcNo = AuthUtils.getUserModel().token;

        if (AuthUtils.getUserModel().yetkiliKisiKimlikNo != null)
            tcNo = AuthUtils.getUserModel().token;
        Call<BaseAPIResponse<List<AppointmentModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getActiveAppointments(tcNo, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * Has no null guard on the user model. The caller's tcNo is sent only when the model has no
     * yetkiliKisiKimlikNo; otherwise it is replaced by the model's token.
     */
    public static Call<BaseAPIResponse<List<AppointmentModel>>> getPreviousAppointments(Context context, String tcNo, Callback<BaseAPIResponse<List<AppointmentModel>>> callback) {
        Log.e("AppointmentCalls", "Pasif");
        if (AuthUtils.getUserModel().yetkiliKisiKimlikNo != null)
            tcNo = AuthUtils.getUserModel().token;
        Call<BaseAPIResponse<List<AppointmentModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getPreviousAppointments(tcNo, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * Sends the query and the given coordinates along with two fixed numeric arguments; no user
     * data or guard is involved.
     */
    public static Call<BaseAPIResponse<List<HospitalModel>>> getNearbyHospitals(Context context, String query, double latitude, double longitude, Callback<BaseAPIResponse<List<HospitalModel>>> callback) {
        Call<BaseAPIResponse<List<HospitalModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getNearbyHospitals(query, latitude, longitude, 100, 100000, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * The appointment is identified to the server by appointmentKey, and the user by the token.
     */
    public static Call<BaseAPIResponse<List<AppointmentModel>>> cancelAppointment(Context context, String appointmentId, String appointmentKey, Callback<BaseAPIResponse<List<AppointmentModel>>> callback) {
        String userTcNo = AuthUtils.getUserModel().token;
        String tc = AuthUtils.getUserModel().tcNo;
        // The acting person defaults to the user's own tcNo.
        String yetkiliKisi = tc;

        // When the user acts as an enabiz authorised person, yetkiliKisiKimlikNo replaces tcNo;
        // for example, with enabizYetkiliKisi false the tcNo itself is sent.
        if (AuthUtils.getUserModel().enabizYetkiliKisi) {
            yetkiliKisi = AuthUtils.getUserModel().yetkiliKisiKimlikNo;
        }
        Call<BaseAPIResponse<List<AppointmentModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).cancelAppointment(userTcNo, appointmentKey, yetkiliKisi, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * Uses the same tcNo-or-yetkiliKisiKimlikNo choice as cancelAppointment, and sends both the
     * token and the plain tcNo along with the identifier.
     */
    public static Call<BaseAPIResponse> approveAppointment(Context context, String identifier, Callback<BaseAPIResponse> callback) {
        String tc = AuthUtils.getUserModel().tcNo;
        String yetkiliKisi = tc;

        if (AuthUtils.getUserModel().enabizYetkiliKisi) {
            yetkiliKisi = AuthUtils.getUserModel().yetkiliKisiKimlikNo;
        }

        Call<BaseAPIResponse> call = ServiceGenerator.with(context).createService(AppointmentServices.class).approveAppointment(AuthUtils.getUserModel().token, AuthUtils.getUserModel().tcNo, identifier, yetkiliKisi, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * Integer.parseInt runs before any request, so a non-numeric provId throws
     * NumberFormatException; empty or null gives 0. For example, provId "34" becomes 34 and cityId
     * "null" becomes "0". The query is empty, the page size is 20 and the coordinates are 0.0.
     */
    public static Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> getHospitalsForCity(Context context, String clinicId, String provId, String cityId, int page, Callback<BaseAPIResponse<List<HospitalCapsBaseModel>>> callback) {
        AppointmentServices service = ServiceGenerator.with(context).createService(AppointmentServices.class);
        // TextUtils.isEmpty treats null as empty, so both null and "" map to 0.
        int param1 = TextUtils.isEmpty(provId) ? 0 : Integer.parseInt(provId);

        String param4 = "0";
        if (!TextUtils.isEmpty(cityId)) {
            // The literal string "null" is treated like a missing id, so it is never sent as a
            // city value.
            if (TextUtils.equals(cityId, "null")) {
                param4 = "0";
            } else {
                param4 = cityId;
            }
        }

        Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> call = service.getHospital(clinicId, param1, 0, "", param4, page, 20, 0.0, 0.0, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * Same normalisation as getHospitalsForCity, but the query is forwarded and the page size is
     * PAGE_ITEM_COUNT.
     */
    public static Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> getHospitalsForQuery(Context context, String clinicId, String provId, String cityId, String query, int page, Callback<BaseAPIResponse<List<HospitalCapsBaseModel>>> callback) {
        AppointmentServices service = ServiceGenerator.with(context).createService(AppointmentServices.class);
        int param1 = TextUtils.isEmpty(provId) ? 0 : Integer.parseInt(provId);

        String param4 = "0";
        if (!TextUtils.isEmpty(cityId)) {
            if (TextUtils.equals(cityId, "null")) {
                param4 = "0";
            } else {
                param4 = cityId;
            }
        }

        Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> call = service.getHospital(clinicId, param1, 0, query, param4, page, PAGE_ITEM_COUNT, 0.0, 0.0, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * Unlike the sibling methods, provId is parsed without an empty check, so null or "" throws
     * NumberFormatException, and latLng must be non-null. The district slot is fixed to "0" and
     * the page size to 10, with the device coordinates replacing 0.0.
     */
    public static Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> getHospitalsForDistance(Context context, String clinicId, String provId, String query, int page,
                                                                                             Location latLng, Callback<BaseAPIResponse<List<HospitalCapsBaseModel>>> callback) {
        AppointmentServices service = ServiceGenerator.with(context).createService(AppointmentServices.class);
        Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> call = service.getHospital(clinicId, Integer.parseInt(provId), 0, query, "0", page, 10, latLng.getLatitude(), latLng.getLongitude(), true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * provId and cityId must both be numeric strings; null, "" or "null" throw
     * NumberFormatException. Here cityId fills the int third argument, while districtId fills the
     * string slot that getHospitalsForCity uses for cityId.
     */
    public static Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> getHospitalsForDistrict(Context context, String clinicId, String provId, String cityId, String query, String districtId, int page, Callback<BaseAPIResponse<List<HospitalCapsBaseModel>>> callback) {
        AppointmentServices service = ServiceGenerator.with(context).createService(AppointmentServices.class);

        int param1 = Integer.parseInt(provId);
        int param2 = Integer.parseInt(cityId);

        String param4 = "0";
        // districtId gets the same normalisation: null, "" or "null" become "0".
        if (!TextUtils.isEmpty(districtId)) {
            if (TextUtils.equals(districtId, "null")) {
                param4 = "0";
            } else {
                param4 = districtId;
            }
        }

        Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> call = service.getHospital(clinicId, param1, param2, query, param4, page, PAGE_ITEM_COUNT, 0, 0, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;

    }


    /**
     * Needs no user data; hospitalId and districtId are forwarded unchanged.
     */
    public static Call<BaseAPIResponse<HospitalDetailModel>> getHospitalDetail(Context context, String hospitalId, String districtId, Callback<BaseAPIResponse<HospitalDetailModel>> callback) {
        Call<BaseAPIResponse<HospitalDetailModel>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getHospitalDetail(hospitalId, districtId, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * Uses the same tcNo-or-yetkiliKisiKimlikNo choice as cancelAppointment, but this service
     * method takes the acting person as its last argument, after the language code.
     */
    public static Call<BaseAPIResponse> updateCompanionInfo(Context context, int relativeId, int protocolNo, int companionType, long appointmentId, Callback<BaseAPIResponse> callback) {

        String tc = AuthUtils.getUserModel().tcNo;
        String yetkiliKisi = tc;

        if (AuthUtils.getUserModel().enabizYetkiliKisi) {
            yetkiliKisi = AuthUtils.getUserModel().yetkiliKisiKimlikNo;
        }

        Call<BaseAPIResponse> call = ServiceGenerator.with(context).createService(AppointmentServices.class).updateCompanionInfo(AuthUtils.getUserModel().token, relativeId, protocolNo, companionType, appointmentId, true, context.getString(R.string.language_code), yetkiliKisi);
        call.enqueue(callback);
        return call;
    }

    /**
     * This overload sends an empty query, so it lists doctors for the clinic without text
     * filtering.
     */
    public static Call<BaseAPIResponse<List<DoctorModel>>> getDoctors(Context context, String clinicId, int page, Callback<BaseAPIResponse<List<DoctorModel>>> callback) {
        Call<BaseAPIResponse<List<DoctorModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getDoctors(clinicId, "", page, PAGE_ITEM_COUNT, true, context.getString(R.string.language_code),true);
        call.enqueue(callback);
        return call;
    }

    /**
     * Same request as the overload above, with the caller's search text.
     */
    public static Call<BaseAPIResponse<List<DoctorModel>>> getDoctors(Context context, String clinicId, String query, int page, Callback<BaseAPIResponse<List<DoctorModel>>> callback) {
        Call<BaseAPIResponse<List<DoctorModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getDoctors(clinicId, query, page, PAGE_ITEM_COUNT, true, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    /**
     * Each suffix starts with a space, so appending it to a "dd/MM/yyyy" date gives "dd/MM/yyyy
     * 03:00" or "dd/MM/yyyy 23:00". The end-date logic below relies on the start suffix's length
     * of 6.
     */
    private static final String SCHEDULE_DEFAULT_START_HOUR = " 03:00";
    private static final String SCHEDULE_DEFAULT_END_HOUR = " 23:00";


    /**
     * startDate must already be a date string; the start-hour suffix is appended to it at once,
     * and the end hour is appended to endDate.
     */
    public static Call<BaseAPIResponse<List<DoctorModel>>> getDetailedDoctorListForRange(Context context, String startDate, String endDate, String cityId, String provId, String clinicId, String districtCode, int page, Callback<BaseAPIResponse<List<DoctorModel>>> callback) {
        startDate += SCHEDULE_DEFAULT_START_HOUR;

        if (TextUtils.isEmpty(endDate)) {
            // An empty endDate gives a one-day window. The length-6 start suffix is stripped from
            // startDate and the end suffix appended, so "D" becomes "D 03:00" and the end becomes
            // "D 23:00".
            endDate = startDate.substring(0, startDate.length() - SCHEDULE_DEFAULT_START_HOUR.length()) + SCHEDULE_DEFAULT_END_HOUR;
        } else {
            endDate += SCHEDULE_DEFAULT_END_HOUR;
        }

        AppointmentServices services = ServiceGenerator.with(context).createService(AppointmentServices.class);
        // A missing or "null" districtCode is sent as "0".
        String towerId = "0";
        if (!TextUtils.isEmpty(districtCode)) {
            if (TextUtils.equals(districtCode, "null")) {
                towerId = "0";
            } else {
                towerId = districtCode;
            }
        }
        // The third id is fixed to "0" and the query is empty, so only the location, clinic and
        // date window filter the results.
        Call<BaseAPIResponse<List<DoctorModel>>> call = services.getDetailedDoctors(cityId, provId, "0", clinicId, towerId, startDate, endDate, "", page, PAGE_ITEM_COUNT, true, context.getString(R.string.language_code),true);
        call.enqueue(callback);

        return call;
    }

    /**
     * Requests a fixed window from today through 15 days ahead, in the device's default time zone
     * and locale. A new SimpleDateFormat is made per call because instances are not thread-safe.
     */
    public static Call<BaseAPIResponse<List<DoctorModel>>> getDetailedDoctorList(Context context, String cityId, String provId, String clinicId, String districtCode, int page, Callback<BaseAPIResponse<List<DoctorModel>>> callback) {
        SimpleDateFormat dateTypeFormatter = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();

        String startDate = dateTypeFormatter.format(calendar.getTime());
        startDate += SCHEDULE_DEFAULT_START_HOUR;

        // Calendar.add rolls the month and year as needed; for example, the 20th plus 15 in a
        // 30-day month gives the 5th of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 15);
        String endDate = dateTypeFormatter.format(calendar.getTime());
        endDate += SCHEDULE_DEFAULT_END_HOUR;

        String towerId = "0";
        if (!TextUtils.isEmpty(districtCode)) {
            if (TextUtils.equals(districtCode, "null")) {
                towerId = "0";
            } else {
                towerId = districtCode;
            }
        }

        Call<BaseAPIResponse<List<DoctorModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getDetailedDoctors(cityId, provId, "0", clinicId, towerId, startDate, endDate, "", page, PAGE_ITEM_COUNT, true, context.getString(R.string.language_code),true);
        call.enqueue(callback);

        return call;
    }


    /**
     * The date window and the doctor, clinic, city and district ids all come from
     * reservationModel, each falling back to "0" or a default when absent. reservationModel must
     * be non-null, and AuthUtils must hold a user model for the token and the periyod fallback.
     */
    public static Call<BaseAPIResponse<DoctorsWithCloseDateResponse>> getDoctorsWithClosestDates(final Context context, String symptomId, final String doctorSearchKey, final ReservationModel reservationModel, Boolean DaFamilyMember, Callback<BaseAPIResponse<DoctorsWithCloseDateResponse>> callback) {
        String startDate = "";
        String endDate = "";

        // A chosen date model supplies the window. Its end time may be empty, in which case the
        // window covers only the start day.
        if (reservationModel.dateModel != null) {
            endDate = reservationModel.dateModel.getEndTimeForServer();
            startDate = reservationModel.dateModel.getStartTimeForServer() + SCHEDULE_DEFAULT_START_HOUR;

            // With no end time the start day is reused, so the window is the start day from 03:00
            // to 23:00.
            if (TextUtils.isEmpty(endDate)) {
                endDate = reservationModel.dateModel.getStartTimeForServer() + SCHEDULE_DEFAULT_END_HOUR;
            } else {
                endDate += SCHEDULE_DEFAULT_END_HOUR;
            }
        } else {
            // With no chosen date, the window runs from today to today plus the user's periyod
            // days; for example, a periyod of 7 ends the window a week after today.
            SimpleDateFormat dateTypeFormatter = new SimpleDateFormat("dd/MM/yyyy");
            Calendar calendar = Calendar.getInstance();

            startDate = dateTypeFormatter.format(calendar.getTime());
            startDate += SCHEDULE_DEFAULT_START_HOUR;

            calendar.add(Calendar.DAY_OF_MONTH, AuthUtils.getUserModel().periyod);
            endDate = dateTypeFormatter.format(calendar.getTime());
            endDate += SCHEDULE_DEFAULT_END_HOUR;
        }

        String doctorId = "0";
        // A general doctor takes precedence. If generalDoctor is set but its code is null,
        // doctorId stays "0" and reservationModel.doctor is not consulted.
        if (reservationModel.generalDoctor != null) {
            if (reservationModel.generalDoctor.getCode() != null) {
                doctorId = reservationModel.generalDoctor.getCode();
            }
        } else if (reservationModel.doctor != null
                && (reservationModel.doctor.hekim_kimlik_no != null || reservationModel.doctor.hekimTcNo != null)) {
            // This writes "" back into the shared reservationModel, so later code reading
            // hekim_kimlik_no from the same model sees "" rather than null.
            if (reservationModel.doctor.hekim_kimlik_no == null) {
                reservationModel.doctor.hekim_kimlik_no= "";
            }
            // A non-empty hekim_kimlik_no wins; otherwise hekimTcNo is used. For example,
            // hekim_kimlik_no "" with hekimTcNo "X" sends "X".
            doctorId = (!"".equals(reservationModel.doctor.hekim_kimlik_no)) ? reservationModel.doctor.hekim_kimlik_no : reservationModel.doctor.hekimTcNo;
        }

        String clinicCode = "0";
        // The clinic code is normalised like other ids: null, "" or "null" are sent as "0".
        if (reservationModel.clinic != null && !TextUtils.isEmpty(reservationModel.clinic.code)) {
            if (TextUtils.equals(reservationModel.clinic.code, "null")) {
                clinicCode = "0";
            } else {
                clinicCode = reservationModel.clinic.code;
            }
        }

        String cityId = "0";
        if (reservationModel.city != null) {
            // getId() is forwarded as returned, with no "null" normalisation.
            cityId = reservationModel.city.getId();
        }

        String districtId = "0";
        // District precedence is the neighbourhood code, then the hospital's selectedNeighbor
        // code, then the hospital's own id, else "0".
        if (reservationModel.neighborhood != null){
            districtId = reservationModel.neighborhood.getCode();
        } else if (reservationModel.hospital != null) {
            if (reservationModel.hospital.selectedNeighbor != null){
                districtId = reservationModel.hospital.selectedNeighbor.getCode();
            } else {
                districtId = reservationModel.hospital.getId();
            }
        }

        // The two fixed "0" arguments are sent in place of ids this method never fills.
        Call<BaseAPIResponse<DoctorsWithCloseDateResponse>> call = ServiceGenerator.with(context).createService(AppointmentServices.class)
                .getDoctorsWithClosestDates(AuthUtils.getUserModel().token, cityId, "0", clinicCode, doctorId, "0", districtId, startDate, endDate, doctorSearchKey, true, context.getString(R.string.language_code), DaFamilyMember);
        call.enqueue(callback);
        return call;
    }

    /**
     * Same 15-day window and district normalisation as getDetailedDoctorList, with the caller's
     * query forwarded.
     */
    public static Call<BaseAPIResponse<List<DoctorModel>>> getDetailedDoctorListForQuery(Context context, String cityId, String provId, String clinicId, String districtCode, String query, int page, Callback<BaseAPIResponse<List<DoctorModel>>> callback) {
        SimpleDateFormat dateTypeFormatter = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();

        String startDate = dateTypeFormatter.format(calendar.getTime());
        startDate += SCHEDULE_DEFAULT_START_HOUR;

        calendar.add(Calendar.DAY_OF_MONTH, 15);
        String endDate = dateTypeFormatter.format(calendar.getTime());
        endDate += SCHEDULE_DEFAULT_END_HOUR;

        String towerId = "0";
        if (!TextUtils.isEmpty(districtCode)) {
            if (TextUtils.equals(districtCode, "null")) {
                towerId = "0";
            } else {
                towerId = districtCode;
            }
        }
        Call<BaseAPIResponse<List<DoctorModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getDetailedDoctors(cityId, provId, "0", clinicId, towerId, startDate, endDate, query, page, PAGE_ITEM_COUNT, true, context.getString(R.string.language_code),true);
        call.enqueue(callback);

        return call;
    }

    /**
     * reservationModel.doctor must be non-null. With a date model the time sent is its start time
     * plus " 03:00"; without one it is today's "dd/MM/yyyy" with no hour suffix, so the two
     * branches send differently shaped strings.
     */
    public static Call<BaseAPIResponse<List<DoctorHoursModel>>> getDoctorHours(Context context, String tcNo, ReservationModel reservationModel, Callback<BaseAPIResponse<List<DoctorHoursModel>>> callback, Boolean famMem) {
        String formattedTime = "";
        if (reservationModel.dateModel != null) {
            formattedTime = reservationModel.dateModel.getStartTimeForServer() + SCHEDULE_DEFAULT_START_HOUR;
        } else {
            SimpleDateFormat dateTypeFormatter = new SimpleDateFormat("dd/MM/yyyy");
            Calendar calendar = Calendar.getInstance();

            formattedTime = dateTypeFormatter.format(calendar.getTime());
        }

        Call<BaseAPIResponse<List<DoctorHoursModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getDoctorHours(tcNo, reservationModel.doctor.getId(), reservationModel.doctor.getKurumKodu(), reservationModel.doctor.getKlinikKodu(), formattedTime, true, context.getString(R.string.language_code),  String.valueOf(reservationModel.familyType), famMem);
        call.enqueue(callback);
        return call;
    }

    /**
     * Pages doctor hours by date. Page 0, or any page without prevEntry, starts from the chosen
     * date, then the doctor's own slash-formatted date, then today plus page × 3 days. Later pages
     * start the day after prevEntry. The identifier sent is yetkiliTcNo, and
     * reservationModel.doctor must be non-null.
     */
    public static Call<BaseAPIResponse<List<DoctorHoursModel>>> getDoctorHoursByDate(final Context context, String userTcNo, String yetkiliTcNo, ReservationModel reservationModel, int page, DoctorHoursModel prevEntry, Boolean famMem, Callback<BaseAPIResponse<List<DoctorHoursModel>>> callback) {
        String tcNo = yetkiliTcNo;

        String formattedTime = "";

        SimpleDateFormat dateTypeFormatter = new SimpleDateFormat("dd/MM/yyyy");

        // prevEntry's date uses dots, so it is parsed with "dd.MM.yyyy"; SimpleDateFormat.parse
        // reads from the start of the string and ignores trailing text. The next day is formatted
        // back with slashes.
        if (page != 0 && prevEntry != null) {
            // Continue from the day after the last loaded entry
            SimpleDateFormat prevFormatter = new SimpleDateFormat("dd.MM.yyyy");
            Date prevDate;
            try {
                prevDate = prevFormatter.parse(prevEntry.calismaTarihiFormatted);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(prevDate);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                formattedTime = dateTypeFormatter.format(calendar.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            if (reservationModel.dateModel != null) {
                formattedTime = reservationModel.dateModel.getStartTimeForServer() + SCHEDULE_DEFAULT_START_HOUR;
            } else {

                if (reservationModel.doctor.calismaTarihiFormattedWithSlash != null) {
                    formattedTime = reservationModel.doctor.calismaTarihiFormattedWithSlash;
                } else {
                    Calendar calendar = Calendar.getInstance();
                    // This branch is reached only when prevEntry is null. For example, page 2
                    // starts six days after today; page 0 starts today.
                    calendar.add(Calendar.DAY_OF_MONTH, page * 3);
                    formattedTime = dateTypeFormatter.format(calendar.getTime());
                }
            }
        }

        // This check runs after the date is computed and on every page. A doctor with a message
        // but no slash-formatted date gets an info dialog instead of a request, and the method
        // returns null without calling the callback.
        if (reservationModel.doctor.calismaTarihiFormattedWithSlash == null && reservationModel.doctor.calismaTarihiMesaji != null) {

            new MaterialDialog.Builder(context)
                    .content(reservationModel.doctor.calismaTarihiMesaji)
                    .title(R.string.dialog_title_info)
                    .positiveText(R.string.okay)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        // Confirming takes no action; the dialog only shows the doctor's message.
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    })
                    .cancelable(true)
                    .show();
            return null;
        }


        Call<BaseAPIResponse<List<DoctorHoursModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getDoctorHours(tcNo, reservationModel.doctor.getId(), reservationModel.doctor.getKurumKodu(), reservationModel.doctor.getKlinikKodu(), formattedTime, true, context.getString(R.string.language_code), String.valueOf(reservationModel.familyType), famMem);
        call.enqueue(callback);
        return call;
    }

    /**
     * Before the request, this sets hekimCinsiyetiRandevu on the shared AuthUtils user model to
     * true on every call. requestContent.slot and its calismaTarihiFormatted must be non-null, or
     * the date split below throws.
     */
    public static Call<BaseAPIResponse<List<AppointmentModel>>> makeAnAppointment(Context context, ReservationModel requestContent, Callback<BaseAPIResponse<List<AppointmentModel>>> callback) {

        // The defaults are: requestOwner is yetkiliKisiKimlikNo, tcNo and email both come from
        // getUserTcNo(context), and userTcNo is the token.
        String requestOwner = AuthUtils.getUserModel().yetkiliKisiKimlikNo;
        String tcNo = AuthUtils.getUserTcNo(context);
        String userTcNo = AuthUtils.getUserModel().token;
        String email = AuthUtils.getUserTcNo(context);
        AuthUtils.userModel.hekimCinsiyetiRandevu = true;

        // When enabizYetkiliKisi is set or a yetkiliKisiKimlikNo exists, tcNo switches from
        // getUserTcNo(context) to the model's tcNo.
        if (AuthUtils.getUserModel().enabizYetkiliKisi) {
            requestOwner = AuthUtils.getUserModel().yetkiliKisiKimlikNo;
            tcNo = AuthUtils.getUserModel().tcNo;
        }

        if (AuthUtils.getUserModel().yetkiliKisiKimlikNo != null) {
            userTcNo = AuthUtils.getUserModel().token;
            email = AuthUtils.getUserTcNo(context);
            requestOwner = AuthUtils.getUserModel().yetkiliKisiKimlikNo;
            tcNo = AuthUtils.getUserModel().tcNo;
        }

        // Falls back to the model's tcNo when getUserTcNo returned null.
        if (tcNo == null) tcNo = AuthUtils.getUserModel().tcNo;

        AppointmentServices services = ServiceGenerator.with(context).createService(AppointmentServices.class);
        // An empty or null phone becomes "0", so the contact string is "{cep:0,sabit:0}".
        String number = TextUtils.isEmpty(AuthUtils.getUserModel().getTelefon()) ? "0" : AuthUtils.getUserModel().getTelefon();
        String phoneNumber = "{cep:" + number + ",sabit:0}";
        // Takes the first space-separated token of the slot date and turns dots into slashes, so
        // "dd.MM.yyyy ..." becomes "dd/MM/yyyy". The slot's start and end times are then appended
        // after a space.
        String month = requestContent.slot.calismaTarihiFormatted.split(" ")[0].replace(".", "/");
        String startTime = month + " " + requestContent.slot.slot;
        String endTime = month + " " + requestContent.slot.slotBitis;

        // The "22" literal is the same value mesajGetir sends.
        Call<BaseAPIResponse<List<AppointmentModel>>> call = services.makeAnAppointment(userTcNo, "",
                AuthUtils.getUserModel().getEmail(), email, startTime,
                endTime, phoneNumber, tcNo,
                String.valueOf(requestContent.slot.calismaCetveliUsoId), requestOwner,
                true, context.getString(R.string.language_code), "22",requestContent.slot.ekmi);

        call.enqueue(callback);
        return call;

    }

    /**
     * Uses the same tcNo-or-yetkiliKisiKimlikNo choice and the same dot-to-slash slot date as
     * makeAnAppointment, but sends only the slot start time. The slot is identified by doctor,
     * institution and clinic codes, the user's hastaId, calismaCetveliUsoId and ekmi.
     */
    public static Call<BaseAPIResponse<SlotLockResponse>> lockAppointmentSlot(Context context, ReservationModel reservationModel, Callback<BaseAPIResponse<SlotLockResponse>> callback) {
        String tc = AuthUtils.getUserModel().tcNo;
        String yetkiliKisi = tc;
        if (AuthUtils.getUserModel().enabizYetkiliKisi) {
            yetkiliKisi = AuthUtils.getUserModel().yetkiliKisiKimlikNo;
        }
        String month = reservationModel.slot.calismaTarihiFormatted.split(" ")[0].replace(".", "/");
        String appointmentDate = month + " " + reservationModel.slot.slot;

        Call<BaseAPIResponse<SlotLockResponse>> call = ServiceGenerator.with(context).createService(AppointmentServices.class)
                .lockAppointmentSlot(AuthUtils.getUserModel().getToken(), reservationModel.doctor.getId(), appointmentDate,
                        reservationModel.doctor.getKurumKodu(), reservationModel.doctor.getKlinikKodu(), AuthUtils.getUserModel().hastaId, reservationModel.slot.calismaCetveliUsoId,
                        yetkiliKisi, true, context.getString(R.string.language_code),reservationModel.slot.ekmi);
        call.enqueue(callback);
        return call;
    }

    /**
     * Sends only the user's token; no slot details are passed.
     */
    public static Call<BaseAPIResponse<SlotLockResponse>> unlockAppointmentSlot(Context context, Callback<BaseAPIResponse<SlotLockResponse>> callback) {
        Call<BaseAPIResponse<SlotLockResponse>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).unlockAppointmentSlot(AuthUtils.getUserModel().getToken(), true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * A fixed "-1" is sent in the argument before towerId, while cityId, towerId and query are
     * forwarded as given.
     */
    public static Call<BaseAPIResponse<List<NeighborhoodModel>>> getNeighborhoods(Context context, String cityId, String towerId, String query, Callback<BaseAPIResponse<List<NeighborhoodModel>>> callback) {
        Call<BaseAPIResponse<List<NeighborhoodModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getNeighborhoods(AuthUtils.getUserModel().getToken(), cityId, "-1",towerId, query, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * Fixed arguments "-1", 1 and 100 are sent with the caller's city, neighbour, clinic and query
     * values.
     */
    public static Call<BaseAPIResponse<List<GeneralDoctorModel>>> getGeneralDoctor(Context context, String cityId, String neighborId, String clinic, String query, Callback<BaseAPIResponse<List<GeneralDoctorModel>>> callback) {
          Call<BaseAPIResponse<List<GeneralDoctorModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).getGeneralDoctor(AuthUtils.getUserModel().getToken(), cityId, "-1" ,neighborId, clinic, query, true, context.getString(R.string.language_code), 1, 100);
          call.enqueue(callback);
          return call;
    }

    /**
     * Sends two fixed strings and no token or language code; context is used only to build the
     * service.
     */
    public static Call<BaseAPIResponse<MessageKeyModel>> mesajGetir(Context context, Callback<BaseAPIResponse<MessageKeyModel>> callback){
        Call<BaseAPIResponse<MessageKeyModel>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).mesajGetir("22", "bilgi.ekRandevu.bilgilendirmeMesajiMobil");
        call.enqueue(callback);
        return call;
    }

    /**
     * Needs no user data; only the language code is sent with the flag.
     */
    public static Call<BaseAPIResponse<List<CityModel>>> ilGecisListesiGetir(Context context, Callback<BaseAPIResponse<List<CityModel>>> callback){
        Call<BaseAPIResponse<List<CityModel>>> call = ServiceGenerator.with(context).createService(AppointmentServices.class).ilGecisListesiGetir(true,context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

}
