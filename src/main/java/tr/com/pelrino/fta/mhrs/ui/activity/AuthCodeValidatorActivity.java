/*
 * Reads the mode, phone and TC number from the intent in onCreate, wires the verify and resend
 * buttons, and starts the validity countdown. attemptVerify and sendAgain follow the same pattern:
 * each shows a non-cancellable progress dialog, picks its server call by comparing type with
 * TYPE_APPROVE_PHONE, and dismisses the dialog in both the response and the failure callback. The
 * counter field is shared by startCounter and onDestroy. Each new countdown cancels the one before
 * it, and the last one is cancelled when the screen goes away.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.TokenResponse;
import tr.com.pelrino.fta.mhrs.data.model.ValidTimeResponse;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.SpannableUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/**
 * SMS code entry. TYPE_FORGOT_PASS checks a forgot-password code and opens the new-password
 * screen with the token it gets. TYPE_APPROVE_PHONE approves the profile's mobile phone and
 * returns RESULT_OK to the profile. A countdown shows how long the sent code stays valid.
 */
public class AuthCodeValidatorActivity extends BaseActivity {

    /**
     * Intent keys read in onCreate. EXTRA_TC is read only by the forgot-password calls,
     * controlSmsCode and sendSmsAgain.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_NUMBER = "extra_number";
    public static final String EXTRA_VALID_MIN = "extra_valid_min";
    public static final String EXTRA_TC = "extra_tc";
    /**
     * Only TYPE_APPROVE_PHONE is tested for, so any other type value takes the forgot-password
     * branch.
     */
    public static final int TYPE_APPROVE_PHONE = 1113;
    public static final int TYPE_FORGOT_PASS = 1114;

    private TextInputLayout codeInputLayout;
    private TextInputEditText edtCode;
    private TextView txtTimeLeft;
    private CountDownTimer counter;

    private int type;
    private String tcNo;
    private String phone;

    /**
     * Phone approval from the profile. The number is the user model's, without its leading 0, as
     * ProfileIdFragment sent it. The result comes back to the host's onActivityResult.
     */
    public static void startInstanceForResultStacked(ProfileActivity host, int type, int requestCode, int validMinutes) {
        // A number such as "0123" is sent as "123". A null number stays null and is put into the
        // intent as a null extra.
        String phone = AuthUtils.getUserModel().telefon;
        Intent intent = new Intent(host, AuthCodeValidatorActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_NUMBER, phone != null && phone.startsWith("0") ? phone.substring(1) : phone);
        intent.putExtra(EXTRA_VALID_MIN, validMinutes);
        // Started through the host, so RESULT_OK comes back to the host's onActivityResult with
        // this requestCode.
        host.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_code_validator);

        // Without the extra, the screen acts as forgot-password code entry.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_FORGOT_PASS);
        phone = getIntent().getStringExtra(EXTRA_NUMBER);
        // On the phone-approval path this is null unless a caller passes EXTRA_TC. That path never
        // reads it.
        tcNo = getIntent().getStringExtra(EXTRA_TC);

        codeInputLayout = (TextInputLayout) findViewById(R.id.codeInputLayout);
        edtCode = (TextInputEditText) findViewById(R.id.edtCode);
        txtTimeLeft = (TextView) findViewById(R.id.txtTimeLeft);
        ((TextView) findViewById(R.id.txtCodeInfo)).setText(getString(R.string.auth_code_sent_to, phone));

        // Same logo choice as the other login screens: "tr" gets the Turkish logo, any other code
        // the English one.
        Glide.with(this)
                .load(PrefsUtils.getInstance(this).getLangCode().equalsIgnoreCase("tr")
                        ? R.drawable.login_logo_new_tr : R.drawable.login_logo_new_en)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) findViewById(R.id.mhrsLogo));
        Glide.with(this).load(R.drawable.login_image).into((ImageView) findViewById(R.id.background));

        findViewById(R.id.btnVerify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptVerify();
            }
        });
        findViewById(R.id.btnSendAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAgain();
            }
        });

        // Without EXTRA_VALID_MIN the countdown runs for 3 minutes.
        startCounter(getIntent().getIntExtra(EXTRA_VALID_MIN, 3));
    }

    private void attemptVerify() {
        // Trimmed, so a code made only of spaces counts as empty and is rejected before any
        // request.
        String code = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            codeInputLayout.setError(getString(R.string.auth_error_empty_code));
            return;
        }
        // Clears the error left by an earlier empty attempt.
        codeInputLayout.setError(null);

        // The dialog cannot be cancelled, so it stops a second tap from sending another request
        // until a callback dismisses it.
        final MaterialDialog dialog = showProgress(R.string.progress_dialog_controlling_title);
        if (type == TYPE_APPROVE_PHONE) {
            // The wrapper reads token, TC number and phone from the user model itself.
            AuthCalls.approveSMSCode(this, code, new Callback<BaseAPIResponse<Object>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<Object>> call, Response<BaseAPIResponse<Object>> response) {
                    // Dismissed on every reply, before the success check, so the dialog never
                    // outlives the request.
                    dialog.dismiss();
                    if (ApiResponseHandler.with(AuthCodeValidatorActivity.this).isSuccessful(response)) {
                        // The profile reloads on its next onResume while this flag is set, and
                        // shows the phone as approved.
                        AuthUtils.getUserModel().profilDogrulamaDurumu = true;
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<Object>> call, Throwable t) {
                    // edtCode is the view the handler reports the failure against. The dialog is
                    // dismissed after that.
                    ApiResponseHandler.with(AuthCodeValidatorActivity.this).parseThrowable(edtCode, t);
                    dialog.dismiss();
                }
            });
        } else {
            AuthCalls.controlSmsCode(this, tcNo, phone, code, new Callback<BaseAPIResponse<TokenResponse>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<TokenResponse>> call, Response<BaseAPIResponse<TokenResponse>> response) {
                    dialog.dismiss();
                    if (ApiResponseHandler.with(AuthCodeValidatorActivity.this).isSuccessful(response)) {
                        // The token from the reply is handed to the new-password screen together
                        // with the TC number this screen was started with.
                        AuthResetPassActivity.startInstance(AuthCodeValidatorActivity.this, tcNo,
                                response.body().responseResult.result.token, AuthResetPassActivity.TYPE_SMS);
                    }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<TokenResponse>> call, Throwable t) {
                    ApiResponseHandler.with(AuthCodeValidatorActivity.this).parseThrowable(edtCode, t);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Asks for a new code. A successful reply restarts the countdown with the new validity.
     */
    private void sendAgain() {
        final MaterialDialog dialog = showProgress(R.string.progress_dialog_sending_sms_title);
        // Both resend calls reply with a ValidTimeResponse, so one callback serves both modes.
        Callback<BaseAPIResponse<ValidTimeResponse>> callback = new Callback<BaseAPIResponse<ValidTimeResponse>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<ValidTimeResponse>> call, Response<BaseAPIResponse<ValidTimeResponse>> response) {
                dialog.dismiss();
                if (ApiResponseHandler.with(AuthCodeValidatorActivity.this).isSuccessful(response)) {
                    // The new SMS makes the typed code stale, so the field is emptied.
                    edtCode.setText("");
                    // The countdown restarts with the server's validity. For example, a
                    // validMinutes of 5 gives 300000 ms.
                    startCounter(response.body().responseResult.result.validMinutes);
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<ValidTimeResponse>> call, Throwable t) {
                ApiResponseHandler.with(AuthCodeValidatorActivity.this).parseThrowable(edtCode, t);
                dialog.dismiss();
            }
        };
        // Phone approval resends to the given phone only. The forgot-password path also sends the
        // TC number.
        if (type == TYPE_APPROVE_PHONE) {
            AuthCalls.sendApprovementSMS(this, phone, callback);
        } else {
            AuthCalls.sendSmsAgain(this, tcNo, phone, callback);
        }
    }

    private MaterialDialog showProgress(int titleRes) {
        return new MaterialDialog.Builder(this)
                .title(titleRes)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();
    }

    /**
     * One tick per second, shown as whole seconds left like the new-password screen.
     */
    private void startCounter(int minutes) {
        // Without this cancel, the old and the new timer would both write to txtTimeLeft.
        if (counter != null) {
            counter.cancel();
        }
        // The 60000L literal makes the product a long. For example, 3 minutes gives 180000 ms with
        // a tick every 1000 ms.
        counter = new CountDownTimer(minutes * 60000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 179500 ms shows as "179".
                String seconds = String.valueOf(millisUntilFinished / 1000);
                txtTimeLeft.setText(SpannableUtils.spanNumber(AuthCodeValidatorActivity.this,
                        getString(R.string.left_duration, seconds), seconds));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the expired text replaces the seconds. A new code can
                // be asked for with sendAgain.
                txtTimeLeft.setText(R.string.auth_code_expired);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Stops the timer so it does not keep calling onTick on the views of a destroyed screen.
        if (counter != null) {
            counter.cancel();
        }
        super.onDestroy();
    }
}
