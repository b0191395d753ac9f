/*
 * Runs the first registration step. It collects the tc number, name and surname, checks the
 * agreement box and the field formats, then makes two chained server calls. continueRegistration
 * first asks whether the number is already registered, and only a false result leads on to
 * checkIfInfoMatches. That second call checks the identity data and, on success, passes the model
 * to AuthRegisterActivity. One non-cancelable progress dialog spans both calls and is handed from
 * the first callback to the second. onDestroyView unbinds views, cancels both calls and dismisses
 * the pending dialog, and the failure callbacks do nothing for cancelled calls.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.RegistrationModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthForgotPassActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthRegisterActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MemberAgreementActivity;
import tr.com.pelrino.fta.mhrs.util.ValidationUtils;

public class AuthRegisterFragment extends BaseFragment {

    @BindView(R.id.textInputTcNo) TextInputLayout textInputTcNo;
    @BindView(R.id.textInputName) TextInputLayout textInputName;
    @BindView(R.id.textInputSurname) TextInputLayout textInputSurname;

    @BindView(R.id.edtTcNo) TextInputEditText edtTcNo;
    @BindView(R.id.edtName) TextInputEditText edtName;
    @BindView(R.id.edtSurname) TextInputEditText edtSurname;

    @BindView(R.id.cbUyelikSozlesmesi) CheckBox cbUyelikSozlesmesi;
    @BindView(R.id.txtTermsOfAgreement)TextView txtTermsOfAgreement;

    /**
     * Hosting activity, cast in onCreateView. It is the context for dialogs, intents and API
     * calls, and it supplies the logo view for a transition.
     */
    private AuthenticationActivity host;
    private boolean checked;
    private Unbinder unbinder;
    private Context context;
    /**
     * Held, like checkIdMatchCall, so onDestroyView can cancel whichever request is still in
     * flight.
     */
    private Call<BaseAPIResponse<Boolean>> isRegisteredCall;
    private Call<BaseAPIResponse<Boolean>> checkIdMatchCall;
    /**
     * Last progress dialog shown, kept so onDestroyView can dismiss it, since cancelled calls skip
     * their own dismiss.
     */
    private MaterialDialog pendingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_auth_register, container, false);
        unbinder = ButterKnife.bind(this,rootView);
        // The cast throws ClassCastException if the fragment is placed in any other activity.
        host = (AuthenticationActivity) getActivity();

        // Draws the agreement link text underlined; tapping it runs onTxtTermOfAgreement.
        txtTermsOfAgreement.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        return rootView;
    }

    @OnClick(R.id.txtTermsOfAgreement)
    void onTxtTermOfAgreement(){
        Intent intent=new Intent(host, MemberAgreementActivity.class);
        host.startActivity(intent);
    }

    @OnClick(R.id.btnContinue)
    void continueRegistration(){
        final RegistrationModel registrationModel = new RegistrationModel();
        registrationModel.tcNo = edtTcNo.getText().toString().trim();
        // Name and surname are trimmed and lowercased before capitalizeFirstLetter. For example, "
        // aHMET kaya " becomes "ahmet kaya" and then "Ahmet Kaya".
        registrationModel.name = capitalizeFirstLetter(edtName.getText().toString().trim().toLowerCase());
        registrationModel.surname = capitalizeFirstLetter(edtSurname.getText().toString().trim().toLowerCase());

        // The agreement box is checked before field validation, so while it is unchecked no field
        // errors are shown.
        if (!cbUyelikSozlesmesi.isChecked()) {
            new MaterialDialog.Builder(host)
                    .title(R.string.dialog_title_warning)
                    .content(R.string.dialog_content_member_ship)
                    .positiveText(R.string.okay)
                    .show();
        }else if(isValid(registrationModel)){
            // Validation passed. The user cannot dismiss this dialog, so it stays until a callback
            // or onDestroyView closes it.
            final MaterialDialog progressDialog = new MaterialDialog.Builder(host)
                    .title(R.string.progress_dialog_controlling_title)
                    .content(R.string.please_wait)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(true)
                    .show();
            pendingDialog = progressDialog;

            isRegisteredCall = AuthCalls.isUserRegistered(host, registrationModel.tcNo, new Callback<BaseAPIResponse<Boolean>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                    if (ApiResponseHandler.with(host).isSuccessful(response)) {
                        // A false result means the number is not yet registered, so the flow goes
                        // on to the identity check. That check takes over the open dialog and
                        // dismisses it itself, which is why this branch returns early.
                        if (!response.body().responseResult.result) {
                            checkIfInfoMatches(registrationModel, progressDialog);
                            return;
                        } else {
                            showUserAlreadyRegisteredDialog();
                        }
                    }
                    // Reached for an already registered number and for any response that
                    // isSuccessful rejects.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                    // A cancelled call comes from onDestroyView, which already dismissed this same
                    // dialog through pendingDialog, so nothing is touched here.
                    if (!call.isCanceled()) {
                        ApiResponseHandler.with(host).parseThrowable(textInputTcNo,t);
                        progressDialog.dismiss();
                    }
                }
            });

        }
    }

    /**
     * Splits on single spaces and rebuilds the string. Words longer than two characters get only
     * their first letter uppercased, while shorter words are uppercased entirely: "ali de" gives
     * "Ali DE". Consecutive spaces produce empty words, which add extra spaces inside the result;
     * only the ends are trimmed.
     */
    private String capitalizeFirstLetter(String str){
        String[] strArray = str.split(" ");
        String res = "";
        for(String word: strArray){
            if (word.length() > 2) {
                // Only the first character is uppercased; the rest keeps the case it has in word.
                res = res + word.toLowerCase().substring(0, 1).toUpperCase() + word.substring(1) + " ";
            } else {
                res = res + word.toUpperCase() + " ";
            }
        }
        return res.trim();
    }

    /**
     * Second call, made only after the number was found unregistered; progressDialog is the one
     * opened in continueRegistration.
     */
    private void checkIfInfoMatches(final RegistrationModel registrationModel, final MaterialDialog progressDialog) {
        checkIdMatchCall = AuthCalls.isIdInfoTrue(host, registrationModel.tcNo, registrationModel.name, registrationModel.surname, new Callback<BaseAPIResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                if (ApiResponseHandler.with(host).isSuccessful(response)) {
                    // A true result opens the next registration screen; false shows the mismatch
                    // warning instead.
                    if (response.body().responseResult.result) {
                        forwardToRegistration(registrationModel);

                    } else {
                        showMissMatchDialog();
                    }
                }
                // Dismissed after every response, including after forwardToRegistration has
                // already started the next activity.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                if (!call.isCanceled()){
                    ApiResponseHandler.with(host).parseThrowable(textInputTcNo,t);
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void showMissMatchDialog() {
        new MaterialDialog.Builder(host)
                .title(R.string.dialog_title_warning)
                .content(R.string.error_tc_doesnt_match)
                .positiveText(R.string.okay)
                .show();
    }

    private void forwardToRegistration(RegistrationModel registrationModel) {
        Intent intent = new Intent(host, AuthRegisterActivity.class);
        // The model travels as a Parceler wrapper under the key "registration_model"; the
        // receiving activity has to read it back with that same key.
        intent.putExtra("registration_model", Parcels.wrap(registrationModel));

        // Scene transitions exist from Lollipop on. There the tc number field is shared with the
        // next screen under the transition_text name; older versions start the activity plainly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, android.app.ActivityOptions.makeSceneTransitionAnimation(host, android.util.Pair.create((View) edtTcNo, host.getString(R.string.transition_text))).toBundle());
        } else {
            startActivity(intent);
        }
    }

    /**
     * Warning dialog whose neutral button opens AuthForgotPassActivity. On Lollipop and above it
     * animates the host's logo as a shared element.
     */
    private void showUserAlreadyRegisteredDialog() {
        new MaterialDialog.Builder(host)
                .title(R.string.dialog_title_warning)
                .content(R.string.error_tc_already_registered)
                .positiveText(R.string.okay)
                .neutralText(R.string.forgot_pass)
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent=new Intent(host, AuthForgotPassActivity.class);
                        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
                            android.app.ActivityOptions options=android.app.ActivityOptions
                                    .makeSceneTransitionAnimation(host,
                                            android.util.Pair.create(host.getMhrsLogo(), host.getString(R.string.transition_image)));
                            startActivity(intent,options.toBundle());
                        }else {
                            startActivity(intent);
                        }

                    }
                })
                .show();
    }

    /**
     * Checks every field rather than stopping at the first failure, so all errors appear at once;
     * within the tc number, only the first failing rule is reported. A number shorter than 11
     * characters gets the length error, while longer ones go on to ValidationUtils.isTCNoValid.
     */
    private boolean isValid(final RegistrationModel registrationModel) {
        boolean validate = true;

        if (TextUtils.isEmpty(registrationModel.tcNo)) {
            edtTcNo.setError(getString(R.string.error_tc_empty));
            validate = false;

        } else if (registrationModel.tcNo.length() < 11) {
            edtTcNo.setError(getString(R.string.error_tc_lenght));
            validate = false;

        } else if (!ValidationUtils.isTCNoValid(registrationModel.tcNo)) {
            edtTcNo.setError(getString(R.string.error_tc_invalid));
            validate = false;

        } 

        if (TextUtils.isEmpty(registrationModel.name)) {
            edtName.setError(getString(R.string.error_name_empty));
            validate = false;
        }

        if (TextUtils.isEmpty(registrationModel.surname)) {
            edtSurname.setError(getString(R.string.error_surname_empty));
            validate = false;
        }

        return validate;
    }

    /**
     * Pressing done on the surname keyboard runs the same path as the continue button. Returning
     * false leaves the action unconsumed, so the editor's default handling still runs.
     */
    @OnEditorAction(R.id.edtSurname)
    boolean action(EditText v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            continueRegistration();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancelling makes each call's onFailure see isCanceled and return without touching views
        // or dialogs.
        if (isRegisteredCall!=null){
            isRegisteredCall.cancel();
        }
        if (checkIdMatchCall!=null){
            checkIdMatchCall.cancel();
        }
        // The user cannot dismiss this dialog, and cancelled calls skip their own dismiss, so it
        // has to be closed here.
        if (pendingDialog!=null){
            pendingDialog.dismiss();
        }
    }
}
