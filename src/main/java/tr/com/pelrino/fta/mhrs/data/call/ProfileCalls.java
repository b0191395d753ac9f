/*
 * Static helpers for profile, preference and reminder-request endpoints. Each gets a
 * ProfileServices Retrofit proxy from ServiceGenerator, passes its arguments, enqueues the request
 * and returns the already started Call for cancellation, with the outcome delivered only through
 * the callback. Most also pass the context's language_code resource. The reminder methods read the
 * shared AuthUtils user model to choose the token and identity number to send. When
 * yetkiliKisiKimlikNo is set, they use the stored user token and that number instead of what the
 * caller passed, so the user model must be loaded before they run.
 */
package tr.com.pelrino.fta.mhrs.data.call;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ServiceGenerator;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.BosAlanRandevuModel;
import tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriModel;
import tr.com.pelrino.fta.mhrs.data.model.NotificationModel;
import tr.com.pelrino.fta.mhrs.data.model.UserPreferenceModel;
import tr.com.pelrino.fta.mhrs.data.model.UserResponseModel;
import tr.com.pelrino.fta.mhrs.data.model.YetkilendirilmisKisiModel;
import tr.com.pelrino.fta.mhrs.data.service.ProfileServices;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class ProfileCalls {
    /**
     * Sends the access token exactly as given, without reading the user model.
     */
    public static Call<BaseAPIResponse<Boolean>> refreshMernisIdInfo(Context context, String accessToken, Callback<BaseAPIResponse<Boolean>> callback) {
        Call<BaseAPIResponse<Boolean>> call = ServiceGenerator.with(context).createService(ProfileServices.class).refreshMernisIdInfo(
                accessToken,
                true,
                context.getString(R.string.language_code));
        call.enqueue(callback);

        return call;
    }

    /**
     * The request always carries the stored user model's token, whatever token is passed in, so
     * the user model must be loaded before this is called.
     */
    public static Call<BaseAPIResponse<UserResponseModel>> getIdInfo(Context context, String token, Callback<BaseAPIResponse<UserResponseModel>> callback) {
        ProfileServices services= ServiceGenerator.with(context).createService(ProfileServices.class);

        token= AuthUtils.getUserModel().token;

        if(AuthUtils.getUserModel().yetkiliKisiKimlikNo!=null)token= AuthUtils.getUserModel().token;
        Call<BaseAPIResponse<UserResponseModel>> call = services.getIdInfo(
                token,
                true,
                context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * Null or empty numbers are sent as "0". An empty mobile number also sets aktifCepTelefonVarMi
     * to false on the shared user model before the request is sent, whether or not the server then
     * accepts it.
     */
    public static Call<BaseAPIResponse<Boolean>> haberlesmeBilgilerimiGuncelle(Context context,
                                                                               String access_token,
                                                                               String cepTelefonu,
                                                                               String sabitTelefonu,
                                                                               Callback<BaseAPIResponse<Boolean>> callback) {
        ProfileServices services= ServiceGenerator.with(context).createService(ProfileServices.class);

        if(TextUtils.isEmpty(sabitTelefonu))sabitTelefonu="0";
        if(TextUtils.isEmpty(cepTelefonu))
        {
            cepTelefonu="0";
            AuthUtils.getUserModel().aktifCepTelefonVarMi=false;
        }

        // Both numbers are packed into one string. For example, mobile "123" with an empty
        // landline gives {cep:"123",sabit:"0"}.
        String telefonlar="{cep:\""+cepTelefonu+"\",sabit:\""+sabitTelefonu+"\"}";
        Call<BaseAPIResponse<Boolean>> call = services.haberlesmeBilgilerimiGuncelle(
                access_token,
                telefonlar,
                true,
                context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * The service receives the question text before the answer, the reverse of this method's
     * parameter order. Callers must pass the answer as the fourth argument and the question as the
     * fifth.
     */
    public static Call<BaseAPIResponse<Boolean>> updateSecurityInfo(Context context, String token, int questionId, String securityAnswer, String securityQuestion, int questionOrder, Callback<BaseAPIResponse<Boolean>> callback) {
        Call<BaseAPIResponse<Boolean>> call = ServiceGenerator.with(context).createService(ProfileServices.class).updateSecurityInfo(
                token,
                questionId,
                securityQuestion,
                securityAnswer,
                questionOrder,
                true,
                context.getString(R.string.language_code)
        );
        call.enqueue(callback);
        return call;
    }

    /**
     * Both password strings are forwarded unchanged, with no local check before the request.
     */
    public static Call<BaseAPIResponse<Boolean>> updatePassword(Context context, String token, String eski, String yeni, Callback<BaseAPIResponse<Boolean>> callback) {
        Call<BaseAPIResponse<Boolean>> call = ServiceGenerator.with(context).createService(ProfileServices.class).updatePassword(
                token,
                eski,
                yeni,
                true,
                context.getString(R.string.language_code)
        );

        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<UserPreferenceModel>> findBilgilendirmeTercihi(Context context, String token, Callback<BaseAPIResponse<UserPreferenceModel>> callback) {
        Call<BaseAPIResponse<UserPreferenceModel>> call = ServiceGenerator.with(context).createService(ProfileServices.class).findBilgilendirmeTercihi(
                token,
                true,
                context.getString(R.string.language_code)
        );

        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Boolean>> updateBilgilendirmeTercihi(Context context, String token, String cep, String eposta, String dusunce, Callback<BaseAPIResponse<Boolean>> callback) {
        Call<BaseAPIResponse<Boolean>> call = ServiceGenerator.with(context).createService(ProfileServices.class).updateBilgilendirmeTercihi(
                token,
                cep,
                eposta,
                dusunce,
                true,
                context.getString(R.string.language_code)
        );

        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<YetkilendirilmisKisiModel>> enabizYetkiSorgulama(Context context, String token, String msisdn, Callback<BaseAPIResponse<YetkilendirilmisKisiModel>> callback) {
        Call<BaseAPIResponse<YetkilendirilmisKisiModel>> call = ServiceGenerator.with(context).createService(ProfileServices.class).enabizYetkiSorgulama(
                token,
                msisdn,
                true,
                context.getString(R.string.language_code)
        );

        call.enqueue(callback);
        return call;
    }

    /**
     * Sends no token, only the fixed flag and the language code.
     */
    public static Call<BaseAPIResponse<NotificationModel>> firebaseTest(Context context, Callback<BaseAPIResponse<NotificationModel>> callback) {
        Call<BaseAPIResponse<NotificationModel>> call = ServiceGenerator.with(context).createService(ProfileServices.class).firebaseTest(
                true,
                context.getString(R.string.language_code)
        );
        call.enqueue(callback);
        return call;
    }

    /**
     * Unlike most methods here, the language code comes first and no fixed boolean flag is sent.
     */
    public static Call<BaseAPIResponse<HatirlatmaTalepleriModel>> hatirlatmaTalepleri(Context context, String token, Callback<BaseAPIResponse<HatirlatmaTalepleriModel>> callback) {
        Call<BaseAPIResponse<HatirlatmaTalepleriModel>> call = ServiceGenerator.with(context).createService(ProfileServices.class).hatirlatmaTalepleri(
                context.getString(R.string.language_code),
                token
        );

        call.enqueue(callback);
        return call;
    }

    /**
     * If yetkiliKisiKimlikNo is set, the stored user token replaces the passed one and that number
     * is sent as tc. Otherwise the passed token is kept, and tc is the logged-in user's number
     * from getUserTcNo.
     */
    public static Call<BaseAPIResponse<Boolean>> hatirlatmaTalebiSil(Context context, String token, String talepNo, Callback<BaseAPIResponse<Boolean>> callback) {
        String tc="";

        if(AuthUtils.userModel.enabizYetkiliKisi)
            tc=AuthUtils.userModel.yetkiliKisiKimlikNo;

        if(AuthUtils.getUserModel().yetkiliKisiKimlikNo!=null) {
            token =AuthUtils.getUserModel().token;//gerçek kullanıcı tokeni
            tc= AuthUtils.getUserModel().yetkiliKisiKimlikNo;//silinmesi istenen hatırlatma talebinin sahibinin tc numarası
        }else
            tc=AuthUtils.getUserTcNo(context);

        Call<BaseAPIResponse<Boolean>> call = ServiceGenerator.with(context).createService(ProfileServices.class).hatirlatmaTalebiSil(
                context.getString(R.string.language_code),
                token,
                talepNo,
                tc
        );

        call.enqueue(callback);
        return call;
    }

    /**
     * tc stays null unless enabizYetkiliKisi is true or yetkiliKisiKimlikNo is set, so for an
     * ordinary user the request carries a null tc and the passed token. When yetkiliKisiKimlikNo
     * is set, the stored user token and that number are used instead.
     */
    public static Call<BaseAPIResponse<Boolean>> hatirlatmaRandevuInfoGetir(Context context, String token, String talepNo, Callback<BaseAPIResponse<Boolean>> callback) {
        String tc=null;

        if(AuthUtils.userModel.enabizYetkiliKisi)tc=AuthUtils.userModel.yetkiliKisiKimlikNo;

        if(AuthUtils.getUserModel().yetkiliKisiKimlikNo!=null) {
            token =AuthUtils.getUserModel().token;//gerçek kullanıcı tokeni
            tc= AuthUtils.getUserModel().yetkiliKisiKimlikNo;//hatırlatma talebinin sahibinin tc numarası
        }


        Call<BaseAPIResponse<Boolean>> call = ServiceGenerator.with(context).createService(ProfileServices.class).hatirlatmaRandevuInfoGetir(
                context.getString(R.string.language_code),
                token,
                talepNo,
                tc
        );

        call.enqueue(callback);
        return call;
    }

    /**
     * Chooses the token and tc the same way as hatirlatmaRandevuInfoGetir, but sends an
     * appointment number instead of a request number.
     */
    public static Call<BaseAPIResponse<Boolean>> hatirlatmaTalebiYenile(Context context, String token, String randevuNo, Callback<BaseAPIResponse<Boolean>> callback) {
        String tc=null;

        if(AuthUtils.userModel.enabizYetkiliKisi)tc=AuthUtils.userModel.yetkiliKisiKimlikNo;

        if(AuthUtils.getUserModel().yetkiliKisiKimlikNo!=null) {
            token =AuthUtils.getUserModel().token;
            tc= AuthUtils.getUserModel().yetkiliKisiKimlikNo;
        }

        Call<BaseAPIResponse<Boolean>> call = ServiceGenerator.with(context).createService(ProfileServices.class).hatirlatmaTalebiYenile(
                context.getString(R.string.language_code),
                token,
                randevuNo,
                tc
        );

        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Boolean>> hatirlatmaTalebiKaydet(Context context, String token, String ilId, String ilceId, String kurumId, String tesisId, String tarih, String randevuTuru, String aciklama, Callback<BaseAPIResponse<Boolean>> callback) {
        // tc starts as the user model's own tcNo, so unlike the other reminder methods it is not
        // null for an ordinary user; it is then replaced by the same rules.
        String tc= AuthUtils.getUserModel().tcNo;
        if(AuthUtils.userModel.enabizYetkiliKisi)tc=AuthUtils.userModel.yetkiliKisiKimlikNo;
        if(AuthUtils.getUserModel().yetkiliKisiKimlikNo!=null) {
            token =AuthUtils.getUserModel().token;
            tc= AuthUtils.getUserModel().yetkiliKisiKimlikNo;
        }

        // tarih must be a whole number in decimal text. Long.parseLong throws
        // NumberFormatException on null, empty or non-numeric input before the Call exists, so
        // nothing is enqueued and the callback never runs.
        Call<BaseAPIResponse<Boolean>> call = ServiceGenerator.with(context).createService(ProfileServices.class).hatirlatmaTalebiKaydet(
                context.getString(R.string.language_code),
                token,
                ilId,
                ilceId,
                kurumId,
                tesisId,
                Long.parseLong(tarih),
                randevuTuru,
                aciklama,
                tc
        );

        call.enqueue(callback);
        return call;
    }

    /**
     * Only the token is sent, with neither the language code nor the fixed flag.
     */
    public static Call<BaseAPIResponse<BosAlanRandevuModel>> bosRandevuGetir(Context context, String token, Callback<BaseAPIResponse<BosAlanRandevuModel>> callback) {
        Call<BaseAPIResponse<BosAlanRandevuModel>> call = ServiceGenerator.with(context).createService(ProfileServices.class).bosRandevuGetir(
                token
        );
        call.enqueue(callback);
        return call;
    }

    /**
     * The second argument is always the fixed value 22, never a value from the caller.
     */
    public static Call<BaseAPIResponse<Boolean>> bosRandevuOnay(Context context, String token, Callback<BaseAPIResponse<Boolean>> callback) {
        Call<BaseAPIResponse<Boolean>> call = ServiceGenerator.with(context).createService(ProfileServices.class).bosRandevuOnay(
                token,
                22
        );
        call.enqueue(callback);
        return call;
    }
}
