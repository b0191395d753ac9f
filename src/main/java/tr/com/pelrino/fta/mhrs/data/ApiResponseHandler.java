/*
 * Checks Retrofit responses that wrap a BaseAPIResponse and turns the outcome into a boolean plus
 * MaterialDialog or Snackbar messages for the user. Callers hand a response to one of the check
 * methods. An HTTP failure goes to a debug dialog or to showRelativeError, and a failure reported
 * by the server goes to showErrorList, which picks one dialog from the body's error, warning and
 * info lists. Shared state is the context field and the global user model from AuthUtils, whose
 * reminder and notification flags are both read and written here. One warning branch opens a
 * reminder-request dialog that chains a lookup call, a save call, then checkNotificationPermission
 * and bildirimOnayKontrol, and it usually ends by restarting MainActivity.
 */
package tr.com.pelrino.fta.mhrs.data;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import permissions.dispatcher.NeedsPermission;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.BuildConfig;
import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.call.MiscCalls;
import tr.com.pelrino.fta.mhrs.data.call.ProfileCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.LookUpModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/**
 * T is the type of the payload inside BaseAPIResponse. The handler holds no response state between
 * calls, only the context, so one instance can check several responses of the same payload type.
 */
public class ApiResponseHandler<T> {

    /**
     * Every dialog, string lookup and activity start in this class goes through this field, so it
     * must be set before any check method runs. The expertise branch of showErrorList also casts
     * it to Activity.
     */
    private Context context;

    /**
     * Constructor for ApiResponseHandler.
     *
     * @param context Context
     */
    public ApiResponseHandler(Context context) {
        this.context = context;
    }

    /**
     * Every call builds a new handler and keeps no static reference to it, so the context is not
     * held beyond its caller. The nested callbacks below call with(context) again instead of
     * reusing this instance.
     */
    public static ApiResponseHandler with(Context context) {
        return new ApiResponseHandler<>(context);
    }

    /**
     * The anonymous callbacks below read this field through the outer instance when they run, not
     * when they are created. A dialog button pressed after setContext therefore uses the new
     * context.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns true only when the HTTP status is successful and the body's responseResult reports
     * success. It shows nothing and leaves the user model alone, and it reads body() directly, so
     * it expects a body on every 2xx response.
     */
    public final boolean isSuccessfulLite(Response<BaseAPIResponse<T>> response) {

        if (response.isSuccessful() && response.body().responseResult.successful) {
            return true;
        }

        return false;
    }

    /**
     * Returns true only on HTTP success with responseResult.successful. On a server-declared
     * failure it may copy two reminder flags into the user model and then show the error dialog;
     * on an HTTP failure it shows a server-side error. All paths except the first return false.
     */
    public final boolean isSuccessful(Response<BaseAPIResponse<T>> response) {

        if (response.isSuccessful()) {
            if (response.body().responseResult.successful) {
                return true;
            }

            // A non-null messageId on the user model ends the check here: the caller gets false,
            // the reminder flags are not updated and no dialog is shown.
            if (AuthUtils.getUserModel().messageId != null) return false;

            // These flags must be copied before showErrorList runs, because its warning branch
            // reads hatirlatmaTalebiAl to decide whether to offer a reminder. A param value that
            // is not a Boolean makes the cast throw, and nothing here catches it.
            if (response.body().params.containsKey("hatirlatmaTalebiAl"))
                AuthUtils.getUserModel().hatirlatmaTalebiAl = (boolean) response.body().params.get("hatirlatmaTalebiAl");

            if (response.body().params.containsKey("ekRandevuVarMi"))
                AuthUtils.getUserModel().ekRandevuVarMi = (boolean) response.body().params.get("ekRandevuVarMi");


            // showErrorList reads the same body lists and catches its own exceptions, so this call
            // never throws back into the check.
            showErrorList(response);
            return false;

        } else {

            // Debug builds show a fixed server-error dialog. Other builds go through
            // showRelativeError, which swaps in a no-internet message when the device is offline.
            if (BuildConfig.DEBUG_MODE) {

                new MaterialDialog.Builder(context)
                        .title(R.string.error_basic)
                        .content(R.string.error_server_side)
                        .cancelable(false)
                        .positiveText(R.string.okay)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            // No extra action is taken on the button; the dialog only informs the
                            // user.
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                            }
                        }).build().show();
            } else {

                showRelativeError(context, context.getString(R.string.error_server_side));
            }


        }

        // Reached only after the HTTP-failure branch, once its dialog has been shown.
        return false;
    }

    /**
     * Works like isSuccessful, but on a server-declared failure it only updates the reminder flags
     * and returns false, so the caller chooses what to display. HTTP failures still show the
     * server-error dialog.
     */
    public final boolean successful(Response<BaseAPIResponse<T>> response) {
        if (response.isSuccessful()) {

            if (response.body().responseResult.successful) return true;
            if (AuthUtils.getUserModel().messageId != null) return false;

            if (response.body().params.containsKey("hatirlatmaTalebiAl"))
                AuthUtils.getUserModel().hatirlatmaTalebiAl = (boolean) response.body().params.get("hatirlatmaTalebiAl");

            if (response.body().params.containsKey("ekRandevuVarMi"))
                AuthUtils.getUserModel().ekRandevuVarMi = (boolean) response.body().params.get("ekRandevuVarMi");

            return false;
        } else {

            if (BuildConfig.DEBUG_MODE) {

                new MaterialDialog.Builder(context)
                        .title(R.string.error_basic)
                        .content(R.string.error_server_side)
                        .cancelable(false)
                        .positiveText(R.string.okay)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                            }
                        }).build().show();
            } else {

                showRelativeError(context, context.getString(R.string.error_server_side));
            }

            return false;
        }
    }

    /**
     * On success it always shows the info list in a dialog before returning true, whatever the
     * list holds. On a server-declared failure it goes straight to showErrorList and skips the
     * messageId check and the flag copying done by isSuccessful.
     */
    public final boolean isSuccessfulWithInfo(Response<BaseAPIResponse<T>> response) {
        if (response.isSuccessful()) {
            if (response.body().responseResult.successful) {
                // The joined info text is rendered through Html.fromHtml, so any tags it contains
                // are interpreted instead of shown as text.
                String infoList = BaseResponseUtils.getStringContent(response.body().infoList);
                new MaterialDialog.Builder(context)
                        .title(context.getString(R.string.dialog_title_info))
                        .content(Html.fromHtml(infoList))
                        .positiveText(context.getString(R.string.okay))
                        .build()
                        .show();
                return true;
            }

            showErrorList(response);
            return false;

        } else {

            if (BuildConfig.DEBUG_MODE) {

                String logText = "";
                // If reading the raw body or request throws, the assignment never completes and
                // logText stays empty. The dialog then shows no content.
                try {
                    logText =
                            "HTTP status code: "
                                    + response.code()
                                    + "\n\n" +
                                    "ErrorMessage: "
                                    + response.message()
                                    + response.errorBody()
                                    + "\n\n" +
                                    "RAWResponse: "
                                    + response.raw().body().string()
                                    + "\n\n" +
                                    "Request : "
                                    + response.raw().request().body().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The copy-to-clipboard callback needs an effectively final variable, and logText
                // cannot be captured because the try block may reassign it.
                final String finalLogText = logText;

                // The neutral button copies the same trimmed text that the dialog displays.
                new MaterialDialog.Builder(context)
                        .title("ERROR LOG")
                        .content(logText.trim())
                        .positiveText(context.getString(R.string.okay))
                        .neutralText("Kopyala")
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                // The system clipboard service is looked up on the current context
                                // each time the button is pressed.
                                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Error Log", finalLogText.trim());
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(context, "Kopyalanmistir", Toast.LENGTH_LONG).show();

                            }
                        }).build().show();
            } else {
                showRelativeError(context, context.getString(R.string.error_server_side));
            }
            return false;
        }
    }

    /**
     * Only the first matching branch runs, in this priority: session-expired error,
     * advanced-expertise error, any other error, warnings (with a possible reminder offer), info,
     * and finally a general error. Any exception inside is swallowed, so a missing body or list
     * leaves the user with no dialog at all.
     */
    public void showErrorList(Response<BaseAPIResponse<T>> response) {

        try {
            String errorList = BaseResponseUtils.getStringContent(response.body().errorList);
            String warningList = BaseResponseUtils.getStringContent(response.body().warningList);
            String infoList = BaseResponseUtils.getStringContent(response.body().infoList);

            // Both special cases are detected by substring match on the server's Turkish or
            // English message text, so changed server wording drops them into the plain error
            // branch.
            if (errorList.contains("tekrar giriş yapınız")
                    || errorList.contains("Login information not accessible")) {
                new MaterialDialog.Builder(context)
                        .title(context.getString(R.string.error_basic))
                        .content(Html.fromHtml(errorList))
                        .positiveText(context.getString(android.R.string.ok))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // NEW_TASK lets a non-Activity context start the login screen, and
                                // CLEAR_TASK with CLEAR_TOP removes the screens behind the expired
                                // session so Back cannot return to them.
                                Intent intent = new Intent(context, AuthenticationActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);
                            }
                        })
                        .cancelable(false)
                        .build()
                        .show();
            } else if (errorList.contains("Seçmiş olduğunuz ileri uzmanlık gerektiren")
                    || errorList.contains("which requires advanced expertise")) {
                // For the advanced-expertise message the dialog cannot be cancelled, and
                // confirming it closes the current screen.
                new MaterialDialog.Builder(context)
                        .title(context.getString(R.string.dialog_title_warning))
                        .content(Html.fromHtml(errorList))
                        .positiveText(context.getString(R.string.okay))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                                // If the context is not an Activity the cast throws; the exception
                                // is ignored and the finally block still dismisses the dialog.
                                try {
                                    ((Activity) context).finish();
                                } catch (Exception e) {

                                } finally {

                                    try {
                                        dialog.dismiss();
                                    } catch (Exception ex) {

                                    }
                                }


                            }
                        })
                        .cancelable(false)
                        .build()
                        .show();
            } else if (!TextUtils.isEmpty(errorList)) {
                new MaterialDialog.Builder(context)
                        .title(context.getString(R.string.error_basic))
                        .content(Html.fromHtml(errorList))
                        .positiveText(context.getString(R.string.okay))
                        .build()
                        .show();
            } else if (!TextUtils.isEmpty(warningList)) {
                // The reminder offer needs both bosRandevuHatirlatAcikMi and hatirlatmaTalebiAl to
                // be true; the second is filled from the response params by isSuccessful or
                // successful. Otherwise the warning is shown in a plain dialog.
                if (AuthUtils.getUserModel().bosRandevuHatirlatAcikMi && AuthUtils.getUserModel().hatirlatmaTalebiAl) {

                    // Marked as shown as soon as the offer is prepared, before the user answers
                    // it.
                    AuthUtils.getUserModel().hatirlatmaTalebiGosterildi = true;

                    // Defaulting to "0" keeps the equals call below from failing on null, and the
                    // save request later sends this "0".
                    if (AuthUtils.getUserModel().kurumKodu == null)
                        AuthUtils.getUserModel().kurumKodu = "0";

                    boolean isFirst = false;

                    // Example: semtPolKodu null and kurumKodu null, which becomes "0", gives
                    // isFirst true, so the user sees a plain warning with no reminder offer. Any
                    // non-null semtPolKodu or any kurumKodu other than "0" leads to the yes/no
                    // offer.
                    if (AuthUtils.getUserModel().semtPolKodu == null && AuthUtils.getUserModel().kurumKodu.equals("0"))
                        isFirst = true;

                    if (!isFirst) {
                        new MaterialDialog.Builder(context)
                                .title(context.getString(R.string.dialog_title_warning))
                                .cancelable(false)
                                .content(Html.fromHtml(warningList))
                                .positiveText(context.getString(R.string.yes))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @SuppressLint("NewApi")
                                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                        // The reminder dialog comes from a layout. Its save button
                                        // starts invisible, so nothing can be submitted until one
                                        // of the two options is checked.
                                        final Dialog hatirlatmaDialog = new Dialog(context);
                                        hatirlatmaDialog.setContentView(R.layout.activity_hatirlatma_talep_olustur);
                                        TextView txtInformationalHatirlatma = hatirlatmaDialog.findViewById(R.id.txtInformationalHatirlatma);
                                        final CheckBox cbSaatTercihi = hatirlatmaDialog.findViewById(R.id.cbSaatTercihi);
                                        final CheckBox cbGunTercihi = hatirlatmaDialog.findViewById(R.id.cbGunTercihi);
                                        final Button btnHatirlatmaTalepKaydet = hatirlatmaDialog.findViewById(R.id.btnHatirlatmaTalepKaydet);
                                        final Button btnHatirlatmaTalepIptal = hatirlatmaDialog.findViewById(R.id.btnHatirlatmaTalepIptal);
                                        btnHatirlatmaTalepKaydet.setVisibility(View.INVISIBLE);

                                        // The lookup result fills the two checkbox labels: item 0
                                        // goes to the hour option and item 1 to the day option, so
                                        // the list must hold at least two entries. On network
                                        // failure the layout's own labels stay.
                                        AuthCalls.getHatirlatmaType(context, new Callback<BaseAPIResponse<List<LookUpModel>>>() {
                                            @Override
                                            public void onResponse(Call<BaseAPIResponse<List<LookUpModel>>> call, Response<BaseAPIResponse<List<LookUpModel>>> response) {
                                                // Creates a fresh handler, so failures here show their own
                                                // dialogs on the same context.
                                                if (ApiResponseHandler.with(context).isSuccessful(response)) {

                                                    cbSaatTercihi.setText(response.body().responseResult.result.get(0).lookUpDeger);
                                                    cbGunTercihi.setText(response.body().responseResult.result.get(1).lookUpDeger);

                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<BaseAPIResponse<List<LookUpModel>>> call, Throwable t) {

                                            }
                                        });

                                        // The dialog opens before the lookup returns, so the
                                        // labels may change while it is already on screen.
                                        hatirlatmaDialog.show();

                                        // The two checkboxes act as a single choice. Checking the
                                        // hour option unchecks the day option, shows the save
                                        // button and sets hatirlatmaSaatTipi to "1". Unchecking
                                        // hides save only when neither box is checked, and the
                                        // last chosen type stays in the user model.
                                        cbSaatTercihi.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (cbSaatTercihi.isChecked()) {

                                                    cbSaatTercihi.setChecked(true);
                                                    cbSaatTercihi.setButtonDrawable(R.drawable.checked_checkbox);
                                                    cbGunTercihi.setChecked(false);
                                                    cbGunTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);
                                                    btnHatirlatmaTalepKaydet.setVisibility(View.VISIBLE);

                                                    //Saat tercihi
                                                    AuthUtils.getUserModel().hatirlatmaSaatTipi = "1";

                                                } else {
                                                    cbSaatTercihi.setChecked(false);
                                                    cbSaatTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);
                                                    if (!cbGunTercihi.isChecked())
                                                        btnHatirlatmaTalepKaydet.setVisibility(View.INVISIBLE);
                                                }
                                            }
                                        });

                                        // Mirror of the hour handler: checking the day option
                                        // unchecks the other one and sets hatirlatmaSaatTipi to
                                        // "2".
                                        cbGunTercihi.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (cbGunTercihi.isChecked()) {

                                                    cbGunTercihi.setChecked(true);
                                                    cbGunTercihi.setButtonDrawable(R.drawable.checked_checkbox);
                                                    cbSaatTercihi.setChecked(false);
                                                    cbSaatTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);
                                                    btnHatirlatmaTalepKaydet.setVisibility(View.VISIBLE);

                                                    //Gün tercihi
                                                    AuthUtils.getUserModel().hatirlatmaSaatTipi = "2";

                                                } else {
                                                    cbGunTercihi.setChecked(false);
                                                    cbGunTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);
                                                    if (!cbSaatTercihi.isChecked())
                                                        btnHatirlatmaTalepKaydet.setVisibility(View.INVISIBLE);
                                                }
                                            }
                                        });

                                        // Covers a layout where a box starts checked, so save is
                                        // available without a click.
                                        if (cbGunTercihi.isChecked() || cbSaatTercihi.isChecked())
                                            btnHatirlatmaTalepKaydet.setVisibility(View.VISIBLE);

                                        btnHatirlatmaTalepKaydet.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                // Disabled while the request is in flight to block
                                                // duplicate submissions. It is enabled again only on
                                                // failure, and a successful save leaves it disabled.
                                                btnHatirlatmaTalepKaydet.setEnabled(false);
                                                // A null semtPolKodu is sent as an empty string; any
                                                // other value is sent through its toString.
                                                String semtPolKodu = AuthUtils.getUserModel().semtPolKodu != null ? AuthUtils.getUserModel().semtPolKodu.toString() : "";
                                                ProfileCalls.hatirlatmaTalebiKaydet(context,
                                                        AuthUtils.getUserModel().getToken(),
                                                        AuthUtils.getUserModel().hastaId,
                                                        AuthUtils.getUserModel().ilKodu,
                                                        AuthUtils.getUserModel().kurumKodu,
                                                        semtPolKodu,
                                                        AuthUtils.getUserModel().klinikKodu,
                                                        AuthUtils.getUserModel().hatirlatmaHekimKodu,
                                                        AuthUtils.getUserModel().hatirlatmaSaatTipi,
                                                        new Callback<BaseAPIResponse<Boolean>>() {
                                                            @Override
                                                            public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                                                                // A fresh handler shows any failure dialog. On
                                                                // success the first info message is shown, or else
                                                                // the first warning message; if both lists are
                                                                // empty, no dialog appears and the user stays on the
                                                                // reminder dialog.
                                                                if (!ApiResponseHandler.with(context).isSuccessful(response)) {
                                                                    btnHatirlatmaTalepKaydet.setEnabled(true);
                                                                } else {

                                                                    if (response.body().infoList.size() != 0) {
                                                                        new MaterialDialog.Builder(context)
                                                                                .title(R.string.dialog_title_info)
                                                                                .content(response.body().infoList.get(0))
                                                                                .positiveText(R.string.okay)
                                                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                                    @Override
                                                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                                        // The user goes to the notification check only when
                                                                                        // notifications are not yet confirmed and
                                                                                        // eNabizUzerindenMi is false. Every other
                                                                                        // combination restarts MainActivity in a cleared
                                                                                        // task.
                                                                                        if (!AuthUtils.getUserModel().bildirimOnayDurumu) {
                                                                                            if (!AuthUtils.getUserModel().eNabizUzerindenMi)
                                                                                                checkNotificationPermission();
                                                                                            else {
                                                                                                Intent intent = new Intent(context, MainActivity.class);
                                                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                                                context.startActivity(intent);
                                                                                            }

                                                                                        } else {
                                                                                            Intent intent = new Intent(context, MainActivity.class);
                                                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                                            context.startActivity(intent);
                                                                                        }
                                                                                    }
                                                                                })
                                                                                .cancelable(true)
                                                                                .show();

                                                                    } else if (response.body().warningList.size() != 0) {
                                                                        new MaterialDialog.Builder(context)
                                                                                .title(R.string.dialog_title_info)
                                                                                .content(response.body().warningList.get(0))
                                                                                .positiveText(R.string.okay)
                                                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                                    @Override
                                                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                                        // Same routing as the info-message branch, applied
                                                                                        // after a warning message.
                                                                                        if (!AuthUtils.getUserModel().bildirimOnayDurumu) {
                                                                                            if (!AuthUtils.getUserModel().eNabizUzerindenMi)
                                                                                                checkNotificationPermission();
                                                                                            else {
                                                                                                Intent intent = new Intent(context, MainActivity.class);
                                                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                                                context.startActivity(intent);
                                                                                            }

                                                                                        } else {
                                                                                            Intent intent = new Intent(context, MainActivity.class);
                                                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                                            context.startActivity(intent);
                                                                                        }
                                                                                    }
                                                                                })
                                                                                .cancelable(true)
                                                                                .show();
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                                                                // Re-enabling lets the user retry, and the shared
                                                                // helper picks between the no-internet and
                                                                // server-error messages.
                                                                btnHatirlatmaTalepKaydet.setEnabled(true);
                                                                showRelativeError(context, context.getString(R.string.error_server_side));
                                                            }
                                                        });
                                            }
                                        });

                                        // Cancelling closes the reminder dialog and restarts
                                        // MainActivity without saving, even if a type was chosen.
                                        btnHatirlatmaTalepIptal.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                hatirlatmaDialog.dismiss();
                                                Intent intent = new Intent(context, MainActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                context.startActivity(intent);
                                            }
                                        });
                                    }
                                })
                                .negativeText(context.getString(R.string.no))
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    // Answering no closes the offer with no further request and no
                                    // navigation.
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    }
                                })
                                .build()
                                .show();
                    } else
                        new MaterialDialog.Builder(context)
                                .title(context.getString(R.string.dialog_title_warning))
                                .content(Html.fromHtml(warningList))
                                .positiveText(context.getString(R.string.okay))
                                .build()
                                .show();
                } else
                    new MaterialDialog.Builder(context)
                            .title(context.getString(R.string.dialog_title_warning))
                            .content(Html.fromHtml(warningList))
                            .positiveText(context.getString(R.string.okay))
                            .build()
                            .show();

            } else if (!TextUtils.isEmpty(infoList)) {
                // Reached only when both the error and warning lists are empty.
                new MaterialDialog.Builder(context)
                        .title(context.getString(R.string.dialog_title_info))
                        .content(Html.fromHtml(infoList))
                        .positiveText(context.getString(R.string.okay))
                        .build()
                        .show();
            } else {
                // Fallback when all three lists are empty, so a failed check still shows some
                // message.
                new MaterialDialog.Builder(context)
                        .title(context.getString(R.string.error_basic))
                        .content(context.getString(R.string.error_general))
                        .positiveText(context.getString(R.string.okay))
                        .build()
                        .show();
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Static so it can be called from nested callbacks without a handler instance. The given
     * message is replaced by the no-internet text when the device is offline, and any failure to
     * build or show the dialog is ignored.
     */
    private static void showRelativeError(Context context, String defaultError) {

        String content = defaultError;
        if (!DeviceUtils.isNetworkConnected(context))
            content = context.getString(R.string.error_no_internet_connection);

        try {
            new MaterialDialog.Builder(context)
                    .title(context.getString(R.string.error_basic))
                    .content(content)
                    .positiveText(context.getString(android.R.string.ok))
                    .build()
                    .show();
        } catch (Exception ex) {
        }
    }

    /**
     * A null view shows nothing. When offline, the no-internet Snackbar wins over the exception
     * type. Otherwise timeouts and unknown hosts get their own messages, a NumberFormatException
     * gets the app-server message, and anything else, such as a plain IOException, falls back to
     * the unknown-host text.
     */
    public final void parseThrowable(View view, Throwable throwable) {
        if (view != null) {

            try {
                if (!DeviceUtils.isNetworkConnected(context)) {
                    Snackbar.make(view, R.string.error_no_internet_connection, Snackbar.LENGTH_LONG).show();
                } else {

                    // This default is what any exception type not listed below ends up showing.
                    int resId = R.string.error_unkown_host;

                    if (throwable instanceof SocketTimeoutException) {
                        resId = R.string.error_timeout;
                    } else if (throwable instanceof UnknownHostException) {
                        resId = R.string.error_unkown_host;
                    } else if (throwable instanceof NumberFormatException) {
                        resId = R.string.error_app_server;
                    }

                    // Any exception while building or showing the Snackbar is swallowed, so the
                    // method never throws.
                    Snackbar.make(view, resId, Snackbar.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
            }

        }

    }

    /**
     * When notifications are disabled, the user model flag is cleared and the user can open the
     * settings or cancel. Cancel restarts MainActivity and reports "false"; the settings path
     * neither reports nor navigates. When notifications are enabled, "true" is reported and
     * MainActivity is restarted.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @NeedsPermission(Manifest.permission.NFC)
    void checkNotificationPermission() {
        if (!DeviceUtils.isNotificationConnected(context)) {

            AuthUtils.getUserModel().bildirimOnayDurumu = false;

            new MaterialDialog.Builder(context)
                    .title(R.string.dialog_title_location)
                    .content(R.string.dialog_content_notification_closed)
                    .positiveText(R.string.action_settings)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            final Intent intent = new Intent();
                            // Versions above N_MR1, which is API 26 and up, take the package name
                            // under the provider extra key. Versions 21 to 25 take package and uid
                            // extras, and older versions open the app's details settings page
                            // instead.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    intent.putExtra("app_package", context.getPackageName());
                                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                                } else {
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    // The package: URI points the details screen at this app.
                                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                                }
                            }

                            context.startActivity(intent);
                        }
                    })
                    .negativeText(R.string.cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // MainActivity is started before the report is sent; the report runs
                            // asynchronously on the same context.
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);

                            bildirimOnayKontrol("false");
                        }
                    })
                    .show();

        } else {

            // Reported before navigating, so the request is already queued when the task is
            // cleared.
            bildirimOnayKontrol("true");

            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Sends the notification state to the server as the string "true" or "false". The response is
     * checked by a fresh isSuccessful, so a failed update shows the usual dialogs, while a network
     * failure shows nothing.
     */
    private void bildirimOnayKontrol(String durum) {
        MiscCalls.bildirimGuncelle(context, AuthUtils.getUserModel().getToken(), durum, new Callback<BaseAPIResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                ApiResponseHandler.with(context).isSuccessful(response);
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                call.isCanceled();
            }
        });
    }
}
