/*
 * Lets a user set a new password after a reset request, first checking the reset token with the
 * server and showing how long it stays valid. The token comes from intent extras set by
 * startInstance or, when no token extra is present, from the data URI's "k" and "i" query
 * parameters. init reads the token and, for every source except ID info, runs controlToken, whose
 * success starts startCounter. attemptReset checks both fields locally and then hands off to
 * resetPass, which picks one of two AuthCalls.resetPass overloads by source and on success opens
 * AuthenticationActivity in a cleared task. The back button and a back press both lead to the
 * forgot-password screen.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.ValidTimeResponse;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.SpannableUtils;

public class AuthResetPassActivity extends BaseActivity {

    public static final String EXTRA_TOKEN = "extra_token";
    public static final String EXTRA_TC_NO = "extra_tc_no";
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * Values for EXTRA_TYPE; init falls back to TYPE_EMAIL when the extra is absent, as on an
     * intent that only carries a data URI.
     */
    public static final int TYPE_EMAIL = 1;
    public static final int TYPE_SMS = 2;
    public static final int TYPE_ID_INFO = 3;

    @BindView(R.id.mhrsLogo)
    ImageView mhrsLogo;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.passRepeatInputLayout)
    TextInputLayout passRepeatInputLayout;
    @BindView(R.id.passInputLayout)
    TextInputLayout passInputLayout;
    @BindView(R.id.edtPwdRepeat)
    TextInputEditText edtPwdRepeat;
    @BindView(R.id.edtPwd)
    TextInputEditText edtPwd;
    @BindView(R.id.btnReset)
    AppCompatButton btnReset;
    @BindView(R.id.txtTimeLeft)
    TextView txtTimeLeft;

    /**
     * Decides whether controlToken runs and which resetPass overload is used.
     */
    private int resetSource;
    private String token = "";
    /**
     * Stays empty unless read from the URI's "i" parameter; it is sent with the token check and
     * the email-source reset.
     */
    private String patientId = "";
    /**
     * Null until controlToken succeeds; kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    /**
     * The flags clear the current task, so this screen starts as the only activity in a new task.
     */
    public static void startInstance(Context context, String tcNo, String token, @Type int type) {
        Intent intent = new Intent(context, AuthResetPassActivity.class);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.putExtra(EXTRA_TC_NO, tcNo);
        intent.putExtra(EXTRA_TYPE, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        // Touches on the root layout that reach it hide the soft keyboard.
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.activity_reset_password);

        // Must run after ButterKnife.bind, because init uses the bound views.
        init();

        rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returning false leaves the touch unconsumed, so the event is not swallowed by
                // this listener.
                return false;
            }
        });
    }

    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void init() {

        String langCode = PrefsUtils.getInstance(this).getLangCode();
        // Any language code other than "tr", compared case-insensitively, gets the English logo.
        if (langCode.equalsIgnoreCase("tr")) {
            Glide.with(this)
                    .load(R.drawable.login_logo_new_tr)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mhrsLogo);
        } else {
            Glide.with(this)
                    .load(R.drawable.login_logo_new_en)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mhrsLogo);
        }

        Glide.with(this)
                .load(R.drawable.login_image)
                .into(background);

        resetSource = getIntent().getIntExtra(EXTRA_TYPE, TYPE_EMAIL);

        // A token extra wins; otherwise the token is read from the URI's "k" parameter and the
        // patient id from "i".
        if (getIntent().hasExtra(EXTRA_TOKEN)) {
            token = getIntent().getStringExtra(EXTRA_TOKEN);
        } else {
            Uri data = getIntent().getData();
            token = data.getQueryParameter("k");
            patientId = data.getQueryParameter("i");
        }

        // ID-info resets skip the server check, so no countdown is started for them.
        if (resetSource != TYPE_ID_INFO)
            controlToken();

        // Each watcher clears its field's error on any edit, so a message set by attemptReset
        // disappears once the user types.
        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                passInputLayout.setErrorEnabled(false);
            }
        });

        edtPwdRepeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                passRepeatInputLayout.setErrorEnabled(false);
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog, sends the TC number extra, token and patientId, and
     * dismisses the dialog in either callback. A server-reported failure shows its errors in a
     * dialog whose only button reopens the forgot-password screen in a new task; success starts
     * the countdown.
     */
    private void controlToken() {
        final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .title(R.string.progress_dialog_controlling_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();

        AuthCalls.controlPassResetToken(this, getIntent().getStringExtra(EXTRA_TC_NO), token, patientId, new Callback<BaseAPIResponse<ValidTimeResponse>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<ValidTimeResponse>> call, Response<BaseAPIResponse<ValidTimeResponse>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (!response.body().responseResult.successful) {
                        String errorMsg;
                        StringBuilder tempMsg = new StringBuilder();
                        // With several errors, each is appended followed by a line break, the last
                        // one included. A single error is used as is. With no errors, the general
                        // error text is used. The result is rendered as HTML.
                        if (response.body().errorList.size() > 1) {
                            for (String error : response.body().errorList) {
                                tempMsg.append(error).append("<br>");
                            }
                            errorMsg = tempMsg.toString();
                        } else if (response.body().errorList.size() == 1)
                            errorMsg = response.body().errorList.get(0);
                        else
                            errorMsg = getString(R.string.error_general);

                        new MaterialDialog.Builder(AuthResetPassActivity.this)
                                .title(R.string.error_basic)
                                .content(Html.fromHtml(errorMsg))
                                .cancelable(false)
                                .positiveText(R.string.okay)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent intent = new Intent(AuthResetPassActivity.this, AuthForgotPassActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    } else {
                        // A successful response without a result still starts a countdown, of 3
                        // minutes.
                        if (response.body().responseResult.result != null)
                            startCounter(response.body().responseResult.result.validMinutes);
                        else
                            startCounter(3L);
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<ValidTimeResponse>> call, Throwable t) {
                // Transport failures are reported through ApiResponseHandler, with edtPwd as the
                // anchor view.
                ApiResponseHandler.with(AuthResetPassActivity.this).parseThrowable(edtPwd, t);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Both fields are checked every time, so both can show an error together. Example: password
     * "abcdefgh" and repeat "abc" give a length error on the repeat field and a mismatch error on
     * the password field, since the mismatch check needs only a non-empty repeat. The mismatch
     * check is skipped when the password itself is empty or shorter than 8 characters.
     */
    @OnClick(R.id.btnReset)
    public void attemptReset() {
        String password = edtPwd.getText().toString();
        String repeatPassword = edtPwdRepeat.getText().toString();
        boolean cancel = false;
        if (TextUtils.isEmpty(repeatPassword)) {
            passRepeatInputLayout.setError(getString(R.string.error_new_pass_repeat));
            cancel = true;

        } else if (repeatPassword.length() < 8) {
            passRepeatInputLayout.setError(getString(R.string.error_lenght_pass));
            cancel = true;
        }

        if (TextUtils.isEmpty(password)) {
            passInputLayout.setError(getString(R.string.error_empty_new_pass));
            cancel = true;
        } else if (password.length() < 8) {
            passInputLayout.setError(getString(R.string.error_lenght_pass));
            cancel = true;
        } else if (!TextUtils.isEmpty(repeatPassword) && !TextUtils.equals(password, repeatPassword)) {
            passInputLayout.setError(getString(R.string.error_pass_does_not_match));
            cancel = true;
        }
        // The server is called only when no check set an error.
        if (!cancel) {
            resetPass(password);
        }
    }

    /**
     * Email resets send patientId as well; all other sources use the overload without it.
     * resetSource itself is passed along in both. The two branches share the same handling:
     * dismiss the progress dialog, then on success show a dialog whose button opens
     * AuthenticationActivity in a cleared task.
     */
    private void resetPass(final String newPass) {

        final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .title(R.string.progress_dialog_resetting_pass_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();

        if (resetSource == TYPE_EMAIL) {
            AuthCalls.resetPass(this, getIntent().getStringExtra(EXTRA_TC_NO), token, patientId, newPass, resetSource, new Callback<BaseAPIResponse<Boolean>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                    // Dismissed before the success check, so the dialog closes on every HTTP
                    // response.
                    progressDialog.dismiss();
                    if (ApiResponseHandler.with(AuthResetPassActivity.this).isSuccessful(response)) {
                        new MaterialDialog.Builder(AuthResetPassActivity.this)
                                .title(R.string.dialog_title_successful)
                                .content(R.string.info_updated_password)
                                .positiveText(R.string.okay)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent intent = new Intent(AuthResetPassActivity.this, AuthenticationActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                })
                                .cancelable(false)
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                    ApiResponseHandler.with(AuthResetPassActivity.this).parseThrowable(edtPwd, t);
                    progressDialog.dismiss();
                }
            });
        } else {
            AuthCalls.resetPass(this, getIntent().getStringExtra(EXTRA_TC_NO), token, newPass, resetSource, new Callback<BaseAPIResponse<Boolean>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                    progressDialog.dismiss();
                    if (ApiResponseHandler.with(AuthResetPassActivity.this).isSuccessful(response)) {
                        new MaterialDialog.Builder(AuthResetPassActivity.this)
                                .title(R.string.dialog_title_successful)
                                .content(R.string.info_updated_password)
                                .positiveText(R.string.okay)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent intent = new Intent(AuthResetPassActivity.this, AuthenticationActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                })
                                .cancelable(false)
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                    ApiResponseHandler.with(AuthResetPassActivity.this).parseThrowable(edtPwd, t);
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Runs for minute * 60000 ms, ticking every second; 3 minutes gives 180000 ms. The shown value
     * is whole seconds from integer division, so 59999 ms left displays as 59.
     */
    public void startCounter(long minute) {
        txtTimeLeft.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(minute * 60000, 1000) {
            @Override
            @SuppressLint("StringFormatInvalid")
            public void onTick(long millisUntilFinished) {
                try {
                    // The seconds string fills the left_duration format, and the same string is
                    // handed to spanNumber along with the formatted message.
                    String message = AuthResetPassActivity.this.getString(R.string.left_duration, String.valueOf(millisUntilFinished / 1000));
                    txtTimeLeft.setText(SpannableUtils.spanNumber(AuthResetPassActivity.this, message, millisUntilFinished / 1000 + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // Called once the full duration has elapsed.
                onTimeOut();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating txtTimeLeft after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the forgot-password screen is started in a cleared
        // task.
        super.onBackPressed();
        openForgotActivity();
    }

    @OnClick(R.id.btnBack)
    void openForgotActivity() {
        Intent intent = new Intent(this, AuthForgotPassActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void onTimeOut() {
        if (!isFinishing()) {
        }
    }

    /**
     * Marks startInstance's type parameter; with SOURCE retention it does not exist at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }
}
