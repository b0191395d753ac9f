/*
 * Collects the rest of the registration details for a person whose RegistrationModel arrives
 * through the intent, checks them, and sends the registration. onCreate binds the views and
 * unwraps the model in init, then starts three asynchronous server loads: security images, email
 * types and security questions. Their callbacks fill a grid and two spinners, and a transport
 * failure in any of them shows a blocking dialog that closes the screen. Spinner, gallery, radio
 * button and date picker listeners write each choice straight into the shared registrationModel,
 * so attemptRegister reads most choices from the model rather than from the views. attemptRegister
 * clears old errors and checks every field, and only if nothing failed does it build the contact
 * info and call register, which opens the authentication screen after the server confirms.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.LookUpModel;
import tr.com.pelrino.fta.mhrs.data.model.RegistrationModel;
import tr.com.pelrino.fta.mhrs.data.model.SecurityImageModel;
import tr.com.pelrino.fta.mhrs.data.model.SecurityQuestionModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.GalleryAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.ui.adapter.decoration.GridSpacingItemDecoration;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.ValidationUtils;

/**
 * Kayıt işleminin tamamlandığı activity.
 */
public class AuthRegisterActivity extends BaseActivity {
    /**
     * Key under which the caller puts a Parcels-wrapped RegistrationModel; init reads its tcNo,
     * name and surname at once, so the screen needs this extra to start.
     */
    public static final String EXTRA_REGISTRATION_MODEL = "registration_model";

    @BindView(R.id.edtPhoneMobile)
    TextInputEditText edtPhoneMobile;

    @BindView(R.id.txtTcNo)
    EditText edtTcNo;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.edtCustomSecurityQuestion)
    EditText edtCustomSecurityQuestion;

    @BindView(R.id.edtPhoneHome)
    TextInputEditText edtPhoneHome;

    @BindView(R.id.spinnerEmailType)
    Spinner spinnerEmailType;

    /**
     * Points to this activity itself; it is assigned in onCreate and used by the network callbacks
     * and dialogs.
     */
    private Context context;
    /**
     * Shared by every listener below; it fills up as the user picks values and is sent whole by
     * register.
     */
    private RegistrationModel registrationModel;
    private MaterialDialog introProgress;
    /**
     * Starts at 2; each successful load callback lowers it by one through finishedTask.
     */
    private int progressCount = 2;

    /**
     * Server list with a placeholder of id 9999 inserted at index 0, so spinner positions index it
     * directly; it stays null until the load succeeds, which the spinner listener checks.
     */
    private List<SecurityQuestionModel> securityQuestions;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.txtName)
    EditText txtName;
    @BindView(R.id.passInputLayout)
    TextInputLayout passInputLayout;
    @BindView(R.id.passRepeatInputLayout)
    TextInputLayout passRepeatInputLayout;
    @BindView(R.id.edtPwd)
    TextInputEditText edtPwd;
    @BindView(R.id.edtPwdRepeat)
    TextInputEditText edtPwdRepeat;
    @BindView(R.id.nestedScrollView)
    View nestedScrollView;

    @BindView(R.id.phoneInputLayout2)
    TextInputLayout phoneHomeInput;

    @BindView(R.id.btnAddPhone)
    View btnAddPhone;
    /**
     * Visible email types with a placeholder (built with 0 and the select_please text) at index 0,
     * so spinner positions index it directly; null until the load succeeds.
     */
    private List<LookUpModel> emailType;
    private List<LookUpModel> emailTypeCount;


    @BindView(R.id.radioFemale)
    RadioButton radioFemale;

    @BindView(R.id.radioMale)
    RadioButton radioMale;
    private PrefsUtils prefsUtils;

    /**
     * Changes the mobile field's maximum length after each edit: text starting with "0" may reach
     * 11 characters, anything else stops at 10, so "05321234567" fits while "5321234567" is
     * already at its limit.
     */
    TextWatcher mobilePhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // setFilters replaces the whole filter array, so only the single length filter built
            // in init applies afterwards.
            if (editable.toString().startsWith("0"))
                edtPhoneMobile.setFilters(longPhoneFilters);
            else edtPhoneMobile.setFilters(shortPhoneFilters);
        }
    };

    /**
     * Applies the same leading-zero length rule to the home phone field.
     */
    TextWatcher homePhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().startsWith("0"))
                edtPhoneHome.setFilters(longPhoneFilters);
            else edtPhoneHome.setFilters(shortPhoneFilters);
        }
    };

    /**
     * Both arrays are built in init before the watchers are attached, and both phone fields share
     * them.
     */
    InputFilter[] longPhoneFilters, shortPhoneFilters;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        prefsUtils = PrefsUtils.getInstance(this);
        prefsUtils.getLangCode();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_register);
        // Binding must follow setContentView so the @BindView fields resolve; init and all the
        // listeners below depend on them.
        ButterKnife.bind(this);
        context = this;

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.activity_auth_register);

        // A touch on the background closes the soft keyboard; returning false leaves the event
        // unconsumed so it still reaches other handlers.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;

            }
        });

        // init runs first because the load callbacks use registrationModel and the spinner
        // listeners set up there; the three loads then finish in any order.
        init();
        loadSecurityImages();
        loadEmailType();
        loadSecurityQuestions();

        initWindowOptions();

    }


    /**
     * Hides the soft keyboard of the window that holds the given view, using its window token.
     */
    protected void hideKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 2);
    }
    /**
     * Unwraps the model, shows the known identity data, sets up the image grid and both spinner
     * listeners, and attaches the phone length watchers.
     */
    private void init() {
        registrationModel = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_REGISTRATION_MODEL));

        edtTcNo.setText(registrationModel.tcNo);
        // Name and surname are shown joined by one space.
        txtName.setText(registrationModel.name + " " + registrationModel.surname);

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shows the form content 400 ms after init, posted on a Handler of the main
                // thread.
                nestedScrollView.setVisibility(View.VISIBLE);
            }
        }, 400);



        // Three-column grid; the decoration adds album_spacing between cells, and its true
        // argument also applies it at the edges.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                getResources().getDimensionPixelSize(R.dimen.album_spacing), true));

        // Selecting the placeholder at index 0 stores 9999, which attemptRegister treats as no
        // question chosen.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (securityQuestions != null) {
                    // Only id 999 shows the custom question field; attemptRegister then requires
                    // text in it.
                    if (securityQuestions.get(position).id == 999) {
                        edtCustomSecurityQuestion.setVisibility(View.VISIBLE);
                    } else
                        edtCustomSecurityQuestion.setVisibility(View.GONE);

                    // The id is stored for every position, the placeholder included.
                    registrationModel.securityQuestionId = securityQuestions.get(position).id;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Stores the lookUpId of the chosen email type; the placeholder's text is caught later
        // through emailTipiString instead.
        spinnerEmailType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (emailType != null) {
                    registrationModel.emailTipi = emailType.get(position).lookUpId;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Ten digits without a leading zero, eleven with one, matching the watchers above.
        shortPhoneFilters = new InputFilter[1];
        shortPhoneFilters[0] = new InputFilter.LengthFilter(10);

        longPhoneFilters = new InputFilter[1];
        longPhoneFilters[0] = new InputFilter.LengthFilter(11);


        edtPhoneMobile.addTextChangedListener(mobilePhoneWatcher);
        edtPhoneHome.addTextChangedListener(homePhoneWatcher);

    }


    /**
     * On a successful response fills the grid; a click on an image stores its Integer id in
     * securityImageId, which attemptRegister requires to be nonzero. A transport failure goes to
     * onTasksFail.
     */
    private void loadSecurityImages() {
        AuthCalls.getSecurityImages(context, new Callback<BaseAPIResponse<List<SecurityImageModel>>>() {
            @Override
            public void onResponse(
                    Call<BaseAPIResponse<List<SecurityImageModel>>> call,
                    Response<BaseAPIResponse<List<SecurityImageModel>>> response) {
                if (ApiResponseHandler.with(context)
                        .isSuccessful(response)) {

                    GalleryAdapter galleryAdapter = new GalleryAdapter(AuthRegisterActivity.this, new OnItemClickListener<Integer>() {
                        @Override
                        public void onClick(Integer integer) {
                            registrationModel.securityImageId = integer;
                        }
                    });
                    galleryAdapter.addItems(response.body().responseResult.result);
                    // RecyclerView only allows stable ids to be changed before the adapter has
                    // observers, so this must come before setAdapter.
                    galleryAdapter.setHasStableIds(true);
                    recyclerView.setAdapter(galleryAdapter);

                    finishedTask();
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<SecurityImageModel>>> call, Throwable t) {
                onTasksFail();
            }
        });
    }

    /**
     * Fills the question spinner after a successful response; a transport failure goes to
     * onTasksFail.
     */
    private void loadSecurityQuestions() {
        AuthCalls.getSecurityQuestions(context, new Callback<BaseAPIResponse<List<SecurityQuestionModel>>>() {
            @Override
            public void onResponse(
                    Call<BaseAPIResponse<List<SecurityQuestionModel>>> call,
                    Response<BaseAPIResponse<List<SecurityQuestionModel>>> response) {
                if (ApiResponseHandler.with(context)
                        .isSuccessful(response)) {

                    securityQuestions = response.body().responseResult.result;

                    // Placeholder at index 0 with id 9999; the server list is changed in place, so
                    // it must accept inserts.
                    securityQuestions.add(0, new SecurityQuestionModel(9999, getString(R.string.select_please)));

                    // The ArrayAdapter shows each question through its toString.
                    ArrayAdapter<SecurityQuestionModel> adapter =
                            new ArrayAdapter<>(context, R.layout.list_item_spinner, securityQuestions);
                    adapter.setDropDownViewResource(R.layout.list_item_spinner);
                    spinner.setAdapter(adapter);
                    finishedTask();
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<SecurityQuestionModel>>> call, Throwable t) {
                onTasksFail();
            }
        });
    }

    /**
     * Filters the email types and fills their spinner after a successful response; a transport
     * failure goes to onTasksFail.
     */
    private void loadEmailType() {
        AuthCalls.getEmailType(context, new Callback<BaseAPIResponse<List<LookUpModel>>>() {
            @Override
            public void onResponse(
                    Call<BaseAPIResponse<List<LookUpModel>>> call,
                    Response<BaseAPIResponse<List<LookUpModel>>> response) {
                if (ApiResponseHandler.with(context)
                        .isSuccessful(response)) {


                    // Walking from index size-1 down to 0 keeps the indexes not yet visited valid
                    // after a removal: for [A "1", B "0", C "1"] by gorunurluk, g=2 keeps C, g=1
                    // removes B, g=0 keeps A, leaving [A, C].
                    int twe= response.body().responseResult.result.size();
                    int g=0;

                    // Drop email types that are not visible ("0"), walking from the end
                    while (response.body().responseResult.result.size()>0 && twe != 0)
                    {
                        g=twe-1;
                        if (response.body().responseResult.result.get(g).gorunurluk.equals("0"))
                        {
                            response.body().responseResult.result.remove(response.body().responseResult.result.get(g));
                        }
                        twe--;
                    }


                    // emailType now refers to the filtered server list itself, with the
                    // placeholder added at its front.
                    emailType = response.body().responseResult.result;

                    emailType.add(0, new LookUpModel(0, getString(R.string.select_please)));

                    ArrayAdapter<LookUpModel> adapter =
                            new ArrayAdapter<>(context, R.layout.list_item_spinner, emailType);
                    adapter.setDropDownViewResource(R.layout.list_item_spinner);
                    spinnerEmailType.setAdapter(adapter);


                    finishedTask();
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<LookUpModel>>> call, Throwable t) {
                onTasksFail();
            }
        });
    }

    /**
     * The layout flags let content draw behind the status and navigation bars; on API 23 and up
     * the light status bar flag asks for dark status icons.
     */
    private void initWindowOptions() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reads the current flags and ORs in the new one so the layout flags set just above
            // are kept; SYSTEM_UI_FLAG_VISIBLE is 0, so the older branch leaves them as they are.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @BindView(R.id.btnBirthday)
    TextView btnBirthday;

    @BindView(R.id.phoneInputLayout)
    TextInputLayout phoneInputLayout;

    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.textInputEmail)
    TextInputLayout textInputEmail;

    @BindView(R.id.edtSecretAnswer)
    EditText edtSecretAnswer;


    /**
     * Runs from the register button and from the IME done action on the repeat password field. It
     * does not stop at the first failure: cancel only ever turns true, so every bad field is
     * marked at once.
     */
    @OnClick(R.id.btnRegister)
    public void attemptRegister() {
        // Errors from a previous attempt are cleared first so only current problems stay shown.
        phoneInputLayout.setError(null);
        textInputEmail.setError(null);
        btnBirthday.setError(null);
        edtSecretAnswer.setError(null);
        passRepeatInputLayout.setError(null);
        passInputLayout.setError(null);
        phoneHomeInput.setError(null);

        // The selected view is null until the spinner has an adapter and has laid out.
        if (spinner.getSelectedView() != null) ((TextView) spinner.getSelectedView()).setError(null);

        String phoneMobile = edtPhoneMobile.getText().toString().trim();
        String phoneHome = edtPhoneHome.getText().toString().trim();

        // The selected item's toString is compared below with the select_please text to spot the
        // placeholder.
        registrationModel.emailTipiString = spinnerEmailType.getSelectedItem() != null ? spinnerEmailType.getSelectedItem().toString() : null;
        registrationModel.securityQuestionAnswer = edtSecretAnswer.getText().toString().trim();
        registrationModel.email = edtEmail.getText().toString().trim().toLowerCase(new Locale("tr", "TR"))

                .replace("ı", "i")
                .replace("ş", "s")
                .replace("ğ", "g")
                .replace("ü", "u")
                .replace("ö", "o")
                .replace("ç", "c");


        // Passwords are not trimmed, unlike the other fields, so spaces count toward length and
        // matching.
        String pass = edtPwd.getText().toString();
        String passRepeat = edtPwdRepeat.getText().toString();

        boolean cancel = false;

        boolean hasPhoneMobile = !TextUtils.isEmpty(phoneMobile);
        boolean hasPhoneHome = !TextUtils.isEmpty(phoneHome);
        boolean hasEmail = !TextUtils.isEmpty(registrationModel.email);


        // An entered email needs a chosen type; an empty error text marks the spinner's view with
        // the error icon only.
        if (hasEmail && (registrationModel.emailTipiString == null || registrationModel.emailTipiString.equals(getString(R.string.select_please)))) {
            cancel = true;
            if (spinnerEmailType.getSelectedView() != null) ((TextView) spinnerEmailType.getSelectedView()).setError("");
        }

        // These four flags exclude each other; any mix of two or three contact fields falls to the
        // final else below.
        boolean justHomePhone =
                !hasPhoneMobile && hasPhoneHome && !hasEmail;

        boolean justEmail =
                !hasPhoneMobile && !hasPhoneHome && hasEmail;

        boolean justMobilePhone =
                !hasEmail && !hasPhoneHome && hasPhoneMobile;

        boolean noInformation =
                !hasPhoneMobile && !hasPhoneHome && !hasEmail;

        // Validate the phone numbers and the email address.
        boolean validMobile = ValidationUtils.isPhoneValid(phoneMobile);
        // All three checks run up front, even on empty strings, but each result is only used where
        // its field has text.
        boolean validHome = ValidationUtils.isStaticPhoneValid(phoneHome);
        boolean validEmail = ValidationUtils.isEmailValid(registrationModel.email);

        if (!noInformation) {
            if (justEmail && validEmail) {
                cancel = true;
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_title_warning)
                        .content(R.string.registeration_just_email_warning)
                        .positiveText(R.string.okay)
                        .show();
            } else if (justHomePhone && validHome) {
                cancel = true;
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_title_warning)
                        .content(R.string.registeration_just_land_line_warning)
                        .positiveText(R.string.okay)
                        .show();
            }

            // A lone home phone always cancels and asks for an email and a mobile number as well.
            if (justHomePhone) {
                if (!validHome) {
                    cancel = true;
                    phoneHomeInput.setError(getString(R.string.error_invalid_phone));
                }

                cancel = true;
                textInputEmail.setError(getString(R.string.error_empty_mail));
                phoneInputLayout.setError(getString(R.string.error_empty_phone));
            } else if (justEmail) {
                if (!validEmail) {
                    cancel = true;
                    textInputEmail.setError(getString(R.string.error_invalid_mail));
                }

                cancel = true;
                phoneHomeInput.setError(getString(R.string.error_empty_phone));
                phoneInputLayout.setError(getString(R.string.error_empty_phone));
            } else if (justMobilePhone) {
                if (!validMobile) {
                    cancel = true;
                    phoneInputLayout.setError(getString(R.string.error_invalid_mobile_phone));
                }
            } else {
                // Two or more contact fields: each filled one is checked on its own.
                if (hasPhoneMobile && !validMobile) {
                    cancel = true;
                    phoneInputLayout.setError(getString(R.string.error_invalid_mobile_phone));
                }

                if (hasEmail && !validEmail) {
                    cancel = true;
                    textInputEmail.setError(getString(R.string.error_invalid_mail));
                }

                if (hasPhoneHome && !validHome) {
                    cancel = true;
                    phoneHomeInput.setError(getString(R.string.error_invalid_phone));
                }
            }
        } else {
            // Nothing entered: all three contact fields are marked.
            cancel = true;
            phoneInputLayout.setError(getString(R.string.error_empty_phone));
            phoneHomeInput.setError(getString(R.string.error_empty_phone));
            textInputEmail.setError(getString(R.string.error_empty_mail));
        }




        // The birthday is only set by the date picker, so an empty value means no date was picked.
        if (TextUtils.isEmpty(registrationModel.birthday)) {
            cancel = true;
            btnBirthday.setError(getString(R.string.error_select_birthday));
        }


        if (TextUtils.isEmpty(registrationModel.securityQuestionAnswer)) {
            cancel = true;
            edtSecretAnswer.setError(getString(R.string.error_empty_security_question));
        }

        // An image id of 0 counts as no image picked.
        if (registrationModel.securityImageId == 0) {
            cancel = true;
            Snackbar.make(txtName, R.string.error_empty_security_image, Snackbar.LENGTH_LONG).show();
        }

        // 9999 is the placeholder question from loadSecurityQuestions.
        if (registrationModel.securityQuestionId == 9999) {
            cancel = true;
            ((TextView) spinner.getSelectedView()).setError("");
        }

        // The gender is 0 until a radio button sets 1 or 2.
        if (registrationModel.gender == 0) {
            cancel = true;
            radioMale.setError("");
            radioFemale.setError("");

        }

        // For the custom question (id 999) the typed text is copied into the model only when it is
        // not empty.
        if (registrationModel.securityQuestionId == 999) {
            String customQuestion = edtCustomSecurityQuestion.getText().toString().trim();
            if (TextUtils.isEmpty(customQuestion)) {
                cancel = true;
                edtCustomSecurityQuestion.setError(getString(R.string.error_enter_security_question));
            } else {
                registrationModel.securityQuestion = customQuestion;
            }
        }

        // Each password field needs at least 8 characters; a mismatch is only reported on the
        // first field, and only when both are filled and the first passes its length check, so
        // "abcdefgh" against "abcdefgx" marks passInputLayout.
        if (TextUtils.isEmpty(passRepeat)) {
            cancel = true;
            passRepeatInputLayout.setError(getString(R.string.error_tc_pass));
        } else if (passRepeat.length() < 8) {
            cancel = true;
            passRepeatInputLayout.setError(getString(R.string.error_lenght_pass));
        }

        if (TextUtils.isEmpty(pass)) {
            cancel = true;
            passInputLayout.setError(getString(R.string.error_tc_pass));
        } else if (pass.length() < 8) {
            cancel = true;
            passInputLayout.setError(getString(R.string.error_lenght_pass));
        } else if (!TextUtils.isEmpty(passRepeat) && !TextUtils.equals(pass, passRepeat)) {
            cancel = true;
            passInputLayout.setError(getString(R.string.error_pass_does_not_match));
        }


        if (!cancel) {
            if (TextUtils.isEmpty(phoneMobile)) phoneMobile = "";

            // Builds the contact string by concatenation, e.g. mobile "5321234567" and no home
            // phone give {ceptel:"5321234567",sabit:""}.
            registrationModel.contactInfo = "{ceptel:\"" + phoneMobile
                    + "\",sabit:\"" + phoneHome + "\"}";
            registrationModel.pass = pass;
            register();
        } else {
            // One general hint is shown in addition to the marks on the fields.
            Snackbar.make(txtName, R.string.info_please_fill_fields, Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Shows a progress dialog that cannot be cancelled and sends the model. On success the
     * server's info message appears, and its OK button opens AuthenticationActivity; on an
     * unsuccessful response or a transport failure the dialog is dismissed and the user stays on
     * this form.
     */
    private void register() {
        final MaterialDialog progressDialog = new MaterialDialog.Builder(context)
                .title(R.string.progress_dialog_register_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();


        AuthCalls.registerNew(this, registrationModel, new Callback<BaseAPIResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                if (ApiResponseHandler.with(context).isSuccessful(response)) {
                    progressDialog.dismiss();
                    // The infoList of the body is turned into display text by BaseResponseUtils.
                    String info = BaseResponseUtils.getContent(response.body().infoList);


                    new MaterialDialog.Builder(AuthRegisterActivity.this.context)
                            .title(R.string.dialog_title_info)
                            .content(info)
                            .positiveText(R.string.okay)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // This activity is not finished here; only the authentication
                                    // screen is started on top of it.
                                    Intent intent = new Intent(AuthRegisterActivity.this.context, AuthenticationActivity.class);
                                    AuthRegisterActivity.this.startActivity(intent);
                                }
                            })
                            .cancelable(false)
                            .show();

                } else {

                    try {
                        if (TextUtils.isEmpty(BaseResponseUtils.getStringContent(response.body().errorList))) {
                            BaseResponseUtils.getStringContent(response.body().errorList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Every path dismisses the progress dialog, since the user cannot cancel it.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                // The error for the throwable is shown anchored to txtName before the dialog
                // closes.
                ApiResponseHandler.with(context).parseThrowable(txtName, t);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Counts down the pending load tasks.
     */
    private void finishedTask() {
        progressCount--;
    }

    /**
     * Each of the three loads calls this on a transport failure, so several dialogs can stack up.
     * The message depends on connectivity, and the only way out is OK, which closes the activity.
     */
    private void onTasksFail() {
        int resId = DeviceUtils.isNetworkConnected(context) ?
                R.string.dialog_content_register_security_info_failed
                : R.string.error_no_internet_connection;
        new MaterialDialog.Builder(context)
                .title(R.string.error_basic)
                .content(resId)
                .positiveText(R.string.okay)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        closeActivity();
                    }
                })
                .cancelable(false)
                .show();
    }

    /**
     * Son seçilen doğum tarihi; date picker bu tarihle açılır.
     */
    private int Year = 1980, Month = 0, Day = 1;

    /**
     * The picker opens at the last chosen date, first 1 January 1980 (Month is zero-based). The
     * result is stored as dd/MM/yyyy: picking 5 March 1990 gives month 2, so strMonth is "03" and
     * the text is "05/03/1990".
     */
    @OnClick(R.id.btnBirthday)
    void selectBirthday() {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Time now = new Time();

                Year = year;
                Month = month;
                Day = dayOfMonth;

                now.set(Day, Month, Year);
                String strMonth;
                String strDay;
                // The picker's month is zero-based, hence the +1 before padding.
                if (Month + 1 < 10)
                    strMonth = "0" + (Month + 1);
                else
                    strMonth = String.valueOf(Month + 1);
                if (Day < 10)
                    strDay = "0" + Day;
                else
                    strDay = String.valueOf(Day);
                CharSequence dateTime = new StringBuilder().append(strDay).append("/").append(strMonth)
                        .append("/").append(year);

                btnBirthday.setText(getString(R.string.birthday_selected, dateTime));
                // This string is what attemptRegister checks for emptiness.
                registrationModel.birthday = dateTime.toString();

                btnBirthday.setError(null);
            }
        }, Year, Month, Day).show();
    }

    /**
     * Male maps to 1 and female to 2; either click clears the error marks that attemptRegister put
     * on both buttons.
     */
    @OnClick({R.id.radioMale, R.id.radioFemale})
    void onRadioButtonClicked(RadioButton radioButton) {
        // Check which radio button was clicked
        switch (radioButton.getId()) {
            case R.id.radioMale:
                registrationModel.gender = 1;
                break;
            case R.id.radioFemale:
                registrationModel.gender = 2;
                break;
        }

        radioMale.setError(null);
        radioFemale.setError(null);

    }

    /**
     * IME done on the repeat password field submits the form; returning false leaves the action
     * unconsumed, so the default handling still runs.
     */
    @OnEditorAction(R.id.edtPwdRepeat)
    boolean action(EditText tv, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE: {
                attemptRegister();
            }
        }
        return false;
    }

    /**
     * Shows the home phone input and hides its button, so the reveal can happen only once.
     */
    @OnClick(R.id.btnAddPhone)
    void openHomePhone() {
        phoneHomeInput.setVisibility(View.VISIBLE);
        btnAddPhone.setVisibility(View.GONE);
    }

    /**
     * Hides and fades out both password inputs before leaving through closeActivity.
     */
    @OnClick(R.id.btnGoBackRegisterInit)
    void goBack() {
        passInputLayout.setAlpha(0);
        passInputLayout.setVisibility(View.GONE);
        passRepeatInputLayout.setAlpha(0);
        passRepeatInputLayout.setVisibility(View.GONE);
        closeActivity();
    }

}
