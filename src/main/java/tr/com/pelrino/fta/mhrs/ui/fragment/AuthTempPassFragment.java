/*
 * Requests a temporary password. attemptGetPass validates the tc number and pin from the two
 * fields, and only when both pass does getPass send them to the server. A non-cancelable progress
 * dialog covers the request. A successful response switches the host to child 0 and shows the
 * server's info messages as HTML. onDestroyView unbinds the views and cancels the request, and the
 * failure callback skips cancelled calls.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;
import tr.com.pelrino.fta.mhrs.util.ValidationUtils;

public class AuthTempPassFragment extends BaseFragment {

    @BindView(R.id.textInputTcNo) TextInputLayout textInputTcNo;
    @BindView(R.id.textInputPin) TextInputLayout textInputPin;
    @BindView(R.id.edtTcNo) TextInputEditText edtTcNo;
    @BindView(R.id.edtPinCode) TextInputEditText edtPinCode;

    private AuthenticationActivity host;
    private Unbinder unbinder;
    /**
     * Latest request, held so onDestroyView can cancel it.
     */
    private Call<BaseAPIResponse<Boolean>> call;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootVIew = inflater.inflate(R.layout.fragment_auth_temp_pass, container, false);
        unbinder = ButterKnife.bind(this, rootVIew);
        // Throws ClassCastException unless the hosting activity is an AuthenticationActivity.
        host = (AuthenticationActivity) getActivity();

        return rootVIew;
    }

    @OnClick(R.id.btnGetTempPass)
    void attemptGetPass() {

        // Both fields are checked before deciding, so errors can show on the tc number and the pin
        // together.
        boolean validate = true;
        final String tcNo = edtTcNo.getText().toString().trim();
        String pin = edtPinCode.getText().toString().trim();

        if (TextUtils.isEmpty(tcNo)) {
            edtTcNo.setError(getString(R.string.error_tc_empty));
            validate = false;

        } else if (tcNo.length() < 11) {
            // Only shorter numbers are rejected here; longer ones go on to
            // ValidationUtils.isTCNoValid.
            edtTcNo.setError(getString(R.string.error_tc_lenght));
            validate = false;

        } else if (!ValidationUtils.isTCNoValid(tcNo)) {
            edtTcNo.setError(getString(R.string.error_tc_invalid));
            validate = false;

        } else {
            // Clears any error left from an earlier attempt once the number passes every check.
            edtTcNo.setError(null);
        }

        if (TextUtils.isEmpty(pin)) {
            edtPinCode.setError(getString(R.string.error_tc_pin));
            validate = false;

        } else if (pin.length() < 4) {
            // A pin of 1 to 3 characters gets the length error. Four or more characters are
            // accepted, with no upper limit checked here.
            edtPinCode.setError(getString(R.string.error_pin_lenght));
            validate = false;

        }

        if (validate) {
            getPass(tcNo,pin);
        }

    }

    private void getPass(String tcNo, String pin) {
        // The user cannot close this dialog; only the callbacks dismiss it.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(host)
                .title(R.string.progress_dialog_sending_sms_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();

        call = AuthCalls.getTempPass(host,tcNo,pin, new Callback<BaseAPIResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                if (ApiResponseHandler.with(host).isSuccessful(response)){
                    // Switches the host to child 0 first, then shows the server's messages.
                    host.showChildAt(0);
                    // BaseResponseUtils turns infoList into one string, which Html.fromHtml
                    // renders, so any markup in it is shown formatted.
                    String content = BaseResponseUtils.getStringContent(response.body().infoList);
                    new MaterialDialog.Builder(host)
                            .title(getString(R.string.dialog_title_warning))
                            .content(Html.fromHtml(content))
                            .positiveText(getString(android.R.string.ok))
                            .build()
                            .show();

                }
                // Runs for every response, including those that isSuccessful rejects.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                // Cancelled calls come from onDestroyView and skip both error reporting and the
                // dismiss.
                if (!call.isCanceled()) {
                    ApiResponseHandler.with(host).parseThrowable(textInputTcNo,t);
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Done on the pin keyboard runs the same checks as the button; returning false leaves the
     * action unconsumed.
     */
    @OnEditorAction(R.id.edtPinCode)
    boolean action(EditText v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            attemptGetPass();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes onFailure see isCanceled and skip its work after the views are unbound.
        unbinder.unbind();
        if (call != null) {
            call.cancel();
        }
    }
}
