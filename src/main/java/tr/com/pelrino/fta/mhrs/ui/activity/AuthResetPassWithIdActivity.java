/*
 * Runs a two-step password reset from identity details, with inputModel collecting every value the
 * steps need. On creation it shows a blocking progress dialog and loads security images into a
 * three-column grid; success dismisses the dialog, and failure shows an error dialog whose only
 * button closes the screen. The continue button acts on whichever step is visible. In the first
 * step it validates the ID number, name, surname and birthday, then asks for a security question,
 * and success swaps to the second step. In the second step it requires a chosen image and an
 * answer, posts inputModel, and on success opens AuthResetPassActivity with the returned
 * verification code.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.CodeResponse;
import tr.com.pelrino.fta.mhrs.data.model.PassResetInputModel;
import tr.com.pelrino.fta.mhrs.data.model.SecurityImageModel;
import tr.com.pelrino.fta.mhrs.data.model.SecurityQuestionModelResponse;
import tr.com.pelrino.fta.mhrs.ui.adapter.GalleryAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.ui.adapter.decoration.GridSpacingItemDecoration;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.ValidationUtils;

public class AuthResetPassWithIdActivity extends BaseActivity {

    /**
     * Set to the activity itself in onCreate before init runs, because init and every callback use
     * it for dialogs and API calls.
     */
    private Context context;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textInputTcNo)
    TextInputLayout textInputTcNo;
    @BindView(R.id.textInputName)
    TextInputLayout textInputName;
    @BindView(R.id.textInputSurname)
    TextInputLayout textInputSurname;

    @BindView(R.id.edtTcNo)
    TextInputEditText edtTcNo;
    @BindView(R.id.edtName)
    TextInputEditText edtName;
    @BindView(R.id.edtSurname)
    TextInputEditText edtSurname;
    @BindView(R.id.nestedScrollView)
    View nestedScrollView;
    @BindView(R.id.btnBirthday)
    TextView btnBirthday;

    @BindView(R.id.txtSecurityQuestion)
    TextView txtSecurityQuestion;
    @BindView(R.id.edtSecretAnswer)
    EditText edtSecretAnswer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.containerFirstPart)
    View containerFirstPart;
    @BindView(R.id.containerSecondPart)
    View containerSecondPart;

    /**
     * Filled across both steps: the date picker sets birthday, a gallery click sets
     * securityImageId, the question response sets securityQuestionId, and attemptControl sets the
     * text fields.
     */
    private PassResetInputModel inputModel;
    private MaterialDialog introProgress;
    /**
     * Number of startup loads that must finish before introProgress closes; 1 matches the single
     * call to finishedTask from loadSecurityImages.
     */
    private int progressCount = 1;

    /**
     * Date the picker opens on, overwritten by each chosen date so reopening starts there; Month
     * is zero-based as DatePickerDialog expects, so 0 is January.
     */
    private int Year = 1980,
            Month = 0,
            Day = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auth_reset_with_id);
        ButterKnife.bind(this);

        context = this;

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.activity_auth_reset_with_id);

        // init must come first, because the image callback needs the grid layout manager,
        // inputModel and introProgress that init creates.
        init();
        loadSecurityImages();

        // attemptControl decides which step to run from this container's visibility, so the first
        // step must start visible.
        containerFirstPart.setVisibility(View.VISIBLE);

        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideKeyboard(view);
                // Returning false leaves the touch unconsumed, so other touch handling still runs
                // after the keyboard is hidden.
                return false;
            }
        });

    }

    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);

        inputModel = new PassResetInputModel();

        // Non-cancelable dialog shown at once; it covers the screen until finishedTask dismisses
        // it after the images arrive.
        introProgress = new MaterialDialog.Builder(context)
                .title(R.string.progress_dialog_register_intro_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();

        // Reveals the scrolling content 400 ms after setup, through a Handler bound to the main
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.setVisibility(View.VISIBLE);
            }
        }, 400);

        // Three columns; spanCount below must stay equal to this so the spacing decoration
        // computes the same column positions.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        recyclerView.setHasFixedSize(true);
        int spanCount = 3;
        int spacing = getResources().getDimensionPixelSize(R.dimen.album_spacing);
        boolean includeEdge = true;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
    }

    private void loadSecurityImages() {
        Callback<BaseAPIResponse<List<SecurityImageModel>>> baseAPIResponseCallback = new Callback<BaseAPIResponse<List<SecurityImageModel>>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<List<SecurityImageModel>>> call, Response<BaseAPIResponse<List<SecurityImageModel>>> response) {
                if (ApiResponseHandler.with(context).isSuccessful(response)) {

                    // Clicking an image stores its id, which the second step checks against 0 to
                    // know a choice was made.
                    GalleryAdapter galleryAdapter = new GalleryAdapter(AuthResetPassWithIdActivity.this, new OnItemClickListener<Integer>() {
                        @Override
                        public void onClick(Integer imageId) {
                            inputModel.securityImageId = imageId;
                        }
                    });
                    // The image list is read from the body's responseResult.result, and stable ids
                    // are set before the adapter is attached.
                    galleryAdapter.addItems(response.body().responseResult.result);
                    galleryAdapter.setHasStableIds(true);
                    recyclerView.setAdapter(galleryAdapter);

                    // With progressCount starting at 1, this single success brings it to 0 and
                    // closes introProgress.
                    finishedTask();
                } else {
                    onTasksFail();
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<SecurityImageModel>>> call, Throwable t) {
                ApiResponseHandler.with(context).parseThrowable(recyclerView, t);
                onTasksFail();
            }
        };
        AuthCalls.getSecurityImages(context, baseAPIResponseCallback);
    }

    /**
     * Only called from attemptControl after validation passes, so the four identity values it
     * sends are non-empty.
     */
    private void loadSecurityQuestions() {
        final MaterialDialog progressDialog = new MaterialDialog.Builder(context)
                .title(R.string.progress_dialog_controlling_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();
        Callback<BaseAPIResponse<SecurityQuestionModelResponse>> baseAPIResponseCallback = new Callback<BaseAPIResponse<SecurityQuestionModelResponse>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<SecurityQuestionModelResponse>> call, Response<BaseAPIResponse<SecurityQuestionModelResponse>> response) {

                // On success the screen moves to the second step and keeps the question id for the
                // reset request; otherwise it stays on the first step.
                if (ApiResponseHandler.with(context).isSuccessful(response)) {
                    containerFirstPart.setVisibility(View.GONE);
                    containerSecondPart.setVisibility(View.VISIBLE);
                    txtSecurityQuestion.setText(response.body().responseResult.result.guvenlikSorusu);
                    inputModel.securityQuestionId = response.body().responseResult.result.guvenlikSoruId;
                }
                // Dismissed on both outcomes so the non-cancelable dialog never stays up.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<SecurityQuestionModelResponse>> call, Throwable t) {
                ApiResponseHandler.with(context).parseThrowable(recyclerView, t);
                progressDialog.dismiss();
            }
        };
        AuthCalls.getSecurityQuestion(context, inputModel.tcNo, inputModel.name, inputModel.surname, inputModel.birthday, baseAPIResponseCallback);
    }

    /**
     * The cancel flag lets every check run and show its error together instead of stopping at the
     * first failure.
     */
    @OnClick(R.id.btnContinue)
    void attemptControl() {

        boolean cancel = false;
        if (containerFirstPart.getVisibility() == View.VISIBLE) {

            // Trimmed so input of only spaces counts as empty in the checks below.
            inputModel.tcNo = edtTcNo.getText().toString().trim();
            inputModel.name = edtName.getText().toString().trim();
            inputModel.surname = edtSurname.getText().toString().trim();

            // Old errors are cleared first so a field corrected since the last attempt loses its
            // message.
            textInputTcNo.setError(null);
            textInputName.setError(null);
            textInputSurname.setError(null);

            // ID checks run in order and show only the first failure: "1234" gets the length
            // message, and an 11-character value failing ValidationUtils gets the invalid message.
            if (TextUtils.isEmpty(inputModel.tcNo)) {
                textInputTcNo.setError(getString(R.string.error_tc_empty));
                cancel = true;
            } else if (inputModel.tcNo.length() < 11) {
                textInputTcNo.setError(getString(R.string.error_tc_lenght));
                cancel = true;
            } else if (!ValidationUtils.isTCNoValid(inputModel.tcNo)) {
                textInputTcNo.setError(getString(R.string.error_tc_invalid));
                cancel = true;
            }

            if (TextUtils.isEmpty(inputModel.name)) {
                textInputName.setError(getString(R.string.error_name_empty));
                cancel = true;
            }

            if (TextUtils.isEmpty(inputModel.surname)) {
                textInputSurname.setError(getString(R.string.error_surname_empty));
                cancel = true;
            }

            // birthday is set only by the date picker, so it stays empty until a date is chosen;
            // onDateSet clears this error.
            if (TextUtils.isEmpty(inputModel.birthday)) {
                btnBirthday.setError(getString(R.string.error_select_birthday));
                cancel = true;
            }

            if (!cancel)
                loadSecurityQuestions();

        } else {

            // Not trimmed, unlike the first-step fields, so an answer of only spaces passes the
            // empty check.
            inputModel.securityQuestionAnswer = edtSecretAnswer.getText().toString();

            // 0 is the int default and means no image has been clicked yet.
            if (inputModel.securityImageId == 0) {
                Snackbar.make(edtName, R.string.error_empty_security_image, Snackbar.LENGTH_LONG).show();
                cancel = true;
            }


            if (TextUtils.isEmpty(inputModel.securityQuestionAnswer)) {
                edtSecretAnswer.setError(getString(R.string.error_empty_security_question));
                cancel = true;
            }

            if (!cancel)
                postUserInfo();

        }


    }

    private void postUserInfo() {
        final MaterialDialog progressDialog = new MaterialDialog.Builder(context)
                .title(R.string.progress_dialog_controlling_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();

        Callback<BaseAPIResponse<CodeResponse>> baseAPIResponseCallback = new Callback<BaseAPIResponse<CodeResponse>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<CodeResponse>> call, Response<BaseAPIResponse<CodeResponse>> response) {
                if (ApiResponseHandler.with(context).isSuccessful(response)) {
                    // Passes the ID number, the server's verification code and the value 3 on;
                    // this activity is not finished here.
                    AuthResetPassActivity.startInstance(context, inputModel.tcNo, response.body().responseResult.result.verificationCode, 3);
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<CodeResponse>> call, Throwable t) {
                ApiResponseHandler.with(context).parseThrowable(textInputTcNo, t);
                progressDialog.dismiss();
            }
        };
        AuthCalls.resetPassWithIdInfo(this, inputModel, baseAPIResponseCallback);
    }

    /**
     * The picker opens on Year/Month/Day and cannot go past today.
     */
    @OnClick(R.id.btnBirthday)
    void selectBirthday() {

        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // Time.set takes day, zero-based month, year in that order; picking 5 March 1990
                // gives monthOfYear 2 and the text "05/03/1990".
                Time date = new Time();
                date.set(dayOfMonth, monthOfYear, year);
                Year = year;
                Month = monthOfYear;
                Day = dayOfMonth;
                CharSequence braithday = DateFormat.format("dd/MM/yyyy", date.toMillis(true));
                btnBirthday.setText(getString(R.string.birthday_selected, braithday));
                // This dd/MM/yyyy string is what loadSecurityQuestions sends as the birthday.
                inputModel.birthday = braithday.toString();
                btnBirthday.setError(null);
            }

        }, Year, Month, Day);

        // Capping at the current time stops future birthdays from being selected.
        dialog.getDatePicker().setMaxDate(new Date().getTime());

        dialog.show();
    }

    /**
     * Counts one startup load as done and closes introProgress when none remain.
     */
    private void finishedTask() {
        progressCount--;
        if (progressCount == 0)
            introProgress.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume so the title holds whenever the screen returns.
        getSupportActionBar().setTitle(R.string.security_validation);
    }

    private void onTasksFail() {
        // Tells the user that the connection is missing when the device is offline, and otherwise
        // shows the generic security-info failure.
        int contentRes = !DeviceUtils.isNetworkConnected(context) ? R.string.error_no_internet_connection : R.string.dialog_content_register_security_info_failed;

        new MaterialDialog.Builder(context)
                .title(R.string.error_basic)
                .content(contentRes)
                .positiveText(R.string.okay)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The dialog is non-cancelable, so pressing OK and closing the screen is
                        // the only way out.
                        closeActivity();
                    }
                })
                .cancelable(false)
                .show();
    }
}
