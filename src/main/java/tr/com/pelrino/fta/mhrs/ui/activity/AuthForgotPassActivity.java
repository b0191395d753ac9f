/*
 * Runs the forgot-password screen. The user enters an 11-digit TC number and either an email
 * address or a phone number, and two toggle buttons set selectedType to choose which. attemptReset
 * validates the fields and hands off to resetViaEmail or resetViaSMS. Each of these shows a
 * blocking progress dialog and calls AuthCalls. A successful SMS request opens the code validator
 * screen, and a successful email request shows the server's info text and then closes the screen.
 * Failures branch on the error text: not-found errors offer sign-up, a first error containing "15"
 * closes the screen after OK, and the rest go through checkIfCanResetWithId, which may offer reset
 * by security questions.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.SecurityQuestionCheckResponse;
import tr.com.pelrino.fta.mhrs.data.model.ValidTimeResponse;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.ValidationUtils;

public class AuthForgotPassActivity extends BaseActivity {

    /**
     * Tags for the two recovery channels. selectedType holds one of them, or 0 until emailChosen
     * runs in onCreate.
     */
    private static final int TYPE_EMAIL = 411;
    private static final int TYPE_SMS = 412;

    /**
     * Set to this activity in onCreate. The network callbacks and dialog click handlers use it to
     * build intents and dialogs.
     */
    private Context context;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.mhrsLogo)
    ImageView mhrsLogo;
    @BindView(R.id.txtHeadline)
    TextView txtHeadline;
    @BindView(R.id.textInputTcNo)
    TextInputLayout textInputTcNo;
    @BindView(R.id.textInputPhone)
    TextInputLayout textInputPhone;
    @BindView(R.id.textInputEmail)
    TextInputLayout textInputEmail;
    @BindView(R.id.btnEmail)
    TextView btnEmail;
    @BindView(R.id.btnSMS)
    TextView btnSMS;
    @BindView(R.id.edtTcNo)
    EditText edtTcNo;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    private int selectedType;
    /**
     * Three minutes in milliseconds: 3 * 60 * 1000 = 180000.
     */
    private long leftMillis = 3 * 60 * 1000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_forgot_pass);
        // Binding must happen before init, emailChosen and animate, because all of them touch the
        // injected views.
        ButterKnife.bind(this);
        context = this;
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.activity_auth_forgot_pass);
        init();
        initWindowOptions();
        // selectedType is still 0 at this point, so this call always passes its guard. That makes
        // email the default channel, colors the buttons and shows the email field.
        emailChosen();
        animate();

        // Touches on the background close the soft keyboard. Returning false leaves the event
        // unconsumed, so normal touch handling still runs.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                hideKeyboard(view);
                return false;
            }
        });
    }

    protected void hideKeyboard(final View view) {
        // HIDE_NOT_ALWAYS hides the keyboard unless it was originally shown with SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void init() {
        // Picks the Turkish or English logo from the saved language code. Any code other than "tr"
        // (case ignored) gets the English logo. Disk caching is turned off for both logo loads.
        if (PrefsUtils.getInstance(this).getLangCode().equalsIgnoreCase("tr")) {
            Glide.with(this).load(R.drawable.login_logo_new_tr)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(mhrsLogo);
        } else {
            Glide.with(this).load(R.drawable.login_logo_new_en)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(mhrsLogo);
        }
        Glide.with(this).load(R.drawable.login_image).into(background);
        AnimUtils.basicFadeIn(textInputTcNo, 300);
        AnimUtils.basicFadeIn(textInputEmail, 300);
        edtTcNo.requestFocus();
    }

    @OnClick(R.id.btnEmail)
    void emailChosen() {
        // The guard makes a repeat tap on the active button a no-op, so the color animation and
        // the field fade do not replay.
        if (selectedType != TYPE_EMAIL) {
            AnimUtils.animateColorTransaction(btnSMS, ContextCompat.getColor(this, R.color.colorAccentRed),
                    ContextCompat.getColor(this, R.color.lightGrey));
            AnimUtils.animateColorTransaction(btnEmail, ContextCompat.getColor(this, R.color.lightGrey),
                    ContextCompat.getColor(this, R.color.colorAccentRed));
            btnSMS.setTextColor(ContextCompat.getColor(this, R.color.primary_text_default_material_light));
            btnEmail.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            selectedType = TYPE_EMAIL;
            // Fades the phone field out and the email field in. Only the active channel's field is
            // visible, and attemptReset validates only that one.
            AnimUtils.basicFadeOutFadeIn(textInputPhone, textInputEmail);
        }
    }

    @OnClick(R.id.btnSMS)
    void smsChosen() {
        // Mirrors emailChosen for the SMS channel: btnSMS goes from grey to red, btnEmail from red
        // to grey, and the phone field replaces the email field.
        if (selectedType != TYPE_SMS) {
            AnimUtils.animateColorTransaction(btnEmail, ContextCompat.getColor(this, R.color.colorAccentRed),
                    ContextCompat.getColor(this, R.color.lightGrey));
            AnimUtils.animateColorTransaction(btnSMS, ContextCompat.getColor(this, R.color.lightGrey),
                    ContextCompat.getColor(this, R.color.colorAccentRed));
            btnEmail.setTextColor(ContextCompat.getColor(this, R.color.primary_text_default_material_light));
            btnSMS.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            selectedType = TYPE_SMS;
            AnimUtils.basicFadeOutFadeIn(textInputEmail, textInputPhone);
        }
    }

    @OnClick(R.id.imgBack)
    void goBack() {
        // The inputs are hidden before leaving. The new-task and clear-task flags empty the
        // current task, so AuthenticationActivity becomes its only screen.
        textInputTcNo.setVisibility(View.GONE);
        textInputEmail.setVisibility(View.GONE);
        textInputPhone.setVisibility(View.GONE);
        Intent intent = new Intent(this, AuthenticationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.btnReset)
    void attemptReset() {
        // Reads all three fields, though only the TC field and the active channel's field are
        // validated below.
        String tcNo = edtTcNo.getText().toString().trim();
        String phoneNumber = edtPhone.getText().toString().trim();
        String mail = edtEmail.getText().toString().trim();
        boolean tcNoValid = false;
        textInputTcNo.setError(null);
        // The TC checks run in order and stop at the first failure: empty, then shorter than 11
        // characters, then ValidationUtils.isTCNoValid. For example, "12345" fails the length
        // check with error_tc_lenght, and tcNoValid stays false. The first two errors go on the
        // EditText and the last on the TextInputLayout.
        if (TextUtils.isEmpty(tcNo)) {
            edtTcNo.setError(getString(R.string.error_tc_empty));
        } else if (tcNo.length() < 11) {
            edtTcNo.setError(getString(R.string.error_tc_lenght));
        } else if (!ValidationUtils.isTCNoValid(tcNo)) {
            textInputTcNo.setError(getString(R.string.error_tc_invalid));
        } else {
            tcNoValid = true;
        }

        // reset only proceeds when both the TC number and the chosen contact field are valid
        boolean cancel = false;
        // Channel check: email must be non-empty and pass isEmailValid, while SMS only needs
        // isPhoneValid. The final else is reached when SMS is active and the phone is valid.
        // Because the TC result is combined only here, TC and channel errors can show at the same
        // time.
        if (selectedType == TYPE_EMAIL) {
            if (TextUtils.isEmpty(mail)) {
                edtEmail.setError(getString(R.string.error_empty_registered_mail));
            } else if (!ValidationUtils.isEmailValid(mail)) {
                edtEmail.setError(getString(R.string.error_invalid_mail));
            } else {
                // For example, a valid email with a 10-digit TC leaves cancel false, so no request
                // is sent.
                cancel = tcNoValid;
            }

        } else if (selectedType == TYPE_SMS && !ValidationUtils.isPhoneValid(phoneNumber)) {
            edtPhone.setError(getString(R.string.error_invalid_phone));
        } else {
            cancel = tcNoValid;
        }

        // A true cancel is what lets the request go out, and selectedType picks the endpoint.
        if (cancel) {
            if (selectedType == TYPE_SMS) {
                resetViaSMS(tcNo, phoneNumber);
            } else if (selectedType == TYPE_EMAIL) {
                resetViaEmail(tcNo, mail);
            }
        }

    }


    private void resetViaSMS(final String tcNo, final String phoneNumber) {

        // A non-cancelable, indeterminate progress dialog blocks the screen until the callback
        // dismisses it. It is also passed on to checkIfCanResetWithId, which dismisses it again.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.progress_dialog_sending_sms_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();

        AuthCalls.forgotPassWithSms(this, tcNo, phoneNumber, new Callback<BaseAPIResponse<ValidTimeResponse>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<ValidTimeResponse>> call, Response<BaseAPIResponse<ValidTimeResponse>> response) {
                // Dismissed first, so every branch below starts with the progress dialog gone.
                dialog.dismiss();
                if (ApiResponseHandler.with(AuthForgotPassActivity.this).isSuccessfulLite(response)) {
                    // Passes the channel type, the phone number, the server-reported valid minutes
                    // and the TC number to the code validator screen.
                    Intent intent = new Intent(context, AuthCodeValidatorActivity.class);
                    intent.putExtra("extra_type", 1114);
                    intent.putExtra("extra_number", phoneNumber);
                    intent.putExtra("extra_valid_min", response.body().responseResult.result.validMinutes);
                    intent.putExtra("extra_tc", tcNo);
                    // On Lollipop and later, the logo is shared with the next screen as a scene
                    // transition under the transition_image name. Older versions start the screen
                    // without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(AuthForgotPassActivity.this,
                                Pair.<View, String>create(mhrsLogo, getString(R.string.transition_image)));
                        startActivity(intent, options.toBundle());
                    } else {
                        startActivity(intent);
                    }
                } else if (response.body() != null) {

                    // Flattens the error list to one string and checks it for either the Turkish
                    // or the English not-found text. A match shows a non-cancelable warning whose
                    // OK button opens AuthenticationActivity in a fresh task with the show_sign_up
                    // action.
                    String errorContentText = BaseResponseUtils.getStringContent(response.body().errorList);
                    if (errorContentText.contains("Sistem kaydınız bulunamamıştır")
                            || errorContentText.contains("User is not found")) {
                        new MaterialDialog.Builder(context)
                                .title(context.getString(R.string.dialog_title_warning))
                                .content(Html.fromHtml(errorContentText))
                                .positiveText(context.getString(android.R.string.ok))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent intent = new Intent(context, AuthenticationActivity.class);
                                        intent.putExtra("action", "show_sign_up");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        context.startActivity(intent);
                                    }
                                })
                                .cancelable(false)
                                .build()
                                .show();
                    } else {
                        // An empty error list, or a first error without "15", goes to
                        // showResetWithIdDialogSmsResponse. A first error containing "15" is
                        // shown, and OK closes the screen. The isEmpty test comes first, so get(0)
                        // is only reached when the list has an element.
                        if (response.body().errorList.isEmpty()
                                || !response.body().errorList.get(0).contains("15")) {
                            showResetWithIdDialogSmsResponse(response.body(), tcNo, dialog);
                        } else {
                            new MaterialDialog.Builder(context)
                                    .title(R.string.error_basic)
                                    .content(response.body().errorList.get(0))
                                    .positiveText(R.string.okay)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            closeActivity();
                                        }
                                    }).cancelable(false)
                                    .show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<ValidTimeResponse>> call, Throwable t) {
                // Failures before a response arrives are reported through ApiResponseHandler
                // against the TC input layout, then the progress dialog is removed.
                ApiResponseHandler.with(AuthForgotPassActivity.this).parseThrowable(textInputTcNo, t);
                dialog.dismiss();
            }
        });
    }

    /**
     * Bound to the TC and phone fields only. Pressing Done on either runs the same path as the
     * reset button. Returning false lets the editor action continue with its default handling.
     */
    @OnEditorAction({R.id.edtPhone, R.id.edtTcNo})
    boolean action(EditText textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            attemptReset();
        }
        return false;
    }

    private void resetViaEmail(final String tcNo, final String mail) {
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.progress_dialog_sending_email_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();
        AuthCalls.forgotPassWithEmail(this, tcNo, mail, new Callback<BaseAPIResponse<Object>>() {
            @Override
            @SuppressLint("StringFormatInvalid")
            public void onResponse(Call<BaseAPIResponse<Object>> call, Response<BaseAPIResponse<Object>> response) {
                dialog.dismiss();
                if (ApiResponseHandler.with(AuthForgotPassActivity.this).isSuccessfulLite(response)) {
                    String responseContent = "";
                    StringBuilder stringBuilder = new StringBuilder();
                    // Builds the dialog text from infoList. With several entries, each is followed
                    // by a newline: ["A","B"] gives "A\nB\n". A single entry is used as is. An
                    // empty list leaves the text empty, and the dialog then falls back to
                    // progress_dialog_sent_email_content formatted with the address.
                    if (response.body().infoList.size() > 1) {
                        for (String s : response.body().infoList) {
                            stringBuilder.append(s);
                            stringBuilder.append("\n");
                        }
                        responseContent = stringBuilder.toString();
                    } else if (response.body().infoList.size() == 1) {
                        responseContent = response.body().infoList.get(0);
                    }
                    // The dialog cannot be cancelled, so OK, which closes the screen, is the only
                    // way to dismiss it.
                    new MaterialDialog.Builder(AuthForgotPassActivity.this)
                            .title(R.string.dialog_title_info)
                            .content(TextUtils.isEmpty(responseContent)
                                    ? getString(R.string.progress_dialog_sent_email_content, mail)
                                    : responseContent
                            )
                            .positiveText(R.string.okay)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    closeActivity();
                                }
                            })
                            .cancelable(false)
                            .show();
                } else {
                    // Only a body with at least one error is handled. That size check guarantees
                    // that errorList.get(0), here and in showResetWithIdDialogObject, has an
                    // element to return. Otherwise nothing happens after the progress dialog is
                    // dismissed.
                    if (response.body() != null && response.body().errorList.size() > 0) {
                        String errorContentText = BaseResponseUtils.getStringContent(response.body().errorList);
                        if (errorContentText.contains("Sistem kaydınız bulunamamıştır")
                                || errorContentText.contains("User is not found")) {
                            // Same sign-up redirect as the SMS path, but the button is labelled
                            // with the register tab title instead of OK.
                            new MaterialDialog.Builder(context)
                                    .title(context.getString(R.string.dialog_title_warning))
                                    .content(Html.fromHtml(errorContentText))
                                    .positiveText(context.getString(R.string.tab_title_register))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            Intent intent = new Intent(context, AuthenticationActivity.class);
                                            intent.putExtra("action", "show_sign_up");
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            context.startActivity(intent);
                                        }
                                    })
                                    .cancelable(false)
                                    .build()
                                    .show();
                        } else {
                            if (!response.body().errorList.get(0).contains("15")) {
                                showResetWithIdDialogObject(response.body(), tcNo, dialog);
                            } else {
                                new MaterialDialog.Builder(context)
                                        .title(R.string.error_basic)
                                        .content(response.body().errorList.get(0))
                                        .positiveText(R.string.okay)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                closeActivity();
                                            }
                                        }).cancelable(false)
                                        .show();
                            }
                        }
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<Object>> call, Throwable t) {
                ApiResponseHandler.with(AuthForgotPassActivity.this)
                        .parseThrowable(textInputTcNo, t);
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server whether this TC number has security-question checking. When the reply
     * arrives, nothing is done if the activity is already finishing. On success with
     * guvenlikKontroluVarmi true, it offers a yes/no dialog built from message, and yes opens
     * AuthResetPassWithIdActivity. On success with the flag false, nothing is shown. On a
     * non-success reply, message is shown as an error.
     */
    public void checkIfCanResetWithId(final String message, String tcNo, final MaterialDialog dialog) {
        AuthCalls.checkUserSecurityQuestion(context, tcNo, new Callback<BaseAPIResponse<SecurityQuestionCheckResponse>>() {

            @Override
            public void onResponse(Call<BaseAPIResponse<SecurityQuestionCheckResponse>> call, Response<BaseAPIResponse<SecurityQuestionCheckResponse>> response) {
                if (!isFinishing()) {
                    dialog.dismiss();
                    if (ApiResponseHandler.with(context).isSuccessfulLite(response)) {
                        // Any exception while reading the nested result is swallowed, so a body
                        // without the expected fields shows no dialog.
                        try {
                            if (response.body().responseResult.result.guvenlikKontroluVarmi) {
                                new MaterialDialog.Builder(context)
                                        .content(Html.fromHtml(getString(R.string.dialog_content_reset_with_id_info, message)))
                                        .positiveText(R.string.yes)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                startActivity(new Intent(AuthForgotPassActivity.this, AuthResetPassWithIdActivity.class));
                                            }
                                        }).negativeText(R.string.no)
                                        .show();
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        new MaterialDialog.Builder(context)
                                .title(R.string.error_basic)
                                .content(Html.fromHtml(message))
                                .positiveText(R.string.okay)
                                .show();
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseAPIResponse<SecurityQuestionCheckResponse>> call, Throwable t) {
                // Reports the failure against the TC input layout, just like the reset calls do.
                ApiResponseHandler.with(AuthForgotPassActivity.this)
                        .parseThrowable(textInputTcNo, t);
                dialog.dismiss();
            }
        });
    }

    /**
     * Joins the error and warning texts with a newline. If either part contains a Turkish
     * not-found phrase or "User is not found", the joined text is shown and the method stops.
     * Otherwise, a first error without "15" goes to checkIfCanResetWithId, and one with "15" is
     * shown and closes the screen on OK. Callers must pass a body whose errorList has at least one
     * element.
     */
    private void showResetWithIdDialogObject(BaseAPIResponse<Object> response, String tcNo, final MaterialDialog dialog) {
        if (response != null) {
            String errorContentText = BaseResponseUtils.getStringContent(response.errorList);
            String warningContentText = BaseResponseUtils.getStringContent(response.warningList);
            final String message = errorContentText + "\n" + warningContentText;
            if (message.contains("kaydınız bulunamamıştır") || message.contains("User is not found")) {
                new MaterialDialog.Builder(this)
                        .content(message)
                        .positiveText(R.string.okay)
                        .show();
                return;
            }
            if (!response.errorList.get(0).contains("15")) {
                checkIfCanResetWithId(message, tcNo, dialog);
            } else {
                new MaterialDialog.Builder(context)
                        .title(R.string.error_basic)
                        .content(response.errorList.get(0))
                        .positiveText(R.string.okay)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                closeActivity();
                            }
                        }).cancelable(false)
                        .show();
            }
        }
    }

    /**
     * Works like showResetWithIdDialogObject but matches a different Turkish not-found phrase and
     * has no "15" branch, because resetViaSMS handles that case before calling here. errorList may
     * be empty on this path, since it is never indexed.
     */
    private void showResetWithIdDialogSmsResponse(final BaseAPIResponse<ValidTimeResponse> response, final String tcNo, final MaterialDialog dialog) {
        if (response != null) {
            String errorContentText = BaseResponseUtils.getStringContent(response.errorList);
            String warningContentText = BaseResponseUtils.getStringContent(response.warningList);
            final String message = errorContentText + "\n" + warningContentText;
            if (message.contains("kullanıcı bulunamamıştır") || message.contains("User is not found")) {
                new MaterialDialog.Builder(this)
                        .content(message)
                        .positiveText(R.string.okay)
                        .show();
                return;
            }
            checkIfCanResetWithId(message, tcNo, dialog);
        }
    }


    private void initWindowOptions() {
        // lets the layout extend behind the status and navigation bars
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        // on marshmallow+ devices use dark status bar icons
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility());
        }
    }

    private void animate() {
        List<View> list = new ArrayList<>();
        list.add(txtHeadline);
        // Only the headline gets the intro animation, with 25 passed to
        // AnimUtils.animateViewsIntro.
        AnimUtils.animateViewsIntro(this, list, 25);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is routed through goBack() so it clears the task like the back icon. Only Back is
        // consumed; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
