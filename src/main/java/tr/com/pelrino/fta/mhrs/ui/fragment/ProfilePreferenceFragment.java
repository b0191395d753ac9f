/*
 * Loads and edits the user's notice settings for three channels, cbEposta, cbSMS and cbIVR, plus a
 * fourth box, cbNot, that stands for neither SMS nor IVR. onCreateView binds the views and calls
 * init, which fetches the saved settings with the user's token and sets each checkbox, its
 * drawable and its warning text. init also stores the warning strings in fields, and the click
 * handlers reuse them to show or hide a warning whenever a box changes. The save button sends the
 * three channel states as strings, shows any info, warning and error lists from the reply in
 * dialogs, then calls init again so the screen matches the server.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.ProfileCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.UserPreferenceModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class ProfilePreferenceFragment extends BaseFragment {
    @BindView(R.id.btnTercihKaydet)
    View btnTercihKaydet;
    @BindView(R.id.cbEposta)
    CheckBox cbEposta;
    @BindView(R.id.cbIVR)
    CheckBox cbIVR;
    /**
     * cbNot is never sent on save. It is checked when neither SMS nor IVR is on, and checking it
     * clears both, so it reaches the server only through those two values.
     */
    @BindView(R.id.cbNot)
    CheckBox cbNot;
    @BindView(R.id.cbSMS)
    CheckBox cbSMS;

    @BindView(R.id.txtInformationalPreference)
    TextView txtInformationalPreference;

    @BindView(R.id.txtEpostaInfo)
    TextView txtEpostaInfo;
    @BindView(R.id.txtIvrUyari)
    TextView txtIvrUyari;
    @BindView(R.id.txtEpostaUyari)
    TextView txtEpostaUyari;
    @BindView(R.id.txtSmsUyari)
    TextView txtSmsUyari;

    /**
     * Set in onCreateView and used as the context for both API calls, the response handler and
     * every dialog.
     */
    private BaseActivity host;
    private Unbinder unbinder;

    /**
     * Warning texts from the last load, already prefixed with "*". They are kept even while the
     * channel is off, so a click handler can show one as soon as its box is checked. A null value
     * means no warning is shown.
     */
    String epostaWarning = null;
    String ivrWarning = null;
    String smsWarning = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate layout
        final View v = inflater.inflate(R.layout.fragment_profile_preference, container, false);
        // Bind views
        unbinder = ButterKnife.bind(this, v);
        // The cast requires the fragment to be attached to a BaseActivity; any other host throws
        // ClassCastException here.
        host = (BaseActivity) getActivity();
        // Touching the root view hides the soft keyboard. Returning false leaves the event
        // unconsumed, so normal touch handling still runs.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard(v);
                return false;
            }
        });

        // Each new view starts a fresh load, so the checkboxes keep their initial state until the
        // reply arrives.
        init();

        return v;
    }
    /**
     * Gets the window token from the view that has focus in the activity. When nothing has focus
     * the call is skipped, since there is no token to pass.
     */
    public void hideKeyboard(View view){
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless the user explicitly forced it open.
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Each of eposta, ivr and sms in the reply may be null. If it is null, or any value other than
     * 1, the box is left unchecked and its warning is collapsed. If it is 1, the box is checked
     * and the warning is shown when the reply has one.
     */
    private void init() {
        ProfileCalls.findBilgilendirmeTercihi(host, AuthUtils.getUserModel().getToken(),
                new Callback<BaseAPIResponse<UserPreferenceModel>>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse<UserPreferenceModel>> call, Response<BaseAPIResponse<UserPreferenceModel>> response) {
                        // cbEposta is null once the binding's unbind has cleared the fragment's
                        // fields, and that same call clears every other bound view. This guard
                        // therefore skips all UI work for a reply that arrives after the views are
                        // gone.
                        if (ApiResponseHandler.with(host).isSuccessful(response) && cbEposta != null) {

                            if(response.body().responseResult.result.eposta!=null) {
                                if (response.body().responseResult.result.eposta == 1) {
                                    cbEposta.setChecked(true);
                                    cbEposta.setButtonDrawable(R.drawable.checked_checkbox);

                                    if (response.body().responseResult.result.epostaUyari != null){
                                        // The warning is shown at a fixed height of 320 pixels. In
                                        // the hidden case, height 0 is set as well as INVISIBLE,
                                        // because INVISIBLE alone would still reserve the space.
                                        epostaWarning = "*" + response.body().responseResult.result.epostaUyari;
                                        txtEpostaUyari.setText(epostaWarning);
                                        txtEpostaUyari.setVisibility(View.VISIBLE);
                                        txtEpostaUyari.setHeight(320);
                                    } else {
                                        txtEpostaUyari.setVisibility(View.INVISIBLE);
                                        txtEpostaUyari.setHeight(0);
                                    }
                                } else {
                                    cbEposta.setChecked(false);
                                    cbEposta.setButtonDrawable(R.drawable.unchecked_checkbox);
                                    txtEpostaUyari.setVisibility(View.INVISIBLE);
                                    txtEpostaUyari.setHeight(0);
                                    // Stored but not displayed while the box is off;
                                    // onCheckboxClickedEposta shows it if the user later checks
                                    // the box.
                                    if (response.body().responseResult.result.epostaUyari != null){
                                        epostaWarning = "*" + response.body().responseResult.result.epostaUyari;
                                    }

                                }
                            }else {
                                cbEposta.setChecked(false);
                                cbEposta.setButtonDrawable(R.drawable.unchecked_checkbox);
                                txtEpostaUyari.setVisibility(View.INVISIBLE);
                                txtEpostaUyari.setHeight(0);
                            }

                            // Same three cases as the eposta block above, applied to cbIVR and
                            // txtIvrUyari.
                            if(response.body().responseResult.result.ivr!=null) {
                                if (response.body().responseResult.result.ivr == 1) {
                                    cbIVR.setChecked(true);
                                    cbIVR.setButtonDrawable(R.drawable.checked_checkbox);

                                    if (response.body().responseResult.result.ivrUyari != null){
                                        ivrWarning = "*" + response.body().responseResult.result.ivrUyari;
                                        txtIvrUyari.setText(ivrWarning);
                                        txtIvrUyari.setVisibility(View.VISIBLE);
                                        txtIvrUyari.setHeight(320);
                                    } else {
                                        txtIvrUyari.setVisibility(View.INVISIBLE);
                                        txtIvrUyari.setHeight(0);
                                    }

                                } else {
                                    cbIVR.setChecked(false);
                                    cbIVR.setButtonDrawable(R.drawable.unchecked_checkbox);
                                    txtIvrUyari.setVisibility(View.INVISIBLE);
                                    txtIvrUyari.setHeight(0);
                                    if (response.body().responseResult.result.ivrUyari != null){
                                        ivrWarning = "*" + response.body().responseResult.result.ivrUyari;
                                    }
                                }
                            }else {
                                cbIVR.setChecked(false);
                                cbIVR.setButtonDrawable(R.drawable.unchecked_checkbox);
                                txtIvrUyari.setVisibility(View.INVISIBLE);
                                txtIvrUyari.setHeight(0);
                            }

                            // Same three cases again, applied to cbSMS and txtSmsUyari.
                            if(response.body().responseResult.result.sms!=null) {
                                if (response.body().responseResult.result.sms == 1) {
                                    cbSMS.setChecked(true);
                                    cbSMS.setButtonDrawable(R.drawable.checked_checkbox);

                                    if (response.body().responseResult.result.smsUyari != null){
                                        smsWarning = "*" + response.body().responseResult.result.smsUyari;
                                        txtSmsUyari.setText(smsWarning);
                                        txtSmsUyari.setVisibility(View.VISIBLE);
                                        txtSmsUyari.setHeight(320);
                                    }else {
                                        txtSmsUyari.setVisibility(View.INVISIBLE);
                                        txtSmsUyari.setHeight(0);
                                    }

                                } else {
                                    cbSMS.setChecked(false);
                                    cbSMS.setButtonDrawable(R.drawable.unchecked_checkbox);
                                    txtSmsUyari.setVisibility(View.INVISIBLE);
                                    txtSmsUyari.setHeight(0);
                                    if (response.body().responseResult.result.smsUyari != null) {
                                        smsWarning = "*" + response.body().responseResult.result.smsUyari;
                                    }
                                }
                            }else {
                                cbSMS.setChecked(false);
                                cbSMS.setButtonDrawable(R.drawable.unchecked_checkbox);
                                txtSmsUyari.setVisibility(View.INVISIBLE);
                                txtSmsUyari.setHeight(0);
                            }
                            // This overwrites the reply's fields so that 0 counts the same as null
                            // for sms and ivr, and the next test only needs to check for null. For
                            // example, sms=0 with ivr=null gives both null, so cbNot is checked.
                            // With sms=1 and ivr=0, sms stays set and cbNot is unchecked. eposta
                            // plays no part in cbNot.
                            if (response.body().responseResult.result.sms!=null && response.body().responseResult.result.sms==0){
                                response.body().responseResult.result.sms = null;
                            }
                            if (response.body().responseResult.result.ivr!=null && response.body().responseResult.result.ivr==0){
                                response.body().responseResult.result.ivr = null;
                            }
                            if (response.body().responseResult.result.sms==null && response.body().responseResult.result.ivr==null){
                                cbNot.setChecked(true);
                                cbNot.setButtonDrawable(R.drawable.checked_checkbox);
                            }
                            else {
                                cbNot.setChecked(false);
                                cbNot.setButtonDrawable(R.drawable.unchecked_checkbox);
                            }
                        }
                    }

                    // A failed request leaves every checkbox and warning as it was.
                    @Override
                    public void onFailure(Call<BaseAPIResponse<UserPreferenceModel>> call, Throwable t) {

                    }
                });
    }

    /**
     * Sends the current checkbox states, then reloads them from the server. The user cannot cancel
     * the progress dialog; it is dismissed once the request completes or fails.
     */
    @OnClick(R.id.btnTercihKaydet)
    void onContinueClicked() {
        // Create dialog to show progress
        final MaterialDialog dialog = new MaterialDialog.Builder(host)
                .title(R.string.progress_dialog_updating_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();

        // Each box becomes the string "true" or "false" for the request. Since cbNot is not sent,
        // a checked cbNot reaches the server only as sms and ivr both being "false".
        final String eposta, sms, ivr;

        if(cbEposta.isChecked()){
            eposta = "true";
        }else {
            eposta = "false";
        }

        if(cbSMS.isChecked()){
            sms = "true";
        }else{
            sms = "false";
        }

        if(cbIVR.isChecked()){
            ivr = "true";
        }else {
            ivr = "false";
        }

        // The values are passed in the order sms, ivr, eposta, which differs from the order in
        // which they were built above.
        ProfileCalls.updateBilgilendirmeTercihi(host, AuthUtils.getUserModel().getToken(),
                sms,
                ivr,
                eposta,
                new Callback<BaseAPIResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse<Boolean>> call,
                                           Response<BaseAPIResponse<Boolean>> response) {
                        // Each of infoList, warningList and errorList that is not empty gets its
                        // own non-cancelable dialog, so up to three dialogs can open one over
                        // another. size() is called on each list, so all three must be non-null.
                        if (ApiResponseHandler.with(host).isSuccessful(response)) {
                            String error = "";
                            String warning = "";
                            if (response.body().infoList.size() > 0) {
                                String info = "";
                                for (int i = 0; response.body().infoList.size()>i; i++){
                                    // Each entry is prefixed with a newline and "* ". For example,
                                    // ["A", "B"] gives the content "\n* A\n* B". The warning and
                                    // error loops below build their text the same way.
                                    info = info + "\n* " + response.body().infoList.get(i);
                                }

                                // Show dialog
                                new MaterialDialog.Builder(host)
                                        .title(R.string.dialog_title_info)
                                        .content(info)
                                        .cancelable(false)
                                        .positiveText(R.string.okay)
                                        .build()
                                        .show();
                            }
                            if (response.body().warningList.size() > 0) {
                                for (int i = 0; response.body().warningList.size()>i; i++){
                                    warning = warning + "\n* " + response.body().warningList.get(i);
                                }
                                // Show dialog
                                new MaterialDialog.Builder(host)
                                        .title(R.string.dialog_title_warning)
                                        .content(warning)
                                        .cancelable(false)
                                        .positiveText(R.string.okay)
                                        .build()
                                        .show();
                            }

                            if (response.body().errorList.size() > 0) {
                                for (int i = 0; response.body().errorList.size()>i; i++){
                                    error = error + "\n* " + response.body().errorList.get(i);
                                }
                                // Show dialog
                                new MaterialDialog.Builder(host)
                                        .title(R.string.error_basic)
                                        .content(error)
                                        .cancelable(false)
                                        .positiveText(R.string.okay)
                                        .build()
                                        .show();
                            }
                        }
                        // init runs after every reply, including an unsuccessful one, so the
                        // checkboxes are reloaded from the server. The progress dialog closes once
                        // the reload request has been sent, not when that request returns.
                        init();
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<BaseAPIResponse<Boolean>> call,
                                          Throwable t) {
                        // On a network failure the dialog closes but nothing is reloaded, so the
                        // checkboxes keep the user's unsaved choices.
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Runs after the CheckBox has toggled itself, so isChecked already holds the new state.
     * Checking shows the warning kept from the last load, if there is one, and unchecking hides
     * and collapses it. Unlike the SMS and IVR handlers, this one never changes cbNot.
     */
    @OnClick(R.id.cbEposta)
    void onCheckboxClickedEposta(){
        if (cbEposta.isChecked()){
            cbEposta.setChecked(true);
            cbEposta.setButtonDrawable(R.drawable.checked_checkbox);
            if (epostaWarning != null){
                txtEpostaUyari.setText(epostaWarning);
                txtEpostaUyari.setVisibility(View.VISIBLE);
                txtEpostaUyari.setHeight(320);
            }else {
                txtEpostaUyari.setVisibility(View.INVISIBLE);
                txtEpostaUyari.setHeight(0);
            }
        }
        else {
            cbEposta.setChecked(false);
            cbEposta.setButtonDrawable(R.drawable.unchecked_checkbox);
            txtEpostaUyari.setVisibility(View.INVISIBLE);
            txtEpostaUyari.setHeight(0);
        }
    }

    /**
     * Uses the same show and hide rule as the e-mail handler.
     */
    @OnClick(R.id.cbSMS)
    void onCheckboxClickedSMS(){
        if (cbSMS.isChecked()){
            cbSMS.setChecked(true);
            cbSMS.setButtonDrawable(R.drawable.checked_checkbox);
            if (smsWarning != null) {
                txtSmsUyari.setText(smsWarning);
                txtSmsUyari.setVisibility(View.VISIBLE);
                txtSmsUyari.setHeight(320);
            } else {
                txtSmsUyari.setVisibility(View.INVISIBLE);
                txtSmsUyari.setHeight(0);
            }
        }
        else {
            cbSMS.setChecked(false);
            cbSMS.setButtonDrawable(R.drawable.unchecked_checkbox);
            txtSmsUyari.setVisibility(View.INVISIBLE);
            txtSmsUyari.setHeight(0);
        }

        // Turning SMS on unchecks cbNot, because cbNot must not be checked while SMS or IVR is on.
        // Turning SMS off does not re-check cbNot.
        if (cbSMS.isChecked()){
            cbNot.setChecked(false);
            cbNot.setButtonDrawable(R.drawable.unchecked_checkbox);
        }
    }

    /**
     * Mirrors onCheckboxClickedSMS for IVR, including clearing cbNot when IVR is turned on.
     */
    @OnClick(R.id.cbIVR)
    void onCheckboxClickedIVR(){
        if (cbIVR.isChecked()){
            cbIVR.setChecked(true);
            cbIVR.setButtonDrawable(R.drawable.checked_checkbox);
            if (ivrWarning != null){
                txtIvrUyari.setText(ivrWarning);
                txtIvrUyari.setVisibility(View.VISIBLE);
                txtIvrUyari.setHeight(320);
            } else {
                txtIvrUyari.setVisibility(View.INVISIBLE);
                txtIvrUyari.setHeight(0);
            }
        }
        else {
            cbIVR.setChecked(false);
            cbIVR.setButtonDrawable(R.drawable.unchecked_checkbox);
            txtIvrUyari.setVisibility(View.INVISIBLE);
            txtIvrUyari.setHeight(0);
        }
        if (cbIVR.isChecked()){
            cbNot.setChecked(false);
            cbNot.setButtonDrawable(R.drawable.unchecked_checkbox);
        }

    }

    /**
     * The widget has already toggled cbNot, so only its drawable is set here. Checking it turns
     * off and collapses both SMS and IVR but leaves cbEposta alone. Unchecking it changes only the
     * drawable and turns no channel back on.
     */
    @OnClick(R.id.cbNot)
    void onCheckboxClickedNot(){
        if (cbNot.isChecked()){
            cbNot.setButtonDrawable(R.drawable.checked_checkbox);


            cbIVR.setChecked(false);
            cbIVR.setButtonDrawable(R.drawable.unchecked_checkbox);
            txtIvrUyari.setVisibility(View.INVISIBLE);
            txtIvrUyari.setHeight(0);

            cbSMS.setChecked(false);
            cbSMS.setButtonDrawable(R.drawable.unchecked_checkbox);
            txtSmsUyari.setVisibility(View.INVISIBLE);
            txtSmsUyari.setHeight(0);
        } else {
            cbNot.setButtonDrawable(R.drawable.unchecked_checkbox);
        }
    }
}
