/*
 * Wraps the authentication, registration, password-reset, verification and e-mail management
 * endpoints of the MHRS web service as static helpers that each start one asynchronous Retrofit
 * request. Every helper builds an AuthServices proxy through ServiceGenerator.with(context), fills
 * in the endpoint arguments, adds the language code read from the context's string resources,
 * enqueues the call with the caller's callback and returns the Call so the caller can cancel it.
 * Shared state is the static user model in AuthUtils: login writes tcNo and sifre into it, and
 * later helpers read its token, tcNo, telefon and representative fields, so those helpers depend
 * on an earlier successful login having filled the model.
 */
package tr.com.pelrino.fta.mhrs.data.call;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ServiceGenerator;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.CodeResponse;
import tr.com.pelrino.fta.mhrs.data.model.EpostaListModel;
import tr.com.pelrino.fta.mhrs.data.model.GizlilikUyelikSozlesmesiResponse;
import tr.com.pelrino.fta.mhrs.data.model.LoginResponseModel;
import tr.com.pelrino.fta.mhrs.data.model.LookUpModel;
import tr.com.pelrino.fta.mhrs.data.model.PassResetInputModel;
import tr.com.pelrino.fta.mhrs.data.model.RegistrationModel;
import tr.com.pelrino.fta.mhrs.data.model.SecurityImageModel;
import tr.com.pelrino.fta.mhrs.data.model.SecurityQuestionCheckResponse;
import tr.com.pelrino.fta.mhrs.data.model.SecurityQuestionModel;
import tr.com.pelrino.fta.mhrs.data.model.SecurityQuestionModelResponse;
import tr.com.pelrino.fta.mhrs.data.model.TokenResponse;
import tr.com.pelrino.fta.mhrs.data.model.ValidTimeResponse;
import tr.com.pelrino.fta.mhrs.data.model.ZorunluIletisimPolitikasiResponse;
import tr.com.pelrino.fta.mhrs.data.service.AuthServices;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/**
 * Stateless holder of static request helpers; nothing is cached between calls, so each helper
 * creates a fresh service proxy and a new Call, and results arrive only through the supplied
 * Callback.
 */
public class AuthCalls {

    /**
     * login using mhrs web services
     *
     * @param context  ui context
     * @param tcNo     user ic number
     * @param sifre    user password
     * @param callback end result callback
     * @return call object
     */
    public static Call<BaseAPIResponse<LoginResponseModel>> login(Context context, String tcNo, String sifre,
            String deviceToken,
            Callback<BaseAPIResponse<LoginResponseModel>> callback) {
        // Service proxy is created per call from the context, so the base configuration applied by
        // ServiceGenerator is whatever it resolves for this context at call time.
        AuthServices authServices = ServiceGenerator.with(context).createService(AuthServices.class);
        // Credentials are written into the shared user model before the request is even sent, so
        // they stay there whether the login succeeds or fails; later helpers such as
        // sendApprovementSMS read tcNo from this model.
        AuthUtils.getUserModel().sifre = sifre;
        AuthUtils.getUserModel().tcNo = tcNo;

        // The device is identified by DeviceUtils.getSecureId, and the language comes from
        // R.string.language_code, so the server sees the locale the context resolves; the fixed
        // strings "22" and "7.0.6" are passed through unchanged in their positional slots.
        Call<BaseAPIResponse<LoginResponseModel>> call = authServices.login(tcNo, sifre, DeviceUtils.getSecureId(context),
                true, context.getString(R.string.language_code),"22", "7.0.6", deviceToken);

        // enqueue runs the request on Retrofit's background executor and delivers onResponse or
        // onFailure to the callback; the returned Call has already been executed, so calling
        // enqueue or execute on it again throws IllegalStateException.
        call.enqueue(callback);
        return call;
    }

    /**
     * register vatandas
     *
     * @param context  ui context
     * @param model    registration input model
     * @param callback end result callback
     * @return call object
     */
    public static Call<BaseAPIResponse<Boolean>> register(Context context, RegistrationModel model,
            Callback<BaseAPIResponse<Boolean>> callback) {
        AuthServices authServices = ServiceGenerator.with(context).createService(AuthServices.class);
        // Registration fields are passed one by one from the model in the order
        // AuthServices.register declares them, so adding a field to RegistrationModel has no
        // effect until both this call and the service signature are extended.
        Call<BaseAPIResponse<Boolean>> call = authServices.register(model.tcNo,
                model.name, model.surname, model.email, model.gender, model.pass, model.contactInfo,
                model.birthday, model.securityQuestionId, model.securityQuestion, model.securityQuestionAnswer,
                model.securityImageId, true, context.getString(R.string.language_code), "22");
        call.enqueue(callback);
        return call;
    }

    /**
     * register vatandas
     *
     * @param context  ui context
     * @param model    registration input model
     * @param callback end result callback
     * @return call object
     */
    public static Call<BaseAPIResponse<Boolean>> registerNew(Context context, RegistrationModel model,
            Callback<BaseAPIResponse<Boolean>> callback) {
        AuthServices authServices = ServiceGenerator.with(context).createService(AuthServices.class);
        // Same argument list as register plus model.emailTipi turned into a string with
        // String.valueOf as the final argument, so the two registration helpers differ only by
        // that value and the endpoint they call.
        Call<BaseAPIResponse<Boolean>> call = authServices.registerNew(model.tcNo,
                model.name, model.surname, model.email, model.gender, model.pass, model.contactInfo,
                model.birthday, model.securityQuestionId, model.securityQuestion, model.securityQuestionAnswer,
                model.securityImageId, true, context.getString(R.string.language_code), "22", String.valueOf(model.emailTipi));
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<CodeResponse>> resetPassWithIdInfo(Context context, PassResetInputModel model,
            Callback<BaseAPIResponse<CodeResponse>> callback) {
        // Password reset by identity data: the security question answer and chosen security image
        // id from the model are sent alongside name, surname and birthday, and the CodeResponse
        // returned feeds the following reset steps.
        Call<BaseAPIResponse<CodeResponse>> call = ServiceGenerator.with(context)
                .createService(AuthServices.class)
                .resetPassWithIdInfo(model.tcNo, model.name, model.surname, model.birthday,
                        model.securityQuestionId, model.securityQuestionAnswer, model.securityImageId, true,
                        context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<List<SecurityImageModel>>> getSecurityImages(Context context, Callback<BaseAPIResponse<List<SecurityImageModel>>> callback) {
        // Fetches the selectable security images in the current language; together with
        // getSecurityQuestions it supplies the ids that register and resetPassWithIdInfo later
        // send back.
        Call<BaseAPIResponse<List<SecurityImageModel>>> call = ServiceGenerator.with(context).createService(AuthServices.class)
                .getSecurityImages(context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<List<SecurityQuestionModel>>> getSecurityQuestions(Context context, Callback<BaseAPIResponse<List<SecurityQuestionModel>>> callback) {
        Call<BaseAPIResponse<List<SecurityQuestionModel>>> call = ServiceGenerator.with(context).createService(AuthServices.class)
                .getSecurityQuestions(context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    /**
     * Starts the e-mail branch of password recovery; the response body type is Object, so callers
     * can rely only on the BaseAPIResponse envelope and not on a typed payload.
     */
    public static Call<BaseAPIResponse<Object>> forgotPassWithEmail(Context context, String tcNo, String email, Callback<BaseAPIResponse<Object>> callback) {
        Call<BaseAPIResponse<Object>> call = ServiceGenerator.with(context)
                .createService(AuthServices.class)
                .forgotPassWithEmail(tcNo, email, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    /**
     * Starts the SMS branch of recovery; the ValidTimeResponse lets the caller know how long the
     * sent code stays valid before sendSmsAgain is needed.
     */
    public static Call<BaseAPIResponse<ValidTimeResponse>> forgotPassWithSms(Context context, String tcNo, String phone, Callback<BaseAPIResponse<ValidTimeResponse>> callback) {
        Call<BaseAPIResponse<ValidTimeResponse>> call = ServiceGenerator.with(context)
                .createService(AuthServices.class)
                .forgotPassWithSms(tcNo, phone, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    /**
     * Same arguments as forgotPassWithSms, but routed to a separate resend endpoint, so it should
     * follow a forgotPassWithSms call for the same tcNo and phone.
     */
    public static Call<BaseAPIResponse<ValidTimeResponse>> sendSmsAgain(Context context, String tcNo, String phone, Callback<BaseAPIResponse<ValidTimeResponse>> callback) {
        Call<BaseAPIResponse<ValidTimeResponse>> call = ServiceGenerator.with(context)
                .createService(AuthServices.class)
                .sendSmsAgain(tcNo, phone, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    /**
     * Verifies the SMS code for the tcNo and phone pair; the TokenResponse it returns is the token
     * that controlPassResetToken and resetPass expect as their token argument.
     */
    public static Call<BaseAPIResponse<TokenResponse>> controlSmsCode(Context context, String tcNo, String phone, String code, Callback<BaseAPIResponse<TokenResponse>> callback) {
        Call<BaseAPIResponse<TokenResponse>> call = ServiceGenerator.with(context)
                .createService(AuthServices.class)
                .controlSmsCode(tcNo, phone, code, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    /**
     * Picks one of three endpoint variants from which of code and token are present;
     * TextUtils.isEmpty treats null and "" alike, so null and empty strings behave the same here.
     */
    public static Call<BaseAPIResponse<ValidTimeResponse>> controlPassResetToken(Context context, String token, String tcNo, String code, Callback<BaseAPIResponse<ValidTimeResponse>> callback) {
        // with neither code nor token, fall back to the logged-in user's check
        if (code != null && !TextUtils.isEmpty(code) || !TextUtils.isEmpty(token)) {
            // Token only: with code "" and token "abc" this branch sends tcNo and "abc" through
            // the four-argument service method and returns without reaching the code branch.
            if (TextUtils.isEmpty(code) && !TextUtils.isEmpty(token)) {
                Call<BaseAPIResponse<ValidTimeResponse>> call = ServiceGenerator.with(context)
                        .createService(AuthServices.class)
                        .controlPassResetToken(tcNo, token, context.getString(R.string.language_code), true);
                call.enqueue(callback);
                return call;
            }
            // Reached when code is non-empty, whatever token holds: with code "123" and token ""
            // both values are forwarded, so the empty token is sent as is.
            Call<BaseAPIResponse<ValidTimeResponse>> call = ServiceGenerator.with(context)
                    .createService(AuthServices.class)
                    .controlPassResetToken(tcNo, code, token, context.getString(R.string.language_code), true);
            call.enqueue(callback);
            return call;
        }
        // With code null and token null neither branch runs and the tcNo-only overload below is
        // used instead.
        return controlPassResetToken(context, tcNo, callback);
    }

    public static Call<BaseAPIResponse<ValidTimeResponse>> controlPassResetToken(Context context, String tcNo, Callback<BaseAPIResponse<ValidTimeResponse>> callback) {
        // Sends the caller's tcNo first and AuthUtils.getUserTcNo(context) second, in the same
        // positional slots that the token-only branch fills with tcNo and token.
        Call<BaseAPIResponse<ValidTimeResponse>> call = ServiceGenerator.with(context)
                .createService(AuthServices.class)
                .controlPassResetToken(tcNo, AuthUtils.getUserTcNo(context), context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<ValidTimeResponse>> sendApprovementSMS(Context context, String phone, Callback<BaseAPIResponse<ValidTimeResponse>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);

        String token = AuthUtils.getUserModel().token;
        // Token and tcNo are both read from the shared user model, so this must run after login
        // has filled the model; only the target phone number comes from the caller.
        Call<BaseAPIResponse<ValidTimeResponse>> call = service.sendApprovementSMS(AuthUtils.getUserModel().yetkiliKisiKimlikNo != null ? AuthUtils.getUserModel().token : token, AuthUtils.getUserModel().tcNo, phone, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    /**
     * Confirms the SMS code sent by sendApprovementSMS for the logged-in user.
     */
    public static Call<BaseAPIResponse<Object>> approveSMSCode(Context context, String code, Callback<BaseAPIResponse<Object>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);

        String token = AuthUtils.getUserModel().token;
        String tcno = AuthUtils.getUserModel().tcNo;

        if(AuthUtils.getUserModel().yetkiliKisiKimlikNo != null){

            token = AuthUtils.getUserModel().token;
            tcno = AuthUtils.getUserModel().yetkiliKisiKimlikNo;

        }

        // The request uses the model's token, tcNo and telefon; the phone is taken from the model
        // rather than from the number passed earlier to sendApprovementSMS, so the model's telefon
        // field must hold the number the code was sent to.
        Call<BaseAPIResponse<Object>> call = service.approveSMSCode(token, AuthUtils.getUserModel().tcNo, AuthUtils.getUserModel().telefon, code, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Object>> sendApprovementEmail(Context context, String email, String emailType, Callback<BaseAPIResponse<Object>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);

        String token = AuthUtils.getUserModel().token;

        // Token comes from the shared user model; emailType is forwarded as given, and the Object
        // body means success is read from the response envelope alone.
        Call<BaseAPIResponse<Object>> call = service.sendApprovementEmail(AuthUtils.getUserModel().yetkiliKisiKimlikNo != null ? AuthUtils.getUserModel().token : token, email,
                emailType, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Object>> approveEmailCode(Context context, String email, String code, Callback<BaseAPIResponse<Object>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);
        // Unlike the other verification helpers this one gets its token through
        // AuthUtils.getUserToken(context) instead of reading the user model field.
        Call<BaseAPIResponse<Object>> call = service.approveEmailCodeToken(AuthUtils.getUserToken(context), email, code, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Boolean>> resetPass(Context context, String token, String tcNo, String password, String passwordRepeat, int type, Callback<BaseAPIResponse<Boolean>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);
        // Five-value overload: sends the new password and its repetition together with the reset
        // type and the token from the verification step; both passwords are forwarded unchanged,
        // so matching them is left to the caller or the server.
        Call<BaseAPIResponse<Boolean>> call = service.resetPassword(tcNo, password, passwordRepeat, type, token, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Boolean>> resetPass(Context context, String token, String tcNo, String code, int type, Callback<BaseAPIResponse<Boolean>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);
        // Code-based overload: the same endpoint name is called with a verification code in place
        // of the two password fields; Java picks between the two resetPass helpers by argument
        // count.
        Call<BaseAPIResponse<Boolean>> call = service.resetPassword(tcNo, code, type, token, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Boolean>> getTempPass(Context context, String tcNo, String email, Callback<BaseAPIResponse<Boolean>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);
        // Requests a temporary password for the tcNo and e-mail pair; the Boolean body reports the
        // outcome.
        Call<BaseAPIResponse<Boolean>> call = service.getTempPass(tcNo, email, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Boolean>> isUserRegistered(Context context, String tcNo, Callback<BaseAPIResponse<Boolean>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);
        // Lets a screen check whether the tcNo already has an account before offering registration
        // or login.
        Call<BaseAPIResponse<Boolean>> call = service.isUserRegistered(tcNo, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Boolean>> isIdInfoTrue(Context context, String tcNo, String name, String surname, Callback<BaseAPIResponse<Boolean>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);
        // Checks that name and surname match the tcNo before the rest of the registration or reset
        // form is used.
        Call<BaseAPIResponse<Boolean>> call = service.isIdInfoTrue(tcNo, name, surname, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    /**
     * Kullanıcı güvenlik sorusunu getirir
     */
    public static Call<BaseAPIResponse<SecurityQuestionModelResponse>> getSecurityQuestion(Context context, String tcNo, String name, String surname, String birthday, Callback<BaseAPIResponse<SecurityQuestionModelResponse>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);
        // Identity data including birthday is required here, so the question is returned only for
        // a caller who already knows these details.
        Call<BaseAPIResponse<SecurityQuestionModelResponse>> call = service.getSecurityQuestion(tcNo, name, surname, birthday, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    /**
     * Kullanıcı güvenlik sorusunu kontrol eder
     */
    public static Call<BaseAPIResponse<SecurityQuestionCheckResponse>> checkUserSecurityQuestion(Context context, String tcNo, Callback<BaseAPIResponse<SecurityQuestionCheckResponse>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);
        // Asks the server, by tcNo alone, for the user's security question status; the
        // SecurityQuestionCheckResponse tells the caller how to continue the flow.
        Call<BaseAPIResponse<SecurityQuestionCheckResponse>> call = service.checkUserSecurityQuestion(tcNo, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<GizlilikUyelikSozlesmesiResponse>> gizlilikPolitikasiGetir(Context context, Callback<BaseAPIResponse<GizlilikUyelikSozlesmesiResponse>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);
        // Loads the privacy and membership agreement text in the current language; it needs no
        // token, so it works before login.
        Call<BaseAPIResponse<GizlilikUyelikSozlesmesiResponse>> call = service.gizlilikPolitikasiGetir(context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Boolean>> gizlilikPolitikasiOnayla(Context context, String onay, Callback<BaseAPIResponse<Boolean>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);
        // Reads the static userModel field directly instead of going through getUserModel().
        String token = AuthUtils.userModel.token;
        if (AuthUtils.userModel.enabizYetkiliKisi) {
            token = AuthUtils.userModel.yetkiliKisiKimlikNo;
        }
        // The approval is sent with the main user token from the model together with the language
        // code; the onay argument given by the caller is not part of the request.
        Call<BaseAPIResponse<Boolean>> call = service.gizlilikPolitikasiOnayla(AuthUtils.userModel.token, context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<ZorunluIletisimPolitikasiResponse>> zorunluIletisimPolitikasiGetir(Context context, Callback<BaseAPIResponse<ZorunluIletisimPolitikasiResponse>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);
        // Loads the mandatory communication policy text in the current language without any user
        // token.
        Call<BaseAPIResponse<ZorunluIletisimPolitikasiResponse>> call = service.zorunluIletisimPolitikasiGetir(context.getString(R.string.language_code), true);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<LoginResponseModel>> loginToken(Context context, String tcNo, String token, String deviceToken, Callback<BaseAPIResponse<LoginResponseModel>> callback) {
        // Token login: sends tcNo, a stored login token and the push device token together with
        // the secure device id and the same fixed "22" and "7.0.6" strings as login, but unlike
        // login it writes nothing into the shared user model.
        Call<BaseAPIResponse<LoginResponseModel>> call = ServiceGenerator.with(context)
                .createService(AuthServices.class)
                .loginToken(tcNo, token, deviceToken, DeviceUtils.getSecureId(context),
                        true, context.getString(R.string.language_code), "22", "7.0.6");
        call.enqueue(callback);
        return call;

    }

    public static Call<BaseAPIResponse<List<LookUpModel>>> getEmailType(Context context,
                                                                        Callback<BaseAPIResponse<List<LookUpModel>>> callback) {
        Call<BaseAPIResponse<List<LookUpModel>>> call = ServiceGenerator.with(context)
                .createService(AuthServices.class)
                .getEmailType(context.getString(R.string.language_code), true, "42");
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<EpostaListModel>> getEmailList(Context context,
                                                                      Callback<BaseAPIResponse<EpostaListModel>> callback) {
        // Lists the logged-in user's e-mail addresses using the model token read straight from the
        // static field, with "5" passed unchanged as the last argument.
        Call<BaseAPIResponse<EpostaListModel>> call = ServiceGenerator.with(context)
                .createService(AuthServices.class)
                .getEmailList( AuthUtils.userModel.token,
                context.getString(R.string.language_code), "5");
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Boolean>> getEpostaSil(Context context,
                                                                       String emailid,
                                                                       Callback<BaseAPIResponse<Boolean>> callback) {

        String token = AuthUtils.getUserModel().token;
        String tcno = AuthUtils.getUserModel().tcNo;

        // Representative mode is decided by the enabizYetkiliKisi flag here, while other helpers
        // test yetkiliKisiKimlikNo for null; in this mode both the identity number and the token
        // are switched to the representative's values.
        if (AuthUtils.userModel.enabizYetkiliKisi) {
            tcno = AuthUtils.userModel.yetkiliKisiKimlikNo;
            token = AuthUtils.getUserModel().yetkiliKisiToken;

        }


        // The token and tcno chosen above are sent with the e-mail id to delete; the Boolean body
        // reports whether the address was removed.
        Call<BaseAPIResponse<Boolean>> call = ServiceGenerator.with(context)
                .createService(AuthServices.class)
                .getEpostaSil(token,
                        context.getString(R.string.language_code), tcno, emailid);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Boolean>> setEpostaBirincilYap(Context context,
                                                              String emailid,
                                                              Callback<BaseAPIResponse<Boolean>> callback) {

        String token = AuthUtils.getUserModel().token;
        String tcno = AuthUtils.getUserModel().tcNo;

        // Same representative switch as getEpostaSil: with enabizYetkiliKisi set, the request goes
        // out under yetkiliKisiKimlikNo and yetkiliKisiToken instead of the user's own tcNo and
        // token.
        if (AuthUtils.userModel.enabizYetkiliKisi) {
            tcno = AuthUtils.userModel.yetkiliKisiKimlikNo;
            token = AuthUtils.getUserModel().yetkiliKisiToken;

        }

        Call<BaseAPIResponse<Boolean>> call = ServiceGenerator.with(context)
                .createService(AuthServices.class)
                .setEpostaBirincilYap(token,
                        context.getString(R.string.language_code), tcno, emailid);
        call.enqueue(callback);
        return call;
    }


    /**
     * Saves a new or changed e-mail address; the default values below and the branch on
     * yetkiliKisiKimlikNo decide which identity and token the save runs under.
     */
    public static Call<BaseAPIResponse<Boolean>> saveEpostaKaydetGuncelle(Context context,

                                                                          String userToken,
                                                                          String eposta,
                                                                          int bekleyenEmailId,
                                                                          String emailId,
                                                                          String aktifPasifType,
                                                                          String bekleyenEmailVarMi,
                                                                          Callback<BaseAPIResponse<Boolean>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);

        // A missing emailId becomes "0", so a call with emailId null still sends a numeric string
        // for that field.
        if (emailId == null) {
            emailId = "0";
        }

        // Same default for aktifPasifType: null is sent as "0".
        if (aktifPasifType == null) {
            aktifPasifType = "0";
        }


        String token = AuthUtils.getUserModel().token;
        String tcNo = AuthUtils.getUserModel().tcNo;

        // When a representative id is set, the model token is used and yetkiliKisiKimlikNo
        // replaces tcNo; the caller's userToken is then not used.
        if (AuthUtils.getUserModel().yetkiliKisiKimlikNo != null) {
            token = AuthUtils.getUserModel().token;
            tcNo = AuthUtils.getUserModel().yetkiliKisiKimlikNo;
        } else {
            // Without a representative id, tcNo comes from AuthUtils.getUserTcNo(context) and the
            // token is the userToken the caller passed, so a null userToken would be sent as null
            // here.
            tcNo = AuthUtils.getUserTcNo(context);
            token = userToken;
        }

        // bekleyenEmailId is turned into text with String.valueOf, so 7 is sent as "7" and 0 as
        // "0", matching the string form of the emailId default.
        Call<BaseAPIResponse<Boolean>> call = service.saveEpostaKaydetGuncelle(token, context.getString(R.string.language_code), emailId, String.valueOf(bekleyenEmailId), eposta, aktifPasifType, bekleyenEmailVarMi, tcNo);
        call.enqueue(callback);
        return call;
    }


    public static Call<BaseAPIResponse<List<LookUpModel>>> getHatirlatmaType(Context context,
                                                                             Callback<BaseAPIResponse<List<LookUpModel>>> callback) {


        // Uses the general lookUpGetir endpoint with the fixed selector "46"; the returned
        // LookUpModel list is the set of reminder types.
        Call<BaseAPIResponse<List<LookUpModel>>> call = ServiceGenerator.with(context)
                .createService(AuthServices.class)
                .lookUpGetir(context.getString(R.string.language_code), true, "46");
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Boolean>> vatandasCikis(Context context,
                                                               Callback<BaseAPIResponse<Boolean>> callback) {
        String token = AuthUtils.getUserModel().token;
        // Representative sessions log out with yetkiliKisiToken, otherwise the user token from the
        // model is used.
        if(AuthUtils.userModel.enabizYetkiliKisi){
            token = AuthUtils.getUserModel().yetkiliKisiToken;
        }

        Call<BaseAPIResponse<Boolean>> call = ServiceGenerator.with(context)
                .createService(AuthServices.class)
                .vatandasCikis(token, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Integer>> ilGecisKontrol(Context context, Callback<BaseAPIResponse<Integer>> callback) {
        AuthServices service = ServiceGenerator.with(context).createService(AuthServices.class);
        // Sends the fixed key "MHRS_IL_GECIS_KONTROL" with the language code; the Integer in the
        // response is returned to the caller unchanged.
        Call<BaseAPIResponse<Integer>> call = service.ilGecisKontrol(true, context.getString(R.string.language_code), "MHRS_IL_GECIS_KONTROL");
        call.enqueue(callback);
        return call;
    }
}
