/*
 * Lets the user edit their mobile and landline numbers. init fills both fields from the logged-in
 * user model and attaches watchers that switch each field's length limit. attemptUpdate validates
 * the input and asks for confirmation, and updateContactInfo sends the numbers and, on success,
 * writes them back into the shared user model held by AuthUtils. Touching the root layout hides
 * the soft keyboard.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.ProfileCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.ValidationUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/**
 * Kullanıcının iletişim bilgilerini değiştirme formunu açmak için kullanılır.
 */

public class ProfileEditInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phoneInputLayout)
    TextInputLayout phoneInputLayout;
    @BindView(R.id.staticPhoneInputLayout)
    TextInputLayout staticPhoneInputLayout;
    @BindView(R.id.edtPhoneMobile)
    TextInputEditText edtPhoneMobile;
    @BindView(R.id.edtStaticPhoneMobile)
    TextInputEditText edtStaticPhoneMobile;


    private Context context;
    /**
     * Length limits swapped in by the watchers: 10 characters by default and 11 when the number
     * starts with 0. Both are created in init before any watcher is attached.
     */
    InputFilter[] shortPhoneFilters, longPhoneFilters;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        ButterKnife.bind(this);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.activity_profile_edit);
        context = ProfileEditInfoActivity.this;

        init();
        // Returning false leaves the touch unconsumed, so the layout's normal touch handling still
        // runs after the keyboard is hidden.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });
    }


    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard only if the user did not explicitly open it.
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Re-applies the mobile field's length limit after every edit. If the first character is 0, up
     * to 11 characters are allowed; any other first character allows 10. setFilters replaces the
     * field's whole filter array.
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field does not start with "0", so clearing it brings back the 10-character
            // limit.
            if (s.toString().startsWith("0")) {
                edtPhoneMobile.setFilters(longPhoneFilters);
            } else {
                edtPhoneMobile.setFilters(shortPhoneFilters);
            }
        }
    };

    /**
     * Same rule as phoneTextWatcher, applied to the landline field.
     */
    TextWatcher staticPhoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().startsWith("0")) {
                edtStaticPhoneMobile.setFilters(longPhoneFilters);
            } else {
                edtStaticPhoneMobile.setFilters(shortPhoneFilters);
            }
        }
    };

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);
        getSupportActionBar().setTitle(getString(R.string.title_update_contact_info));
        // Text is set before the watchers are added below, so these calls do not trigger filter
        // switching while the filter arrays are still null. As a result, the initial values carry
        // no length filter until the first edit.
        edtPhoneMobile.setText(AuthUtils.getUserModel().telefon);
        edtStaticPhoneMobile.setText(AuthUtils.getUserModel().sabitTelefon);

        shortPhoneFilters = new InputFilter[1];
        shortPhoneFilters[0] = new InputFilter.LengthFilter(10);

        longPhoneFilters = new InputFilter[1];
        longPhoneFilters[0] = new InputFilter.LengthFilter(11);

        edtPhoneMobile.addTextChangedListener(phoneTextWatcher);
        edtStaticPhoneMobile.addTextChangedListener(staticPhoneTextWatcher);
    }

    @OnClick(R.id.btnUpdate)
    void attemptUpdate() {
        // Both values are trimmed, so input made only of spaces counts as empty below.
        String phone = edtPhoneMobile.getText().toString().trim();
        String staticPhone = edtStaticPhoneMobile.getText().toString().trim();

        // Old errors are cleared first so only the problems from this attempt are shown.
        phoneInputLayout.setError(null);
        staticPhoneInputLayout.setError(null);

        boolean phoneNotEmpty = !TextUtils.isEmpty(phone);
        boolean staticPhoneNotEmpty = !TextUtils.isEmpty(staticPhone);

        boolean onlyStaticPhone = !phoneNotEmpty && staticPhoneNotEmpty;
        boolean allPhonesEmpty = !phoneNotEmpty && !staticPhoneNotEmpty; //Kaydetme durumunda kontrol edilecek


        boolean phoneValid = ValidationUtils.isPhoneValid(phone);
        boolean staticPhoneValid = ValidationUtils.isStaticPhoneValid(staticPhone);

        //Update için kontroller

        boolean updatePossible = true;
        // Exactly one branch runs. If both fields are empty, both layouts are flagged. If only the
        // landline is filled, only the landline is checked. If the mobile is filled, the final
        // branch checks only the mobile, so for example a valid mobile with an invalid landline
        // still passes.
        if (allPhonesEmpty) {
            updatePossible = false;
            phoneInputLayout.setError(getString(R.string.error_empty_phone));
            staticPhoneInputLayout.setError(getString(R.string.error_empty_phone));
        } else if (onlyStaticPhone) {
            if (!staticPhoneValid) {
                updatePossible = false;
                staticPhoneInputLayout.setError(getString(R.string.error_invalid_phone));
            }
        } else if (!phoneNotEmpty) {
            if (phoneNotEmpty && !phoneValid) {
                updatePossible = false;
                phoneInputLayout.setError(getString(R.string.error_invalid_mobile_phone));
            }
            if (staticPhoneNotEmpty && !staticPhoneValid) {
                updatePossible = false;
                staticPhoneInputLayout.setError(getString(R.string.error_invalid_phone));
            }
        } else {
            if (!phoneValid) {
                updatePossible = false;
                phoneInputLayout.setError(getString(R.string.error_invalid_mobile_phone));
            }
        }

        // Nothing is sent until the user confirms; the cancel button just closes the dialog.
        if (updatePossible) {
            new MaterialDialog.Builder(this)
                    .title(R.string.dialog_title_warning)
                    .content(R.string.dialog_content_update_contact_info)
                    .positiveText(R.string.yes)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The trimmed values checked above are what get sent.
                            updateContactInfo(phone, staticPhone);
                        }
                    })
                    .negativeText(R.string.cancel)
                    .show();
        }
    }

    private void updateContactInfo(final String phone, final String staticPhone) {
        // This non-cancelable progress dialog stays up during the request. On success it is
        // dismissed only when the user taps OK on the success dialog; otherwise it is dismissed as
        // soon as the call ends.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .title(R.string.progress_dialog_updating_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();

        ProfileCalls.haberlesmeBilgilerimiGuncelle(this, AuthUtils.getUserModel().getToken(), phone, staticPhone, new Callback<BaseAPIResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                // ApiResponseHandler decides what counts as success; on any other outcome this
                // method only closes the progress dialog.
                if (ApiResponseHandler.with(ProfileEditInfoActivity.this).isSuccessful(response)) {
                    new MaterialDialog.Builder(ProfileEditInfoActivity.this)
                            .title(R.string.dialog_title_info)
                            .content(R.string.dialog_content_updated_successfully)
                            .positiveText(R.string.okay)
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // RESULT_OK is set before closing so the calling screen can
                                    // tell the contact info changed.
                                    setResult(RESULT_OK);
                                    progressDialog.dismiss();
                                    closeActivity();
                                }
                            })
                            .show();
                    // The user model is updated right after the success dialog is shown, without
                    // waiting for the tap. sabitTelefon takes the trimmed landline even when it is
                    // empty.
                    AuthUtils.getUserModel().sabitTelefon = staticPhone;
                    // A null telefon becomes an empty string so the equals check below can run.
                    // For example, a stored null and a submitted empty mobile compare equal, so
                    // telefon ends up as an empty string.
                    if (AuthUtils.userModel.telefon == null) {
                        AuthUtils.getUserModel().telefon = "";
                    }
                    // Marks the e-mail as verified when an email exists and ePostaDurum is "1".
                    if (AuthUtils.getUserModel().email!=null && AuthUtils.getUserModel().ePostaDurum.equals("1")) {
                        AuthUtils.getUserModel().ePostaDogrulandi = true;
                    }

                    // Only a changed mobile number clears cepTelDogrulandi. An empty submission
                    // stores null and anything else stores the new value, and profilEkranDurumu
                    // becomes true only when zorunlulukIletisimDurumu is "1".
                    if (!AuthUtils.userModel.telefon.equals(phone)) {
                        if (phone.equals(""))
                            AuthUtils.getUserModel().telefon = null;
                        else {
                            AuthUtils.getUserModel().telefon = phone;
                        }
                        AuthUtils.getUserModel().cepTelDogrulandi = false;
                        if (AuthUtils.userModel.zorunlulukIletisimDurumu.equals("1"))
                            AuthUtils.getUserModel().profilEkranDurumu = true;
                        else
                            AuthUtils.getUserModel().profilEkranDurumu = false;
                    }
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                // A network failure only closes the progress dialog; the form stays filled so the
                // user can retry.
                progressDialog.dismiss();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sets the toolbar title again each time the activity returns to the foreground, in
        // addition to the title set in init.
        getSupportActionBar().setTitle(R.string.title_update_contact_info);
    }





}
