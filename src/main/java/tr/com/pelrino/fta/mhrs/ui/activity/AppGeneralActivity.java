/*
 * Lets the user narrow a doctor search by city, hospital, neighborhood, clinic and doctor, holding
 * the choice in a static ReservationModel and a static priority flag. onCreate restores or creates
 * the model, and init applies any hospital, base hospital or clinic passed in the starting intent.
 * Each select button opens a picker for a result; onActivityResult hands the result to the
 * matching setSelected method, which writes the model, updates the button text and clears the
 * choices that depend on it. The search button fills an unchosen hospital or clinic with catch-all
 * values and opens DoctorSelectionActivity, and the model is saved to and restored from the
 * instance state bundle.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import org.parceler.Parcels;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.CityModel;
import tr.com.pelrino.fta.mhrs.data.model.ClinicModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.GeneralDoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalModel;
import tr.com.pelrino.fta.mhrs.data.model.LoginResponseModel;
import tr.com.pelrino.fta.mhrs.data.model.NeighborhoodModel;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.AppointmentUtils;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.SpannableUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/**
 * Generic doctor search by city, hospital, neighborhood and clinic
 */
public class AppGeneralActivity extends BaseActivity {

    /**
     * Request codes passed to the pickers; onActivityResult uses them to decide which setSelected
     * method receives the returned item.
     */
    public static final int REQUEST_CODE_CITY = 1313;
    public static final int REQUEST_CODE_CLINIC = 1314;
    public static final int REQUEST_CODE_HOSPITAL = 1315;
    public static final int REQUEST_CODE_NEIGHBOR = 1316;
    public static final int REQUEST_CODE_GENERALDOCTOR = 1317;

    /**
     * Bundle key under which onSaveInstanceState stores the wrapped model, and from which onCreate
     * and onRestoreInstanceState read it back.
     */
    private static final String SAVED_RESERVATION = "saved_reservation";
    /**
     * Intent keys read by init to preselect values; EXTRA_NEARBY is a boolean flag, and the others
     * hold Parceler-wrapped models.
     */
    public static final String EXTRA_HOSPITAL = "extra_hospital";
    public static final String EXTRA_NEARBY = "extra_nearby";
    public static final String EXTRA_BASE_HOSPITAL = "extra_base_hospital";
    public static final String EXTRA_CLINIC = "extra_clinic";
    /**
     * Values for priority. Within this class only PRIORITY_CLINIC is compared against, and it
     * makes city, hospital and neighborhood changes keep the chosen clinic.
     */
    public static final int PRIORITY_CLINIC = 111;
    public static final int PRIORITY_HOSPITAL = 112;
    public static final int PRIORITY_NEARBY_HOSPITAL = 113;

    /**
     * Static, so it belongs to the class rather than to one screen; onCreate resets it to 0 before
     * init sets it from the intent extras.
     */
    public static int priority;
    /**
     * Static selection shared by every setter and click handler; it is rebuilt in onCreate,
     * replaced on restore and set to null on back press.
     */
    public static ReservationModel reservationModel;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnSelectCity)
    TextView btnSelectCity;
    @BindView(R.id.btnSelectClinic)
    TextView btnSelectClinic;
    @BindView(R.id.btnSelectHospital)
    TextView btnSelectHospital;
    @BindView(R.id.btnSelectNeighborhood)
    TextView btnSelectNeighborhood;
    @BindView(R.id.btnSelectDoctor)
    TextView btnSelectDoctor;
    @BindView(R.id.btnSearchDoctor)
    View btnSearchDoctor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_general);
        ButterKnife.bind(this);

        // A recreated screen takes the model from the saved bundle; a fresh one starts empty,
        // replacing whatever the static field held from an earlier instance.
        if (savedInstanceState != null){
            reservationModel = Parcels.unwrap(savedInstanceState.getParcelable(SAVED_RESERVATION));
        } else {
            reservationModel = new ReservationModel();
        }

        final RelativeLayout main = findViewById(R.id.activity_app_general);
        // priority must be reset before init, because init's setters consult it and a value left
        // by an earlier instance would change which selections they clear.
        priority = 0;
        init();
        // Touching the root layout hides the soft keyboard; returning false leaves the touch
        // unconsumed so it still reaches other handlers.
        main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });
    }
    protected void hideKeyboard(View view)
    {
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps the keyboard up if the user opened it explicitly.
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after init, so this title replaces the general_search title set there.
        getSupportActionBar().setTitle(R.string.title_general_search);
    }



    /**
     * Replaces the model set in onCreate with the one stored by onSaveInstanceState, and shows
     * its selections on the buttons.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null){
            reservationModel = Parcels.unwrap(savedInstanceState.getParcelable(SAVED_RESERVATION));
            showSelections();
        }
    }

    /**
     * Rewrites every button from the model after a restore. The city branch has no else, so the
     * city button keeps its current text when no city is stored, while every other button falls
     * back to its prompt text.
     */
    private void showSelections() {
        if (reservationModel == null) {
            return;
        }
        if (reservationModel.city != null && reservationModel.city.cityName != null) {
            btnSelectCity.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_city, reservationModel.city.cityName)));
            AnimUtils.basicFadeIn(btnSearchDoctor);
        }
        if (reservationModel.clinic != null) {
            btnSelectClinic.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_clinic, reservationModel.clinic.getTitle())));
        } else {
            btnSelectClinic.setText(R.string.select_clinic);
        }
        if (reservationModel.hospital != null) {
            btnSelectHospital.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_hospital, reservationModel.hospital.getTitle())));
        } else {
            btnSelectHospital.setText(R.string.select_hospital);
        }
        if (reservationModel.neighborhood != null) {
            btnSelectNeighborhood.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_neighborhood, reservationModel.neighborhood.kurum_adi)));
        } else {
            btnSelectNeighborhood.setText(R.string.select_neighborhood);
        }
        if (reservationModel.generalDoctor != null) {
            btnSelectDoctor.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_doctor, reservationModel.generalDoctor.ad + " " + reservationModel.generalDoctor.soyad)));
        } else {
            btnSelectDoctor.setText(R.string.title_select_doctor);
        }
    }

    /**
     * Initialize layout
     */
    private void init() {
        // Read first but applied last, so a nearby launch overrides whatever priority the extras
        // below set.
        boolean IsNearby = getIntent().getBooleanExtra(EXTRA_NEARBY, false);
        CommonUtils.setupToolbar(this, toolbar);
        getSupportActionBar().setTitle(R.string.general_search);

        // Only one of the three extras is honored, checked in this order. The city is set before
        // the hospital or neighborhood because setSelectedCity clears those selections.
        if (getIntent().hasExtra(EXTRA_HOSPITAL)){
            HospitalModel hospitalModel = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_HOSPITAL));
            if (hospitalModel != null) {
                // semtMi "0" treats the entry as a hospital; any other value treats it as a
                // neighborhood, whose code must parse as a long or parseLong throws.
                if (hospitalModel.semtMi.equals("0")){
                    setSelectedCity( new CityModel(hospitalModel.ilKodu, hospitalModel.ilAdi));
                    setSelectedHospital(new HospitalCapsBaseModel(hospitalModel.getId(), hospitalModel.getTitle()));
                }else{
                    setSelectedCity( new CityModel(hospitalModel.ilKodu, hospitalModel.ilAdi));
                    setSelectedNeighborhood( new NeighborhoodModel(hospitalModel.name, Long.parseLong(hospitalModel.code)));
                }
            }
            // Set after the setters, so while they run priority is still 0 and they clear the
            // dependent selections normally.
            priority = PRIORITY_HOSPITAL;
        } else if(getIntent().hasExtra(EXTRA_BASE_HOSPITAL)){
            setSelectedHospital(Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_BASE_HOSPITAL)));
            priority = PRIORITY_HOSPITAL;
        } else if(getIntent().hasExtra(EXTRA_CLINIC)){
            // The city comes from the stored favorite rather than the intent; setSelectedCity
            // ignores it when it is null or has no name.
            reservationModel.city = AppointmentUtils.getFavCity(this);
            setSelectedCity(reservationModel.city);
            // The clinic is set after the city because setSelectedCity, with priority still 0,
            // clears the clinic.
            setSelectedClinic(Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_CLINIC)));
            priority = PRIORITY_CLINIC;
        }
        if(IsNearby){
            priority = PRIORITY_NEARBY_HOSPITAL;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed pickers leave the selection unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CODE_CITY) {
                setSelectedCity(Parcels.unwrap(data.getParcelableExtra("extra_city")));
            } else if (requestCode == REQUEST_CODE_CLINIC) {
                setSelectedClinic(Parcels.unwrap(data.getParcelableExtra("extra_clinic")));
            } else if (requestCode == REQUEST_CODE_HOSPITAL) {
                setSelectedHospital(Parcels.unwrap(data.getParcelableExtra("extra_hospital")));
            } else if (requestCode == REQUEST_CODE_NEIGHBOR) {
                setSelectedNeighborhood(Parcels.unwrap(data.getParcelableExtra("extra_neighbor")));
            } else if (requestCode == REQUEST_CODE_GENERALDOCTOR){
                // The doctor picker returns its item under the key "1317", the same digits as
                // REQUEST_CODE_GENERALDOCTOR, not under a named extra.
                setSelectedGeneralDoctor(Parcels.unwrap(data.getParcelableExtra("1317")));
            }
        }
    }

    /**
     * Set the selected city
     *
     * @param city Selected city object
     */
    private void setSelectedCity(CityModel city) {
        // A null city or one without a name is ignored, leaving all selections as they were.
        if (city != null && city.cityName != null) {
            if (reservationModel == null) {
                reservationModel = new ReservationModel();
            }

            // Flush previous selections
            reservationModel.city = city;

            btnSelectCity.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_city, city.cityName)));

            // A new city invalidates everything below it: hospital, neighborhood and doctor are
            // always cleared, and the clinic is cleared unless priority is PRIORITY_CLINIC.
            // Example: opened with EXTRA_CLINIC, picking a new city keeps that clinic; opened
            // without extras, it resets the clinic button to its prompt.
            if(priority != PRIORITY_CLINIC) {
                setSelectedClinic(null);
            }
            setSelectedHospital(null);
            setSelectedNeighborhood(null);
            setSelectedGeneralDoctor(null);
            // The search button is revealed only once a named city exists.
            AnimUtils.basicFadeIn(btnSearchDoctor);
        }
    }

    private void setSelectedClinic(ClinicModel clinic) {
        // The clearing branch uses reservationModel without the null check of the other branch, so
        // it relies on onCreate having created the model.
        if (clinic == null) {
            reservationModel.clinic = null;
            btnSelectClinic.setText(R.string.select_clinic);
        } else {
            if (reservationModel == null) {
                reservationModel = new ReservationModel();
            }

            reservationModel.clinic = clinic;

            btnSelectClinic.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_clinic, clinic.getTitle())));
        }
    }

    private void setSelectedHospital(HospitalCapsBaseModel hospital) {
        if (hospital == null) {
            reservationModel.hospital = null;
            btnSelectHospital.setText(R.string.select_hospital);
        } else {
            if (reservationModel == null) {
                reservationModel = new ReservationModel();
            }
            // Picking a hospital drops the neighborhood and doctor, and the clinic unless priority
            // is PRIORITY_CLINIC, before storing the hospital, so the clears cannot touch the new
            // value.
            if(priority != PRIORITY_CLINIC){
                setSelectedClinic(null);
            }
            setSelectedNeighborhood(null);
            setSelectedGeneralDoctor(null);
            reservationModel.hospital = hospital;

            btnSelectHospital.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_hospital, hospital.getTitle())));
        }
    }

    private void setSelectedNeighborhood(NeighborhoodModel neighborhood) {
        if (neighborhood == null) {
            reservationModel.neighborhood = null;
            btnSelectNeighborhood.setText(R.string.select_neighborhood);
        } else {
            if (reservationModel == null) {
                reservationModel = new ReservationModel();
            }

            // Under PRIORITY_CLINIC both clinic and doctor survive a neighborhood change;
            // otherwise both are cleared. The hospital is not cleared here.
            if(priority != PRIORITY_CLINIC) {
                setSelectedClinic(null);
                setSelectedGeneralDoctor(null);
            }

            // A neighborhood whose kurum_kodu is 0 is stored as null, while the button below still
            // shows its name.
            reservationModel.neighborhood = neighborhood.kurum_kodu != 0 ? neighborhood : null;

            btnSelectNeighborhood.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_neighborhood, neighborhood.kurum_adi)));
        }
    }

    private void setSelectedGeneralDoctor(GeneralDoctorModel generalDoctor) {

        if (generalDoctor == null) {
            reservationModel.generalDoctor = null;
            btnSelectDoctor.setText(R.string.title_select_doctor);
        } else {
            if (reservationModel == null) {
                reservationModel = new ReservationModel();
            }

            reservationModel.generalDoctor = generalDoctor;

            btnSelectDoctor.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_doctor, generalDoctor.ad + " " + generalDoctor.soyad)));
        }
    }

    @OnClick(R.id.btnSelectCity)
    @SuppressLint("WrongConstant")
    void btnSelectCity() {
        // The chosen city comes back through onActivityResult with REQUEST_CODE_CITY.
        CityListActivity.startInstance(this, REQUEST_CODE_CITY, 411);
    }

    @OnClick(R.id.btnSelectClinic)
    void btnSelectClinic() {
        // With no model, a click only creates an empty one and opens nothing, so the user has to
        // click again; the other select and search handlers behave the same way.
        if (reservationModel != null) {
            if (reservationModel.city != null && reservationModel.city.cityCode != null) {
                // The picker receives the most specific place chosen: the neighborhood code, else
                // the hospital id, else "0" when neither is set. The doctor is cleared at once so
                // a doctor chosen for the old clinic is not kept.
                startActivityForResult(new Intent(this, ClinicSelectionActivity.class).putExtra("extra_hospital", reservationModel.neighborhood != null? reservationModel.neighborhood.getCode(): reservationModel.hospital != null ? reservationModel.hospital.getId() : "0"), REQUEST_CODE_CLINIC);
                setSelectedGeneralDoctor(null);
            } else if (reservationModel.city == null){
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_title_warning)
                        .content(R.string.select_city_before)
                        .positiveText(R.string.okay)
                        .show();
            } else {
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_title_warning)
                        .content(R.string.select_hospital_before)
                        .positiveText(R.string.okay)
                        .show();
            }
        } else {
            reservationModel = new ReservationModel();
        }
    }

    @OnClick(R.id.btnSelectHospital)
    void btnSelectHospital() {
        if (reservationModel != null) {
            if (reservationModel.city != null && reservationModel.city.cityCode != null) {
                // The picker gets only a true flag under "extra_hospital"; the city is not passed.
                startActivityForResult(new Intent(this, HospitalSelectionActivity.class).putExtra("extra_hospital", true), REQUEST_CODE_HOSPITAL);

            } else {
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_title_warning)
                        .content(R.string.select_city_before)
                        .positiveText(R.string.okay)
                        .show();
            }
        } else {
            reservationModel = new ReservationModel();
        }
    }

    @OnClick(R.id.btnSelectNeighborhood)
    void btnSelectNeighborhood() {
        if (reservationModel != null) {
            if (reservationModel.city != null && reservationModel.city.cityCode != null) {
                // Passes the city code plus the hospital and clinic codes, sending "-1" when no
                // hospital or clinic is chosen.
                NeighborhoodSelectionActivity.startInstance(this, REQUEST_CODE_NEIGHBOR, reservationModel.city.cityCode, reservationModel.hospital != null? reservationModel.hospital.code: "-1", reservationModel.clinic != null? reservationModel.clinic.code: "-1");
            } else {
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_title_warning)
                        .content(R.string.select_city_before)
                        .positiveText(R.string.okay)
                        .show();
            }
        } else {
            reservationModel = new ReservationModel();
        }
    }

    @OnClick(R.id.btnSelectDoctor)
    void btnSelectDoctor() {
        if (reservationModel != null) {
            // This first block only warns about incomplete choices: a neighborhood code "0", a
            // hospital code "0", or a clinic code "0" or "-1". It returns early only for hospital
            // "0" and clinic "-1"; other warnings fall through to the final check below.
            if(reservationModel.hospital != null){
                if (reservationModel.neighborhood != null ){
                    if(reservationModel.neighborhood.getCode().equals("0")){
                        new MaterialDialog.Builder(this)
                                .title(R.string.dialog_title_warning)
                                .content(R.string.select_hospital_before)
                                .positiveText(R.string.okay)
                                .show();
                    }
                } else {
                    if(reservationModel.hospital.code.equals("0")){
                        new MaterialDialog.Builder(this)
                                .title(R.string.dialog_title_warning)
                                .content(R.string.select_hospital_before)
                                .positiveText(R.string.okay)
                                .show();
                        return;
                    } else if (reservationModel.clinic != null){
                        if (reservationModel.clinic.code.equals("0")){
                            new MaterialDialog.Builder(this)
                                    .title(R.string.dialog_title_warning)
                                    .content(R.string.select_clinic_before)
                                    .positiveText(R.string.okay)
                                    .show();
                        } else if (reservationModel.clinic.code.equals("-1")){
                            new MaterialDialog.Builder(this)
                                    .title(R.string.dialog_title_warning)
                                    .content(R.string.select_clinic_before)
                                    .positiveText(R.string.okay)
                                    .show();
                            return;
                        }
                    }
                }
            } else if (  reservationModel.neighborhood != null){
                if(reservationModel.neighborhood.getCode().equals("0")){
                    new MaterialDialog.Builder(this)
                            .title(R.string.dialog_title_warning)
                            .content(R.string.select_hospital_before)
                            .positiveText(R.string.okay)
                            .show();
                }
            } else if (reservationModel.clinic != null){
                if (reservationModel.clinic.code.equals("0")){
                    new MaterialDialog.Builder(this)
                            .title(R.string.dialog_title_warning)
                            .content(R.string.select_clinic_before)
                            .positiveText(R.string.okay)
                            .show();
                }
            }
            // The doctor picker opens only with a clinic whose code isn't "0" plus a hospital or
            // neighborhood whose code isn't "0". Example: hospital "12" and clinic "5" with no
            // neighborhood passes and sends neighborhood "-1"; hospital "12" with no clinic fails
            // and shows the select-clinic warning instead.
            if(reservationModel.clinic != null && !reservationModel.clinic.code.equals("0") && (reservationModel.hospital != null && !reservationModel.hospital.code.equals("0") || reservationModel.neighborhood != null && !reservationModel.neighborhood.getCode().equals("0"))){
                DoctorGeneralSelectionActivity.startInstance(this, REQUEST_CODE_GENERALDOCTOR, reservationModel.city.cityCode, reservationModel.hospital != null? reservationModel.hospital.code: "-1", reservationModel.clinic != null? reservationModel.clinic.code: "-1", reservationModel.neighborhood != null? reservationModel.neighborhood.getCode(): "-1");
            }else if(reservationModel.hospital != null || reservationModel.neighborhood != null){
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_title_warning)
                        .content(R.string.select_clinic_before)
                        .positiveText(R.string.okay)
                        .show();
            } else {
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_title_warning)
                        .content(R.string.select_hospital_before)
                        .positiveText(R.string.okay)
                        .show();
            }
        } else {
            reservationModel = new ReservationModel();
        }
    }

    /**
     * Search a doctor via general criteria
     */
    @OnClick(R.id.btnSearchDoctor)
    void btnSearchDoctor() {
        // ekmi is set on the user model on every search click, before any check on the selection.
        LoginResponseModel userModel = AuthUtils.getUserModel();
        userModel.ekmi = true;
        if (reservationModel != null) {
            // A hospital or neighborhood with code "0", and a clinic with code "0", count as not
            // selected; TextUtils.equals also accepts a null code.
            boolean isHospitalSelected = reservationModel.hospital != null && !TextUtils.equals(reservationModel.hospital.code,"0");
            boolean isNeighborhoodSelected = reservationModel.neighborhood != null && !TextUtils.equals(reservationModel.neighborhood.getCode(), "0");
            // If the clinic button still shows its prompt, any clinic left in the model is dropped
            // so the search matches what the screen shows.
            if (btnSelectClinic.getText().toString().equals(getString(R.string.select_clinic))){
                reservationModel.clinic = null;
                btnSelectClinic.setText(R.string.select_clinic);
            }
            boolean isClinicSelected = reservationModel.clinic != null && !TextUtils.equals(reservationModel.clinic.code,"0");

            // At least one of hospital, neighborhood or clinic must be usable, or only a warning
            // is shown.
            if (!isHospitalSelected && !isNeighborhoodSelected && !isClinicSelected) {
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_title_warning)
                        .content(R.string.select_hosp_or_clinic_before)
                        .positiveText(R.string.okay)
                        .show();
            } else {
                // An unset hospital or clinic is filled before opening the search: the hospital
                // becomes code "0" named all_hospitals, the clinic code "-1" named all_clinics.
                // Example: a clinic alone gets hospital "0"; a neighborhood alone gets both. A
                // chosen clinic with code "0" is replaced by "-1" only when a hospital is also
                // set.
                if (reservationModel.clinic != null && reservationModel.hospital != null) {
                    if(reservationModel.clinic.code.equals("0")){
                        reservationModel.clinic = new ClinicModel("-1", getString(R.string.all_clinics));
                    }
                    searchDoctor();
                }else if (reservationModel.clinic != null && reservationModel.hospital == null){
                    reservationModel.hospital = new HospitalCapsBaseModel("0", getString(R.string.all_hospitals));
                    searchDoctor();
                }else if (reservationModel.clinic == null && reservationModel.hospital != null){
                    reservationModel.clinic = new ClinicModel("-1", getString(R.string.all_clinics));
                    searchDoctor();
                }else{
                    reservationModel.hospital = new HospitalCapsBaseModel("0", getString(R.string.all_hospitals));
                    reservationModel.clinic = new ClinicModel("-1", getString(R.string.all_clinics));
                    searchDoctor();
                }
            }
            // Runs after startActivity returns, and also when the warning was shown; without a
            // chosen general doctor the model gets an empty DoctorModel.
            if (reservationModel.generalDoctor == null){
                reservationModel.doctor = new DoctorModel();
            }
        } else {
            reservationModel = new ReservationModel();
        }
    }

    private void searchDoctor(){
        // No extras are passed; the selection stays in the static reservationModel.
        startActivity(new Intent(this, DoctorSelectionActivity.class));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(SAVED_RESERVATION, Parcels.wrap(reservationModel));
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Clears the static model before the screen closes, so the selection does not outlive this
        // screen in the static field.
        reservationModel = null;
        closeActivity();
        super.onBackPressed();

    }
}
