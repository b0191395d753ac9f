/*
 * Static helpers that each get a MiscServices Retrofit proxy through ServiceGenerator, fill in the
 * request arguments, start the request with enqueue and return the Call so the caller can cancel
 * it. Arguments come from the caller and the context's language_code string resource. Some methods
 * also use the shared AuthUtils user model, the device's secure id and the current Firebase
 * instance token. No state is kept here, and results reach the caller only through the given
 * callback. The user model must already be loaded before any method that reads it is called.
 */
package tr.com.pelrino.fta.mhrs.data.call;

import android.content.Context;
import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ServiceGenerator;
import tr.com.pelrino.fta.mhrs.data.model.AnnouncementModel;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.FCMTokenRegisterResponse;
import tr.com.pelrino.fta.mhrs.data.model.FeedbackTopic;
import tr.com.pelrino.fta.mhrs.data.model.MaxDateFormatModel;
import tr.com.pelrino.fta.mhrs.data.service.MiscServices;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class MiscCalls {
    /**
     * The returned Call has already been enqueued, so calling enqueue or execute on it again makes
     * Retrofit throw; use it only to cancel or inspect the request.
     */
    public static Call<BaseAPIResponse<List<AnnouncementModel>>> getAnnouncements(
            Context context,
            String token,
            Callback<BaseAPIResponse<List<AnnouncementModel>>> callback) {
        Call<BaseAPIResponse<List<AnnouncementModel>>> call = ServiceGenerator.with(context).createService(MiscServices.class).getAnnouncements(
                token,
                true,
                context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<List<FeedbackTopic>>> getFeedbackTopics(Context context, String token, Callback<BaseAPIResponse<List<FeedbackTopic>>> callback) {
        Call<BaseAPIResponse<List<FeedbackTopic>>> call = ServiceGenerator.with(context)
                .createService(MiscServices.class)
                .getFeedbackTopics(token, true, context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    /**
     * topic must be non-null, since both its label and its id are sent. Name, surname, email and
     * preferred phone are read from AuthUtils when this runs, not passed in, so they reflect
     * whichever user model is loaded at that moment.
     */
    public static Call<BaseAPIResponse<Object>> sendFeedback(Context context, String token, FeedbackTopic topic, String comment, Callback<BaseAPIResponse<Object>> callback) {
        Call<BaseAPIResponse<Object>> call = ServiceGenerator.with(context).createService(MiscServices.class).sendFeedback(
                token,
                AuthUtils.getUserModel().ad,
                AuthUtils.getUserModel().soyad,
                AuthUtils.getUserModel().email,
                AuthUtils.getUserModel().getPriorityTelefon(),
                comment,
                topic.topic,
                topic.id,
                true,
                context.getString(R.string.language_code)
        );
        call.enqueue(callback);
        return call;
    }

    /**
     * Sends the secure device id, the fixed value "2", the current Firebase instance token and the
     * status flag. getToken can return null if Firebase has not issued a token yet, and that null
     * is passed on as is.
     */
    public static Call<BaseAPIResponse<FCMTokenRegisterResponse>> registerFcmToken(Context context,
                                                                                   String token,
                                                                                   boolean status,
                                                                                   Callback<BaseAPIResponse<FCMTokenRegisterResponse>> callback) {
        Call<BaseAPIResponse<FCMTokenRegisterResponse>> call = ServiceGenerator.with(context).createService(MiscServices.class)
                .registerFcmToken(token,
                        DeviceUtils.getSecureId(context), "2",
                        FirebaseInstanceId.getInstance().getToken(),
                        status,
                        true,
                        context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Boolean>> bildirimGuncelle(Context context,
                                                                  String token,
                                                                  String status,
                                                                  Callback<BaseAPIResponse<Boolean>> callback) {
        MiscServices services= ServiceGenerator.with(context).createService(MiscServices.class);

        // The identity number starts as the logged-in user's and is replaced by
        // yetkiliKisiKimlikNo in either branch below. The second branch also swaps the token for
        // yetkiliKisiToken, so when yetkiliKisiKimlikNo is set, that person's token and number are
        // sent together.
        String yetkilinin_tcno= AuthUtils.getUserTcNo(context);
        if(AuthUtils.userModel.enabizYetkiliKisi)
            yetkilinin_tcno=AuthUtils.getUserModel().yetkiliKisiKimlikNo;
        if(AuthUtils.getUserModel().yetkiliKisiKimlikNo!=null) {
            token= AuthUtils.getUserModel().yetkiliKisiToken;
            yetkilinin_tcno=AuthUtils.getUserModel().yetkiliKisiKimlikNo;
        }

        // Device details go with the update: the OS release string, brand and model joined by one
        // space, and the model again on its own. For example, brand "acme" with model "X1" gives
        // marka "acme X1" and model "X1".
        String versionOS=String.valueOf(Build.VERSION.RELEASE);
        String marka=Build.BRAND + " "+Build.MODEL;
        String model= Build.MODEL;

        Call<BaseAPIResponse<Boolean>> call = services.bildirimGuncelle(
                context.getString(R.string.language_code),
                token,
                FirebaseInstanceId.getInstance().getToken(),
                status,
                yetkilinin_tcno,
                DeviceUtils.getSecureId(context),
                marka, model, versionOS);
        call.enqueue(callback);
        return call;
    }

    public static Call<BaseAPIResponse<Boolean>> bildirimOkundu(Context context,
                                                                  String id,
                                                                  Callback<BaseAPIResponse<Boolean>> callback) {
        // No token parameter is accepted; the stored user model's token is the starting value, so
        // the user model must be loaded first.
        String token= AuthUtils.getUserModel().token;

        MiscServices services= ServiceGenerator.with(context).createService(MiscServices.class);

        //yönetilen kişi için token değiştirilir.
        if(AuthUtils.userModel.enabizYetkiliKisi)
            token=AuthUtils.getUserModel().yetkiliKisiToken;


        Call<BaseAPIResponse<Boolean>> call = services.bildirimOkundu(
                context.getString(R.string.language_code),
                token,
                id);
        call.enqueue(callback);
        return call;
    }


    /**
     * Reads neither a token nor the user model, only the language code and a fixed flag.
     */
    public static Call<BaseAPIResponse<MaxDateFormatModel>> findPeriyod(Context context, Callback<BaseAPIResponse<MaxDateFormatModel>> callback) {
        Call<BaseAPIResponse<MaxDateFormatModel>> call = ServiceGenerator.with(context).createService(MiscServices.class).findPeriyod(
                true,
                context.getString(R.string.language_code));
        call.enqueue(callback);
        return call;
    }
}
