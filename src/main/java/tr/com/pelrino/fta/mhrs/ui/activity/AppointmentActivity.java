package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Collections;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.BaseListItem;
import tr.com.pelrino.fta.mhrs.data.model.CityModel;
import tr.com.pelrino.fta.mhrs.data.model.ClinicModel;
import tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.data.model.LoginResponseModel;
import tr.com.pelrino.fta.mhrs.data.model.MessageKeyModel;
import tr.com.pelrino.fta.mhrs.data.model.NeighborhoodBaseModel;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.AppointmentHeaderAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.ui.fragment.BaseAppointmentFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.ClinicListFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.DoctorListPagerFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.HospitalListFragment;
import tr.com.pelrino.fta.mhrs.util.AppointmentUtils;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.SpannableUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/**
 * Booking wizard for the favourite city: hospital, clinic, doctor (711) or clinic, hospital,
 * doctor (712). Each step is a list fragment in contentFrame that reports its pick through
 * hospitalSelected or clinicSelected. The doctor step (DoctorListPagerFragment) opens the hour
 * selection itself. The picks live in the static reservationModel, which the fragments read.
 */
public class AppointmentActivity extends BaseActivity {

    private static final String EXTRA_TYPE = "extra_type";
    private static final int REQUEST_CODE_CITY = 1313;
    private static final int REQUEST_CODE_DATE = 1317;

    private static final int STEP_HOSPITAL = 0;
    private static final int STEP_CLINIC = 1;
    private static final int STEP_DOCTOR = 2;

    /**
     * Read by the hosted fragments and the screens after them. BaseActivity.flushStatics clears
     * it.
     */
    public static ReservationModel reservationModel;
    /**
     * The step on screen. The hospital and clinic lists add an "all" row when it is not 0.
     */
    public static int currentStepIndex;
    /**
     * 711 or 712. DoctorListFragment names the booking source after it.
     */
    public static int APPOINTMENT_TYPE;

    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.contentFrame)
    RelativeLayout contentFrame;
    @BindView(R.id.containerHeader)
    RelativeLayout containerHeader;
    @BindView(R.id.containerEk)
    RelativeLayout containerEk;
    @BindView(R.id.citySearchView)
    SearchView citySearchView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.bottomSheet)
    NestedScrollView bottomSheet;
    @BindView(R.id.bottomSheetEk)
    NestedScrollView bottomSheetEk;
    @BindView(R.id.txtSelectedCity)
    TextView txtSelectedCity;
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;
    @BindView(R.id.cbEkAppointment)
    CheckBox cbEkAppointment;
    @BindView(R.id.imageEkInfo)
    ImageButton imageEkInfo;

    @BindInt(R.integer.click_diminish_millis)
    int CLICK_DIMINISH_TIME;

    /**
     * This instance's own state. The statics above are copied from it, because a second wizard
     * opened on top (SemtListAdapter) overwrites them.
     */
    private ReservationModel model;
    private int type;
    private int stepIndex;
    private int firstStepIndex;
    private int[] steps;

    private BaseAppointmentFragment fragment;
    private AppointmentHeaderAdapter headerAdapter;
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * type 711 asks for the hospital first, 712 for the clinic first.
     */
    public static void startInstance(Context context, int type) {
        Intent intent = new Intent(context, AppointmentActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);

        type = getIntent().getIntExtra(EXTRA_TYPE, 711);
        steps = type == 711 ? new int[]{STEP_HOSPITAL, STEP_CLINIC, STEP_DOCTOR} : new int[]{STEP_CLINIC, STEP_HOSPITAL, STEP_DOCTOR};

        // The city is the first favourite city, as CityListActivity stored it.
        model = new ReservationModel();
        setSelectedCity(AppointmentUtils.getFavCity(this));

        // A header row is a pick already made. Tapping it asks for that step again.
        headerAdapter = new AppointmentHeaderAdapter(this, new OnItemClickListener<Integer>() {
            @Override
            public void onClick(Integer position) {
                showStep(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(headerAdapter);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        citySearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!TextUtils.isEmpty(query)) {
                    fragment.searchQuery(query);
                    DeviceUtils.hideIme(citySearchView);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Emptying the box brings the whole list back.
                if (TextUtils.isEmpty(newText) && fragment != null) {
                    fragment.clearSearch();
                }
                return true;
            }
        });

        // A reminder request already names the hospital and the clinic, and DoctorListPagerFragment
        // takes them from the user model, so only the doctor step is left.
        firstStepIndex = AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme ? 2 : 0;

        // A neighbourhood polyclinic picked in SemtPoliklinikListActivity is the hospital's
        // selectedNeighbor, so the wizard goes on from the clinic. It is taken over here, so that
        // the wizard below does not read it again.
        LoginResponseModel userModel = AuthUtils.getUserModel();
        if (firstStepIndex == 0 && userModel.semtKoduForSemt != null) {
            model.hospital = new HospitalCapsBaseModel(userModel.hastaneKoduForSemt, userModel.hastaneAdiForSemt);
            model.hospital.selectedNeighbor = new NeighborhoodBaseModel();
            model.hospital.selectedNeighbor.kurum_kodu = userModel.semtKoduForSemt;
            model.hospital.selectedNeighbor.kurum_adi = userModel.semtAdiForSemt;
            userModel.semtKoduForSemt = null;
            steps = new int[]{STEP_HOSPITAL, STEP_CLINIC, STEP_DOCTOR};
            firstStepIndex = 1;
            headerAdapter.addItems(Collections.<BaseListItem>singletonList(model.hospital));
        }
        showStep(firstStepIndex);
    }

    /**
     * Shows the list of the given step. The picks of that step and of the steps after it are
     * dropped, from the model and from the header.
     */
    private void showStep(int index) {
        stepIndex = index;
        for (int i = index; i < steps.length; i++) {
            if (steps[i] == STEP_HOSPITAL) {
                model.hospital = null;
            } else if (steps[i] == STEP_CLINIC) {
                model.clinic = null;
            } else {
                model.doctor = null;
            }
        }
        while (headerAdapter.getItemCount() > index) {
            headerAdapter.removeAtIndex(headerAdapter.getItemCount() - 1);
        }
        // The statics must be set before the new fragment reads them in onCreateView.
        publishStatics();

        // The search belongs to the list that is left, so it is emptied while that list is
        // still attached.
        if (citySearchView.getQuery().length() > 0) {
            citySearchView.setQuery("", false);
        }
        citySearchView.setIconified(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        findViewById(R.id.containerHospitalFilters).setVisibility(steps[index] == STEP_HOSPITAL ? View.VISIBLE : View.GONE);
        findViewById(R.id.containerDoctorFilters).setVisibility(steps[index] == STEP_DOCTOR ? View.VISIBLE : View.GONE);

        int title;
        if (steps[index] == STEP_HOSPITAL) {
            fragment = new HospitalListFragment();
            title = R.string.title_hospital_list;
        } else if (steps[index] == STEP_CLINIC) {
            fragment = new ClinicListFragment();
            title = R.string.title_clinic_list;
        } else {
            fragment = new DoctorListPagerFragment();
            title = R.string.title_select_doctor;
        }
        getSupportActionBar().setTitle(title);

        getFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .replace(R.id.contentFrame, fragment)
                .commit();
    }

    private void publishStatics() {
        reservationModel = model;
        APPOINTMENT_TYPE = type;
        currentStepIndex = stepIndex;
    }

    private void nextStep(BaseListItem pick) {
        headerAdapter.addItems(Collections.singletonList(pick));
        showStep(stepIndex + 1);
    }

    /**
     * Called by HospitalListFragment.
     */
    public void hospitalSelected(HospitalCapsBaseModel hospital) {
        model.hospital = hospital;
        nextStep(hospital);
    }

    /**
     * Called by ClinicListFragment. The user model's klinikKodu wins over the reservation's clinic
     * in HospitalListFragment, and DoctorListPagerFragment leaves the previous clinic in it, so
     * it is cleared here.
     */
    public void clinicSelected(ClinicModel clinic) {
        model.clinic = clinic;
        AuthUtils.getUserModel().klinikKodu = null;
        nextStep(clinic);
    }

    /**
     * Called by DoctorListFragment when it is not showing a local list. The flow goes on with the
     * hour selection, as from DoctorListFragment's own local lists.
     */
    public void doctorSelected(DoctorModel doctor) {
        model.doctor = doctor;
        if (doctor.hekimTcNo == null) {
            doctor.hekimTcNo = doctor.hekim_kimlik_no;
        }
        AppHourSelectionActivity.startInstance(this, model, false, type == 711 ? "Hastaneden Hastaneye göre" : "Hastaneden Bölüme göre");
    }

    /**
     * An empty city (no favourite stored) shows the "select city" prompt.
     */
    private void setSelectedCity(CityModel city) {
        model.city = city;
        if (TextUtils.isEmpty(city.cityName)) {
            txtSelectedCity.setText(R.string.title_city_list);
        } else {
            txtSelectedCity.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_city, city.cityName)));
        }
    }

    @OnClick(R.id.containerHeader)
    void openBottomSheet() {
        bottomSheetBehavior.setState(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED ?
                BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * The rows of the bottom sheet (android:onClick in activity_appointment). The hospital rows are
     * only shown on the hospital step and the date rows only on the doctor step.
     */
    public void onFilterClick(View view) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        switch (view.getId()) {
            case R.id.btnFilterCity:
                CityListActivity.startInstance(this, REQUEST_CODE_CITY, CityListActivity.TYPE_FOR_RESULT);
                break;
            case R.id.btnFilterDistance:
                ((HospitalListFragment) fragment).filterForDistance();
                break;
            case R.id.btnFilterDistrict:
                ((HospitalListFragment) fragment).filterForDistrict();
                break;
            case R.id.btnFilterClosestDate:
                ((DoctorListPagerFragment) fragment).filterForClosestDate();
                break;
            default:
                Intent intent = new Intent(this, DateSelectionActivity.class);
                intent.putExtra("selected_date", Parcels.wrap(model.dateModel));
                startActivityForResult(intent, REQUEST_CODE_DATE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CITY) {
            setSelectedCity((CityModel) Parcels.unwrap(data.getParcelableExtra(CityListActivity.EXTRA_CITY)));
            // The earlier picks belong to the old city, so the wizard starts over.
            showStep(firstStepIndex);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DATE) {
            ((DoctorListPagerFragment) fragment).filterForDateRange((DateSelectionModel) Parcels.unwrap(data.getParcelableExtra("selected_date")));
        }
    }

    /**
     * Same as DoctorListPagerFragment's ek box: the flag goes to the user model and the doctor
     * list is loaded again with it.
     */
    @OnClick(R.id.cbEkAppointment)
    void onCheckboxClickedEposta() {
        boolean ekmi = cbEkAppointment.isChecked();
        cbEkAppointment.setButtonDrawable(ekmi ? R.drawable.checked_checkbox : R.drawable.unchecked_checkbox);
        AuthUtils.getUserModel().ekmi = ekmi;

        if (steps[stepIndex] == STEP_DOCTOR) {
            showStep(stepIndex);
        }
    }

    @OnClick(R.id.imageEkInfo)
    void onImageEkInfo() {
        // Shows the server's message in an info dialog. A null message or a failed request shows
        // nothing.
        AppointmentCalls.mesajGetir(this, new Callback<BaseAPIResponse<MessageKeyModel>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<MessageKeyModel>> call, Response<BaseAPIResponse<MessageKeyModel>> response) {
                if (ApiResponseHandler.with(AppointmentActivity.this).isSuccessful(response)) {
                    if (response.body().responseResult.result.message != null) {
                        new MaterialDialog.Builder(AppointmentActivity.this)
                                .title(R.string.dialog_title_info)
                                .content(response.body().responseResult.result.message)
                                .positiveText(R.string.okay)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    }
                                }).cancelable(true).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<MessageKeyModel>> call, Throwable t) {
            }
        });
    }

    /**
     * Back closes the bottom sheet first, then goes one step back, and leaves from the first
     * step.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (stepIndex > firstStepIndex) {
            showStep(stepIndex - 1);
        } else {
            reservationModel = null;
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A wizard opened on top (SemtListAdapter starts another one) may have replaced the
        // statics, so they are set again from this instance.
        publishStatics();
    }
}
