/*
 * Shows an appointment for the user to confirm, in one of two modes chosen by init() and kept in
 * the shared AuthUtils user model flag notificationYonlendirmesi. In local mode a ReservationModel
 * from the intent fills the views, and approving books it with makeAnAppointment, releases the
 * slot lock, then opens the companion selection screen or the main screen. In notification mode
 * init logs in again with the stored credentials, marks the notification message read and fetches
 * the open-slot appointment named by the model's data, each call starting only after the previous
 * one succeeds. Approving then sends that data to bosRandevuOnay, first showing a warning dialog
 * for extra appointments. The fields ekmi and ekRandevuMesaji carry the fetch result to the
 * approve handler, and onKeyDown and the toolbar read the same mode flag.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.call.MiscCalls;
import tr.com.pelrino.fta.mhrs.data.call.ProfileCalls;
import tr.com.pelrino.fta.mhrs.data.model.AppointmentModel;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.BosAlanRandevuModel;
import tr.com.pelrino.fta.mhrs.data.model.LoginResponseModel;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.data.model.SlotLockResponse;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/**
 * Confirmation screen for one appointment; closeActivity and flushStatics come from BaseActivity.
 */
public class AppApprovementActivity extends BaseActivity {

    /**
     * Intent extra key for a Parcels-wrapped ReservationModel; local mode needs it, because init
     * and the booking call read its doctor and slot fields.
     */
    public static final String EXTRA_RESERVATION = "extra_reservation";

    /**
     * These views are assigned by ButterKnife.bind in onCreate, so nothing may touch them before
     * that call.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.txtHour) TextView txtHour;
    @BindView(R.id.txtDate) TextView txtDate;
    @BindView(R.id.txtHospitalName) TextView txtHospitalName;
    @BindView(R.id.txtClinicName) TextView txtClinicName;
    @BindView(R.id.txtPolyclinicLocation) TextView txtPolyclinicLocation;
    @BindView(R.id.txtDoctorName) TextView txtDoctorName;
    @BindView(R.id.txtPatientName) TextView txtPatientName;
    @BindView(R.id.btnApprove) FrameLayout btnApprove;
    /**
     * Visible only for an extra appointment; otherwise it is made invisible and given height 0,
     * because INVISIBLE alone would still keep its space in the layout.
     */
    @BindView(R.id.txtEkRandevu) TextView txtEkRandevu;

    @BindView(R.id.txtAppointmentType) TextView txtAppointmentType;


    /**
     * Same object as this, kept so the anonymous callbacks can build dialogs and call the API
     * helpers.
     */
    private Context context;
    /**
     * Set from the intent in init; after a successful booking it is replaced by an empty model
     * that keeps only familyType.
     */
    private ReservationModel reservationModel;

    /**
     * Holds the re-login call that init starts in notification mode.
     */
    private Call<BaseAPIResponse<LoginResponseModel>> loginCall;

    boolean pendingFlag = false;
    /**
     * Set from EKMI in the open-slot fetch; 1 marks an extra appointment. It stays 0 in local
     * mode, so the warning dialog can only come up after that fetch.
     */
    private int ekmi = 0;
    /**
     * Warning text for an extra appointment; while it is null, no warning is shown even when ekmi
     * is 1.
     */
    private String ekRandevuMesaji = null;
    private PrefsUtils prefsUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: layout, then binding, then toolbar setup, then init and animate,
        // since both of those write to bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_approvement);
        ButterKnife.bind(this);

        CommonUtils.setupToolbar(this, toolbar);

        context = this;
        // This reads the flag before init() recomputes it, so it sees the value already stored in
        // the user model. When that value is set, toolbar navigation goes to the main screen
        // instead of the toolbar's default behaviour.
        if(AuthUtils.getUserModel().notificationYonlendirmesi)
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              goToMainScreen();
          }
      });
        init();
        animate();
    }
    /**
     * Closes this screen and starts MainActivity as a new task; CLEAR_TASK with NEW_TASK drops the
     * rest of the task, so going back cannot return here.
     */
    void goToMainScreen(){
        closeActivity();
        Intent intent = new Intent(AppApprovementActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(intent, 1);
    }
    private void init() {
        prefsUtils = PrefsUtils.getInstance(this);
        // inSDF reads the day.month.year part of a server date, and outSDF writes it as the day
        // and full month name in the app's language code, for example turning the digits of a date
        // into the day followed by the month's name.
        SimpleDateFormat inSDF = new SimpleDateFormat("dd.MM.yyyy", new Locale(getString(R.string.language_code)));
        SimpleDateFormat outSDF = new SimpleDateFormat("dd MMMM", new Locale(getString(R.string.language_code)));

        // In notification mode this extra may be absent; the model is only dereferenced in the
        // local-mode branches here and in onApproveClicked.
        reservationModel = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_RESERVATION));


        // Both are copied out now because a successful login replaces AuthUtils.userModel with a
        // new object, and the callbacks still need the old model's values.
        final String messageId = AuthUtils.getUserModel().messageId;
        final String userData = AuthUtils.getUserModel().data;
        // Chooses the mode. dataType "1" gives local mode, and any other non-null dataType gives
        // notification mode. With no dataType, notification mode is used only when data is
        // present, so null/null gives local mode.
        if(AuthUtils.getUserModel().dataType!=null) {
            if (AuthUtils.getUserModel().dataType.equals("1"))
                AuthUtils.getUserModel().notificationYonlendirmesi = false;
            else
                AuthUtils.getUserModel().notificationYonlendirmesi = true;
        }else {
            if (userData != null)
                AuthUtils.getUserModel().notificationYonlendirmesi = true;
            else
                AuthUtils.getUserModel().notificationYonlendirmesi = false;
        }
        if(!AuthUtils.getUserModel().notificationYonlendirmesi) {
            // Maps the doctor's gender code to hekimCinsiyeti: "E" gives 1, "K" gives 0 and any
            // other code gives 2. A missing code gives 2 and sets the code to "B".
            if(reservationModel.doctor.cinsiyet!=null) {
                if (reservationModel.doctor.cinsiyet.equals("E"))
                    reservationModel.doctor.hekimCinsiyeti = 1;
                else if (reservationModel.doctor.cinsiyet.equals("K"))
                    reservationModel.doctor.hekimCinsiyeti = 0;
                else
                    reservationModel.doctor.hekimCinsiyeti = 2;

            }else {
                reservationModel.doctor.hekimCinsiyeti = 2;
                reservationModel.doctor.cinsiyet = "B";
            }
            try {
                // Only the text before the first space is parsed, dropping any time part. A
                // ParseException is logged, and the date view keeps its layout text.
                String dateString = reservationModel.slot.calismaTarihiFormatted.split(" ")[0];
                txtDate.setText(outSDF.format(inSDF.parse(dateString)));
            } catch (ParseException e) {
                DebugUtils.LogException(e);
            }

            // For an extra slot the hour shows start-end and the hour and date text shrink to 16
            // sp. The type label is hidden and collapsed, although it still gets its text below.
            if (reservationModel.slot.ekmi) {
                txtHour.setText(reservationModel.slot.slot + "-" + reservationModel.slot.slotBitis);

                txtHour.setTextSize(16);
                txtDate.setTextSize(16);
                txtEkRandevu.setText("* "+context.getString(R.string.ek_randevu));
                txtEkRandevu.setVisibility(View.VISIBLE);
                txtAppointmentType.setVisibility(View.INVISIBLE);
                txtAppointmentType.setHeight(0);
            } else {
                txtHour.setText(reservationModel.slot.slot);
                txtEkRandevu.setVisibility(View.INVISIBLE);
                txtEkRandevu.setHeight(0);
            }

            // Hospital, clinic and location text come straight from the reservation; the patient
            // name comes from the logged-in user model.
            txtHospitalName.setText(reservationModel.doctor.kurumAdi);
            txtClinicName.setText(reservationModel.doctor.klinikAdi);
            txtPolyclinicLocation.setText(reservationModel.slot.poliklinikDetayAdi);
            txtDoctorName.setText(reservationModel.doctor.getTitle());
            txtPatientName.setText(AuthUtils.getUserModel().ad + " " + AuthUtils.getUserModel().soyad);
            // 104: screening appointment, 103: check-up appointment
            if(reservationModel.familyType==104)
            {
                txtAppointmentType.setText("* "+context.getString(R.string.taramaRandevusu));
            }else if(reservationModel.familyType==103){
                txtAppointmentType.setText("* "+context.getString(R.string.checkUpRandevusu));
            }else{
                // Any other familyType uses the user model's goruntuluRandevuMu flag to choose
                // between the goruntuluRandevu and normalRandevu labels.
                if(AuthUtils.getUserModel().goruntuluRandevuMu){
                    txtAppointmentType.setText("* "+context.getString(R.string.goruntuluRandevu));
                }else{
                    txtAppointmentType.setText("* "+context.getString(R.string.normalRandevu));
                }
            }


            // The icon left of the doctor's name follows getHekimCinsiyet, compared ignoring case:
            // E gives erkek_dr2, K gives kadin_dr2, and anything else gives no icon, since 0
            // clears the drawable.
            if (reservationModel.doctor.getHekimCinsiyet().equalsIgnoreCase("E")) {
                txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.erkek_dr2, 0, 0, 0);
            } else if (reservationModel.doctor.getHekimCinsiyet().equalsIgnoreCase("K")) {
                txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kadin_dr2, 0, 0, 0);
            } else {
                txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }else{
            // Saved before the login, whose result model would not carry them; they are written
            // back onto it in onResponse.
            final String language=AuthUtils.getUserModel().language;
            final String tcNo=AuthUtils.getUserModel().tcNo;
            final String password=AuthUtils.getUserModel().sifre;
            // The first step of the chain. Login succeeds, then the message is marked read, then
            // the open slot is fetched. A failed response at any step stops the chain, and only
            // the last step shows server errors.
            loginCall = AuthCalls.login(context, AuthUtils.getUserModel().tcNo, AuthUtils.getUserModel().sifre, null, new Callback<BaseAPIResponse<LoginResponseModel>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<LoginResponseModel>> call, Response<BaseAPIResponse<LoginResponseModel>> response) {
                    if (ApiResponseHandler.with(context).isSuccessful(response)) {
                        // From here on the login result is the global user model, so every later
                        // read of AuthUtils.getUserModel() sees this new object.
                        AuthUtils.userModel=response.body().responseResult.result;
                        AuthUtils.getUserModel().gizlilikGosterimDurumu=false;
                        AuthUtils.getUserModel().infoListEkranDurumu=false;
                        AuthUtils.getUserModel().language=language;
                        AuthUtils.getUserModel().tcNo=tcNo;
                        AuthUtils.getUserModel().sifre=password;
                        AuthUtils.getUserModel().token = response.body().responseResult.result.token;
                        // Without a messageId the chain stops here, and the views keep their
                        // layout text.
                        if(messageId!=null){
                            // Both flags are set on the new model so that onApproveClicked and
                            // onKeyDown treat the screen as notification mode.
                            AuthUtils.getUserModel().notificationYonlendirmesi = true;
                            AuthUtils.getUserModel().notificationYonlendirmeToken = true;
                            MiscCalls.bildirimOkundu(context, messageId, new Callback<BaseAPIResponse<Boolean>>() {
                                @Override
                                public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                                    if (ApiResponseHandler.with(context).isSuccessful(response)) {
                                        // Looks up the open-slot appointment by the data string
                                        // captured before the login.
                                        ProfileCalls.bosRandevuGetir(context, userData, new Callback<BaseAPIResponse<BosAlanRandevuModel>>() {
                                            @Override
                                            public void onResponse(Call<BaseAPIResponse<BosAlanRandevuModel>> call, Response<BaseAPIResponse<BosAlanRandevuModel>> response) {
                                                if (ApiResponseHandler.with(context).isSuccessful(response)) {
                                                    // Written back because confirmAppoinment sends
                                                    // AuthUtils.getUserModel().data, and the new model
                                                    // from the login would not carry it otherwise.
                                                    AuthUtils.getUserModel().data = userData;
                                                    // The views are filled only when the successful body
                                                    // has an empty error list.
                                                    if(response.body().errorList.size()<=0){
                                                        String gender = response.body().responseResult.result.HEKIMCINSIYET;  //HekimCinsiyet
                                                        String hospital = response.body().responseResult.result.KURUMADI;// kurum adı
                                                        String klinik = response.body().responseResult.result.KLINIKADI;   //klinik adı
                                                        String location = response.body().responseResult.result.MUAYENEYERI; // polikinik konumu
                                                        int key = response.body().responseResult.result.AKSIYONKODU;
                                                        // Kept in fields so that onApproveClicked can decide
                                                        // whether to show the extra-appointment warning.
                                                        ekmi = response.body().responseResult.result.EKMI;
                                                        ekRandevuMesaji = response.body().responseResult.result.EKRANDEVUMUMESSAGE;
                                                        if (gender != null) {
                                                            if (gender.equals("E")) {

                                                            } else if (gender.equals("K")) {

                                                            }
                                                        } else {
                                                            // A missing gender becomes "B", which matches
                                                            // neither E nor K below, so the doctor's name gets
                                                            // no icon.
                                                            gender = "B";
                                                        }

                                                        try {
                                                            // Same split-and-parse as the local branch, applied
                                                            // to RANDEVUZAMANI; a parse failure is logged and
                                                            // the date view is left unchanged.
                                                            String dateString = response.body().responseResult.result.RANDEVUZAMANI.split(" ")[0];
                                                            txtDate.setText(outSDF.format(inSDF.parse(dateString)));
                                                        } catch (ParseException e) {
                                                            DebugUtils.LogException(e);
                                                        }

                                                        txtHospitalName.setText(hospital);
                                                        txtClinicName.setText(klinik);
                                                        txtPolyclinicLocation.setText(location);
                                                        txtDoctorName.setText(response.body().responseResult.result.HEKIMADSOYAD);
                                                        txtPatientName.setText(response.body().responseResult.result.ADSOYAD);

                                                        if (gender.equalsIgnoreCase("E"))
                                                            txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.erkek_dr2, 0, 0, 0);
                                                        else if (gender.equalsIgnoreCase("K"))
                                                            txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kadin_dr2, 0, 0, 0);
                                                        else
                                                            txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                                                        // An extra appointment needs both ekmi == 1 and a
                                                        // message. Then the hour shows
                                                        // RANDEVUSAATI-RANDEVUBITISZAMANI and the type label
                                                        // collapses. Otherwise only the start hour shows,
                                                        // and the label reads RANDEVUTURU.
                                                        if (ekmi == 1 && ekRandevuMesaji != null) {
                                                            txtHour.setTextSize(16);
                                                            txtDate.setTextSize(16);
                                                            txtEkRandevu.setVisibility(View.VISIBLE);
                                                            txtAppointmentType.setVisibility(View.INVISIBLE);
                                                            txtAppointmentType.setHeight(0);
                                                            txtEkRandevu.setText("* " + context.getString(R.string.ek_randevu));
                                                            txtHour.setText(response.body().responseResult.result.RANDEVUSAATI+"-"+response.body().responseResult.result.RANDEVUBITISZAMANI);
                                                        } else {
                                                            txtHour.setText(response.body().responseResult.result.RANDEVUSAATI);
                                                            txtAppointmentType.setText("* " + response.body().responseResult.result.RANDEVUTURU);
                                                        }
                                                    }
                                                }else{
                                                    // Only the first server error is shown. OK leads to
                                                    // the main screen, while cancelling the dialog
                                                    // leaves this screen open and empty. With no body or
                                                    // no errors, nothing is shown.
                                                    if(response.body()!=null && response.body().errorList.size()>0){
                                                        new MaterialDialog.Builder(context)
                                                                .title(R.string.error_basic)
                                                                .content(response.body().errorList.get(0))
                                                                .positiveText(R.string.okay)
                                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                    @Override
                                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                        closeActivity();
                                                                        Intent intent = new Intent(AppApprovementActivity.this, MainActivity.class);
                                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        startActivityForResult(intent, 1);
                                                                    }
                                                                }).cancelable(true).show();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<BaseAPIResponse<BosAlanRandevuModel>> call, Throwable t) {
                                                // parseThrowable gets txtHour as the view it reports
                                                // the network failure against.
                                                ApiResponseHandler.with(context).parseThrowable(txtHour, t);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                                    // A cancelled mark-read call produces no message.
                                    if(!call.isCanceled()){
                                        ApiResponseHandler.with(context).parseThrowable(txtHour, t);
                                    }
                                }
                            });
                        }

                    }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<LoginResponseModel>> call, Throwable t) {
                    ApiResponseHandler.with(context).parseThrowable(txtHour, t);
                }
            });
        }
    }

    @OnClick(R.id.btnApprove)
    void onApproveClicked() {
        // Notification mode confirms the fetched open slot; local mode books the intent's
        // reservation.
        if(AuthUtils.getUserModel().notificationYonlendirmesi){
            // Hidden so a second tap cannot send a second confirmation. Cancelling the warning
            // dialog or a network failure of the confirmation shows it again.
            btnApprove.setVisibility(View.INVISIBLE);

            // Extra appointments need a second agreement: the positive button confirms, and the
            // negative button or cancelling brings the approve button back.
            if (ekmi == 1 && ekRandevuMesaji != null) {
                new MaterialDialog.Builder(context)
                        .content(ekRandevuMesaji)
                        .title(R.string.dialog_title_warning)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.onayla)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                confirmAppoinment();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                btnApprove.setVisibility(View.VISIBLE);
                            }
                        })
                        .cancelable(true)
                        .cancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                btnApprove.setVisibility(View.VISIBLE);
                            }
                        })
                        .build()
                        .show();
            } else {
                confirmAppoinment();
            }
        }else {

            // A progress dialog that cannot be cancelled blocks input while the booking runs; both
            // callbacks dismiss it.
            final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                    .title(R.string.progress_dialog_appointment_title)
                    .content(R.string.please_wait)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(true).show();

            AppointmentCalls.makeAnAppointment(this, reservationModel, new Callback<BaseAPIResponse<List<AppointmentModel>>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<List<AppointmentModel>>> call, final Response<BaseAPIResponse<List<AppointmentModel>>> response) {
                    // familyType is read before reservationModel is replaced, so the new model can
                    // keep it.
                    int flag = reservationModel.familyType;
                    if (ApiResponseHandler.with(AppApprovementActivity.this).isSuccessful(response)) {

                        reservationModel = new ReservationModel();
                        reservationModel.familyType = flag;
                        BaseActivity.flushStatics();

                        // Only the first appointment in the result list is used.
                        final AppointmentModel appointmentModel = response.body().responseResult.result.get(0);

                        // The slot lock is released after a successful booking, without waiting
                        // for the result.
                        unlockSlot();

                        // A companion institution opens companion selection with the appointment,
                        // as a new task that clears this one.
                        if (appointmentModel.refakatciKurumMu) {
                            Intent intent = new Intent(context, AppCompanionSelection.class);
                            intent.putExtra("extra_appointment", Parcels.wrap(appointmentModel));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivityForResult(intent, 51221);
                        } else {
                            final String errors = BaseResponseUtils.getStringContent(response.body().errorList);
                            // An info dialog, and through it the move to the main screen, appears
                            // only when the info list has text. With no message the screen stays
                            // open after the progress dialog closes.
                            final String message = BaseResponseUtils.getContent(response.body().infoList);

                            if (!TextUtils.isEmpty(message)) {
                                new MaterialDialog.Builder(AppApprovementActivity.this)
                                        .title(R.string.dialog_title_info)
                                        .content(message)
                                        .cancelable(false)
                                        .positiveText(R.string.okay)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                closeActivity();
                                                Intent intent = new Intent(context, MainActivity.class);
                                                intent.putExtra("extra_appointment", Parcels.wrap(appointmentModel));
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivityForResult(intent, 51221);
                                            }
                                        })
                                        .show();
                            }
                        }
                    } else {
                        try {
                            String message = "";
                            if (response.body().errorList != null) {
                                if (TextUtils.isEmpty(BaseResponseUtils.getStringContent(response.body().errorList))) {
                                    String codeAndError = BaseResponseUtils.getStringContent(response.body().errorList);
                                    message = codeAndError;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs after either branch; any dialog shown above stays open after the
                    // progress dialog is dismissed.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<List<AppointmentModel>>> call, Throwable t) {

                    // On a network failure the reservation is kept, so the user can tap approve
                    // again.
                    ApiResponseHandler.with(AppApprovementActivity.this).parseThrowable(txtHour, t);
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Asks the server to release the slot lock; both callbacks are empty, so neither the result
     * nor a failure changes anything here.
     */
    private void unlockSlot() {
        AppointmentCalls.unlockAppointmentSlot(this, new Callback<BaseAPIResponse<SlotLockResponse>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<SlotLockResponse>> call, Response<BaseAPIResponse<SlotLockResponse>> response) {
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<SlotLockResponse>> call, Throwable t) {

            }
        });
    }

    private void animate() {

        // After a 300 ms delay, txtHour fades in and the other detail views run the intro
        // animation with the argument 25.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimUtils.basicFadeIn(txtHour);
                AnimUtils.animateViewsIntro(AppApprovementActivity.this, 25,
                        txtDate, txtHospitalName, txtClinicName, txtPolyclinicLocation, txtDoctorName, txtPatientName);
            }
        }, 300);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set on every resume rather than once in onCreate.
        getSupportActionBar().setTitle(R.string.title_appointment_approvement);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In notification mode, back goes to the main screen through goToMainScreen, and returning
        // true consumes the key.
        if((keyCode == KeyEvent.KEYCODE_BACK) && AuthUtils.getUserModel().notificationYonlendirmesi){
            goToMainScreen();
            return true;
        }
        // Other keys, and back in local mode, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the stored data to bosRandevuOnay. On success, each non-empty list (info, warning,
     * error) becomes its own dialog, so more than one can open, and OK on any of them leads to the
     * main screen. A failed response shows only its first error.
     */
    public void confirmAppoinment() {
        ProfileCalls.bosRandevuOnay(context, AuthUtils.getUserModel().data, new Callback<BaseAPIResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                if(ApiResponseHandler.with(context).isSuccessful(response)){
                    if(response.body().infoList.size()>0){
                        String infoMesage=response.body().infoList.get(0);
                        // Joins the messages with newlines; for example, ["a","b","c"] becomes
                        // "a\nb\nc".
                        for(int i=1;response.body().infoList.size()>i;i++){
                            infoMesage+="\n"+response.body().infoList.get(i);
                        }
                        new MaterialDialog.Builder(context)
                                .title(R.string.dialog_title_info)
                                .content(infoMesage)
                                .positiveText(R.string.okay)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        closeActivity();
                                        Intent intent = new Intent(AppApprovementActivity.this, MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivityForResult(intent, 1);
                                    }
                                }).cancelable(true).show();
                    }
                    if(response.body().warningList.size()>0){
                        String warningMessage=response.body().warningList.get(0);
                        // Same joining as the info list, for warnings.
                        for(int i=1;response.body().warningList.size()>i;i++){
                            warningMessage+="\n"+response.body().warningList.get(i);
                        }
                        new MaterialDialog.Builder(context)
                                .title(R.string.dialog_title_warning)
                                .content(warningMessage)
                                .positiveText(R.string.okay)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        closeActivity();
                                        Intent intent = new Intent(AppApprovementActivity.this, MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivityForResult(intent, 1);
                                    }
                                }).cancelable(true).show();
                    }
                    if(response.body().errorList.size()>0){
                        String errorMessage=response.body().errorList.get(0);
                        // Same joining as the info list, for errors.
                        for(int i=1;response.body().errorList.size()>i;i++){
                            errorMessage+="\n"+response.body().errorList.get(i);
                        }

                        new MaterialDialog.Builder(AppApprovementActivity.this)
                                .title(R.string.error_basic)
                                .content(errorMessage)
                                .positiveText(R.string.okay)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        closeActivity();
                                        Intent intent = new Intent(AppApprovementActivity.this, MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivityForResult(intent, 1);
                                    }
                                }).cancelable(true).show();
                    }
                }else{
                    // With no body, or an empty error list, nothing is shown and the approve
                    // button stays hidden.
                    if(response.body()!=null && response.body().errorList.size()>0){
                        new MaterialDialog.Builder(context)
                                .title(R.string.error_basic)
                                .content(response.body().errorList.get(0))
                                .positiveText(R.string.okay)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        closeActivity();
                                        Intent intent = new Intent(AppApprovementActivity.this, MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivityForResult(intent, 1);
                                    }
                                }).cancelable(true).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                ApiResponseHandler.with(context).parseThrowable(txtHour, t);
                // The approve button comes back only after a network failure, so the user can
                // retry.
                btnApprove.setVisibility(View.VISIBLE);
            }
        });
    }

}
