/*
 * Collects appointment search criteria (date, city, hospital, neighborhood, clinic) into
 * reservationModel, a public static field that outlives this instance. Each criterion is picked on
 * its own screen launched for a result, and onActivityResult routes the returned parcel by request
 * code to a setSelected method that stores it and updates its button text. Picking a city clears
 * hospital, clinic and neighborhood; a hospital clears clinic and neighborhood; a neighborhood
 * clears the clinic. The search button fills a missing hospital or clinic with "all" placeholders
 * before opening DoctorSelectionActivity. Leaving through back or the home arrow sets
 * reservationModel to null.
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
import tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.data.model.NeighborhoodModel;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.AppointmentUtils;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.SpannableUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class AppDatePriorActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.btnSelectCity) TextView btnSelectCity;
    @BindView(R.id.btnSelectClinic) TextView btnSelectClinic;
    @BindView(R.id.btnSelectDate) TextView btnSelectDate;
    @BindView(R.id.btnSearchDoctor) View btnSearchDoctor;
    @BindView(R.id.btnSelectHospital) TextView btnSelectHospital;
    @BindView(R.id.btnSelectNeighborhood) TextView btnSelectNeighborhood;

    /**
     * Replaced by a fresh model in init on every onCreate and set to null by onBackPressed.
     * Handlers that find it null only create a new one and do nothing else on that tap.
     */
    public static ReservationModel reservationModel;
    /**
     * Date selection uses the literal 1317 both when starting the picker and in onActivityResult,
     * so all five codes must stay distinct.
     */
    public static final int REQUEST_CODE_CITY = 1313;
    public static final int REQUEST_CODE_CLINIC = 1314;
    public static final int REQUEST_CODE_HOSPITAL = 1315;
    public static final int REQUEST_CODE_NEIGHBOR = 1316;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_date_prior);
        ButterKnife.bind(this);

        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.activity_app_date_prior);

        init();

        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });
    }

    protected void hideKeyboard(View view)
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);

        // The favourite city is stored before setSelectedCity checks it. A null city, or one
        // without a name, therefore stays in reservationModel.city while the city button keeps its
        // layout text.
        reservationModel = new ReservationModel();
        reservationModel.city = AppointmentUtils.getFavCity(this);
        setSelectedCity(reservationModel.city);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled picker leaves the current choice untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1317) {
                DateSelectionModel dateModel = Parcels.unwrap(data.getParcelableExtra("selected_date"));
                setSelectedDate(dateModel);
            } else if (requestCode == REQUEST_CODE_CITY) {
                setSelectedCity(Parcels.unwrap(data.getParcelableExtra("extra_city")));
            } else if (requestCode == REQUEST_CODE_CLINIC) {
                setSelectedClinic(Parcels.unwrap(data.getParcelableExtra("extra_clinic")));
            } else if (requestCode == REQUEST_CODE_HOSPITAL) {
                setSelectedHospital(Parcels.unwrap(data.getParcelableExtra("extra_hospital")));
            } else if (requestCode == REQUEST_CODE_NEIGHBOR) {
                setSelectedNeighborhood(Parcels.unwrap(data.getParcelableExtra("extra_neighbor")));
            }
        }
    }

    /**
     * Precondition: the date screen returns a non-null "selected_date", since its display times
     * are read at once. btnSearchDoctor fades in once both date and city are set. setSelectedCity
     * makes the mirror check, so whichever of the two is chosen second reveals it.
     */
    private void setSelectedDate(DateSelectionModel dateModel) {
        reservationModel.dateModel = dateModel;
        btnSelectDate.setText(SpannableUtils.spanForTitle(this,
                getString(R.string.selected_dates,
                        dateModel.getStartTimeForDisplay(),
                        dateModel.getEndTimeForDisplay())));

        if (reservationModel.city != null) {
            AnimUtils.basicFadeIn(btnSearchDoctor);
        }
    }

    private void setSelectedClinic(ClinicModel clinic) {
        if (clinic == null) {
            reservationModel.clinic = null;
            btnSelectClinic.setText(R.string.select_clinic);
        } else {
            reservationModel.clinic = clinic;
            btnSelectClinic.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_clinic, clinic.getTitle())));
        }
    }

    private void setSelectedHospital(HospitalCapsBaseModel hospitalModel) {
        if (hospitalModel == null) {
            reservationModel.hospital = null;
            btnSelectHospital.setText(R.string.select_hospital);
        } else {
            reservationModel.hospital = hospitalModel;
            btnSelectHospital.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_hospital, hospitalModel.getTitle())));
            // A new hospital drops any clinic and neighborhood chosen earlier and resets their
            // button texts.
            setSelectedClinic(null);
            setSelectedNeighborhood(null);
        }
    }

    private void setSelectedCity(CityModel cityModel) {
        // A null city, or one whose cityName is null or empty, is ignored entirely: nothing is
        // stored, the button text stays, and no other choice is cleared.
        if (cityModel != null && cityModel.cityName != null && !TextUtils.isEmpty(cityModel.cityName)) {
            reservationModel.city = cityModel;
            btnSelectCity.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_city, cityModel.cityName)));
            if (reservationModel.dateModel != null) {
                AnimUtils.basicFadeIn(btnSearchDoctor);
            }
            setSelectedClinic(null);
            setSelectedHospital(null);
            setSelectedNeighborhood(null);
        }
    }

    private void setSelectedNeighborhood(NeighborhoodModel neighborhoodModel) {
        if (neighborhoodModel == null) {
            reservationModel.neighborhood = null;
            btnSelectNeighborhood.setText(R.string.select_neighborhood);
        } else {
            if (reservationModel == null) reservationModel = new ReservationModel();
            setSelectedClinic(null);
            // A kurum_kodu of 0 stores null but still shows kurum_adi on the button. Example: a
            // pick with kurum_kodu 0 shows its name, yet btnSearchDoctor sees no neighborhood.
            reservationModel.neighborhood = neighborhoodModel.kurum_kodu != 0 ? neighborhoodModel : null;
            btnSelectNeighborhood.setText(SpannableUtils.spanForTitle(this, getString(R.string.selected_neighborhood, neighborhoodModel.kurum_adi)));
        }
    }

    @OnClick(R.id.btnSelectDate) void setBtnSelectDate() {
        Intent intent = new Intent(this, DateSelectionActivity.class);
        // Passes the current dateModel, which is null on first use, under the same key the result
        // is read back from.
        intent.putExtra("selected_date", Parcels.wrap(reservationModel.dateModel));
        startActivityForResult(intent, 1317);
    }

    @OnClick(R.id.btnSelectClinic) void btnSelectClinic() {
        // The hospital extra is the neighborhood code if one is set, else the hospital id, else
        // "0". Example: no neighborhood and a hospital whose id is "12" sends "12". With neither
        // set it sends "0".
        if (reservationModel.city.cityCode != null) {
            startActivityForResult(new Intent(this, ClinicSelectionActivity.class)
                            .putExtra("extra_clinic", true)
                            .putExtra("extra_hospital", reservationModel.neighborhood != null ?
                                    reservationModel.neighborhood.getCode() : reservationModel.hospital != null ?
                                    reservationModel.hospital.getId() : "0")
                    , REQUEST_CODE_CLINIC
            );
        } else {
            new MaterialDialog.Builder(this)
                    .title(R.string.dialog_title_warning)
                    .content(R.string.select_hospital_before)
                    .positiveText(R.string.okay)
                    .show();
        }
    }

    @OnClick(R.id.btnSelectHospital) void btnSelectHospital() {
        // Only a non-null city code is required. Dereferencing city assumes init stored a non-null
        // favourite city.
        if (reservationModel.city.cityCode != null) {
            startActivityForResult(new Intent(this, HospitalSelectionActivity.class)
                            .putExtra("extra_hospital", true),
                    REQUEST_CODE_HOSPITAL);
        } else {
            new MaterialDialog.Builder(this)
                    .title(R.string.dialog_title_warning)
                    .content(R.string.select_city_before)
                    .positiveText(R.string.okay)
                    .show();
        }
    }

    @OnClick(R.id.btnSelectNeighborhood) void btnSelectNeighborhood() {
        if (reservationModel != null) {
            if (reservationModel.city != null && reservationModel.city.cityCode != null) {
                // A missing hospital or clinic is sent as "-1".
                NeighborhoodSelectionActivity.startInstance(this,
                        REQUEST_CODE_NEIGHBOR,
                        reservationModel.city.cityCode,
                        reservationModel.hospital != null ? reservationModel.hospital.code : "-1",
                        reservationModel.clinic != null ? reservationModel.clinic.code : "-1");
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

    @SuppressLint("WrongConstant")
    @OnClick(R.id.btnSelectCity) void btnSelectCity() {
        CityListActivity.startInstance(this, REQUEST_CODE_CITY, 411);
    }

    @OnClick(R.id.btnSearchDoctor) void btnSearchDoctor() {
        if (reservationModel != null) {
            // A hospital or neighborhood whose code is "0" counts as not selected, the same as
            // null.
            boolean hospitalSelected = reservationModel.hospital != null && !TextUtils.equals(reservationModel.hospital.code, "0");
            boolean neighborhoodSelected = reservationModel.neighborhood != null && !TextUtils.equals(reservationModel.neighborhood.getCode(), "0");
            // A clinic stored without updating the button, such as the "-1" all-clinics
            // placeholder set by an earlier search, leaves the prompt text showing. This check
            // discards it, so a repeated search does not treat the placeholder as a real choice.
            if (btnSelectClinic.getText().toString().equals(getString(R.string.select_clinic))){
                reservationModel.clinic = null;
                btnSelectClinic.setText(R.string.select_clinic);
            }

            // Code "0" counts as no clinic. The "-1" placeholder would count, but the text check
            // above has already cleared it.
            boolean clinicSelected = reservationModel.clinic != null && !TextUtils.equals(reservationModel.clinic.code, "0");


            if (!hospitalSelected && !neighborhoodSelected && !clinicSelected) {
                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_title_warning)
                        .content(R.string.select_hosp_or_clinic_before)
                        .positiveText(R.string.okay)
                        .show();
            } else {
                // Every branch ends in searchDoctor after filling gaps. Example: only a
                // neighborhood chosen leaves clinic and hospital null, so the last branch stores
                // the hospital "0" and clinic "-1" placeholders. A hospital with clinic code "0"
                // gets the clinic replaced by "-1".
                if (reservationModel.clinic != null && reservationModel.hospital != null) {
                    if (reservationModel.clinic.code.equals("0")) {
                        reservationModel.clinic = new ClinicModel("-1", getString(R.string.all_clinics));
                    }
                    searchDoctor();
                } else if (reservationModel.clinic != null && reservationModel.hospital == null) {
                    reservationModel.hospital = new HospitalCapsBaseModel("0", getString(R.string.all_hospitals));
                    searchDoctor();
                } else if (reservationModel.clinic == null && reservationModel.hospital != null) {
                    reservationModel.clinic = new ClinicModel("-1", getString(R.string.all_clinics));
                    searchDoctor();
                } else {
                    reservationModel.hospital = new HospitalCapsBaseModel("0", getString(R.string.all_hospitals));
                    reservationModel.clinic = new ClinicModel("-1", getString(R.string.all_clinics));
                    searchDoctor();
                }
            }
            // Runs whether or not the warning was shown. startActivity only queues the launch, so
            // this reset happens before DoctorSelectionActivity is created.
            if(AuthUtils.getUserModel().randevuSecimi == 3) {
                reservationModel.doctor = new DoctorModel();
            }
        } else {
            reservationModel = new ReservationModel();
        }
    }

    private void searchDoctor() {
        Intent intent = new Intent(this, DoctorSelectionActivity.class);
        intent.putExtra("extra_type", 136);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed, so the same cleanup runs as for the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Clearing the static model keeps stale criteria from reaching the next visit; init builds
        // a new one then.
        reservationModel = null;
        closeActivity();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getSupportActionBar returns null when no action bar is set. The catch keeps that from
        // ending onResume.
        try {
            getSupportActionBar().setTitle(R.string.title_date_priority);
        } catch (Exception e) {
        }
    }
}
