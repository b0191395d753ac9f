/*
 * Lets the user pick one or more companion reasons for an appointment and sends the choice to the
 * server through AppointmentCalls.updateCompanionInfo. The AppointmentModel comes from the
 * launching intent and is unwrapped in init, which must run after ButterKnife.bind because it sets
 * cbAge from hastaYasi. Both buttons post the same values. Only the continue path requires a
 * checked box and shows a blocking progress dialog. When the server answers with info text, a
 * non-cancelable dialog calls closeActivity and then finishSelection, which restarts MainActivity
 * as a fresh task carrying the model.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.model.AppointmentModel;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;

public class AppCompanionSelection extends BaseActivity {

    /**
     * Never user-editable: init disables it in both branches and checks it only when hastaYasi is
     * at least 65. It is not sent to the server, but it counts toward the at-least-one rule in
     * finishCompanionSelection.
     */
    @BindView(R.id.cbAge) CheckBox cbAge;
    /**
     * This box and cbAlone are sent to updateCompanionInfo as 1 when checked and 0 otherwise.
     */
    @BindView(R.id.cbDisabled) CheckBox cbDisabled;
    @BindView(R.id.cbAlone) CheckBox cbAlone;

    /**
     * Set once in init and read later by both click handlers and by finishSelection, so it must be
     * non-null before any button is pressed.
     */
    private AppointmentModel appointmentModel;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_companion_selection);
        ButterKnife.bind(this);

        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.activity_companion_selection);

        init();

        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returning false leaves the touch unconsumed, so children and default handling
                // still receive it after the keyboard is hidden.
                return false;
            }
        });
    }

    /**
     * Uses the window token of the touched view, so any view attached to this window works.
     * HIDE_NOT_ALWAYS leaves a keyboard that was explicitly forced open in place.
     */
    protected void hideKeyboard(View view)
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void init() {
        // The launcher must supply "extra_appointment"; the comparison below dereferences the
        // unwrapped model.
        appointmentModel = Parcels.unwrap(getIntent().getParcelableExtra("extra_appointment"));

        // Example: hastaYasi 64 leaves cbAge unchecked and disabled, while 65 checks and disables
        // it. From 65 up, the at-least-one check in finishCompanionSelection therefore always
        // passes.
        if(appointmentModel.hastaYasi < 65){
            cbAge.setEnabled(false);
        }else{
            cbAge.setChecked(true);
            cbAge.setEnabled(false);
        }
    }

    @OnClick(R.id.btnContinue) void finishCompanionSelection() {
        // Only shows a warning and sends nothing; the user stays on the screen to tick a box.
        if (!cbAge.isChecked() && !cbDisabled.isChecked() && !cbAlone.isChecked()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.dialog_title_warning)
                    .content(R.string.select_atleast_one_companion_type)
                    .positiveText(R.string.okay)
                    .show();
        } else {
            // Non-cancelable so the user cannot dismiss it while the request runs. Both onResponse
            // and onFailure dismiss it.
            final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                    .title(R.string.progress_dialog_saving_title)
                    .content(R.string.please_wait)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(true)
                    .show();

            int yas = appointmentModel.hastaYasi;

            // Arguments in order: cbDisabled as 1 or 0, cbAlone as 1 or 0, yas, then the
            // appointment id. Retrofit delivers the callback on the main thread, so the dialogs
            // can be touched directly.
            AppointmentCalls.updateCompanionInfo(AppCompanionSelection.this,
                    cbDisabled.isChecked()?1:0,
                    cbAlone.isChecked()?1:0,
                    yas,
                    appointmentModel.id,new Callback<BaseAPIResponse>() {
                @Override
                public void onResponse(Call<BaseAPIResponse> call, Response<BaseAPIResponse> response) {
                    String errorMsg = "";
                    String infoMsg = "";
                    // The body is read only when ApiResponseHandler accepts the response. The
                    // infoList text alone decides whether the screen closes.
                    if (ApiResponseHandler.with(AppCompanionSelection.this).isSuccessful(response)) {
                        errorMsg = BaseResponseUtils.getStringContent(response.body().errorList);
                        infoMsg = BaseResponseUtils.getContent(response.body().infoList);
                        if (TextUtils.isEmpty(errorMsg)) {

                        }
                        // With empty info text, no dialog appears and the screen stays open after
                        // the progress dialog is dismissed below, so the user can press again.
                        if (!TextUtils.isEmpty(infoMsg)) {
                            MaterialDialog info = new MaterialDialog.Builder(AppCompanionSelection.this)
                                    .title(R.string.dialog_title_info)
                                    .content(infoMsg)
                                    .cancelable(false)
                                    .positiveText(R.string.okay)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            closeActivity();
                                            finishSelection();
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        // Retrofit leaves body() null for error responses, so these reads can
                        // throw. The catch keeps that from crashing the callback before the
                        // dismiss below.
                        try {
                            errorMsg = BaseResponseUtils.getStringContent(response.body().errorList);
                            if (TextUtils.isEmpty(errorMsg)) {
                                BaseResponseUtils.getStringContent(response.body().warningList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs after either branch, so the progress dialog is removed whatever the
                    // server answered.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<BaseAPIResponse> call, Throwable t) {
                    // Network or conversion failures go to ApiResponseHandler with cbAlone as its
                    // view argument, and the dialog is then dismissed so the screen is usable
                    // again.
                    ApiResponseHandler.with(AppCompanionSelection.this).parseThrowable(cbAlone, t);
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Sends the current checkbox values exactly as finishCompanionSelection does, but skips the
     * at-least-one check and shows no progress dialog. It handles the response the same way,
     * including closing the screen when info text arrives.
     */
    @OnClick(R.id.btnReject) void rejectCompanion() {
        int yas = appointmentModel.hastaYasi;

        AppointmentCalls.updateCompanionInfo(AppCompanionSelection.this,
                            cbDisabled.isChecked()?1:0,
                            cbAlone.isChecked()?1:0,
                            yas,
                            appointmentModel.id,new Callback<BaseAPIResponse>() {
                                @Override
                                public void onResponse(Call<BaseAPIResponse> call, Response<BaseAPIResponse> response) {
                                    String errorMsg = "";
                                    String infoMsg = "";
                                    if (ApiResponseHandler.with(AppCompanionSelection.this).isSuccessful(response)) {
                                        errorMsg = BaseResponseUtils.getStringContent(response.body().errorList);
                                        infoMsg = BaseResponseUtils.getContent(response.body().infoList);
                                        if (TextUtils.isEmpty(errorMsg)) {

                                        }
                                        if (!TextUtils.isEmpty(infoMsg)) {
                                            MaterialDialog info = new MaterialDialog.Builder(AppCompanionSelection.this)
                                                    .title(R.string.dialog_title_info)
                                                    .content(infoMsg)
                                                    .cancelable(false)
                                                    .positiveText(R.string.okay)
                                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                            closeActivity();
                                                            finishSelection();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    } else {
                                        try {
                                            errorMsg = BaseResponseUtils.getStringContent(response.body().errorList);
                                            if (TextUtils.isEmpty(errorMsg)) {
                                                BaseResponseUtils.getStringContent(response.body().warningList);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseAPIResponse> call, Throwable t) {
                                    ApiResponseHandler.with(AppCompanionSelection.this).parseThrowable(cbAlone, t);
                                }
                            });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK removes the current task's activities,
     * so MainActivity starts as the root of a new task with the appointment wrapped under
     * "extra_appointment".
     */
    private void finishSelection() {
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra("extra_appointment", Parcels.wrap(appointmentModel));
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(resultIntent, 51221);
    }

}
