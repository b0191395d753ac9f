/*
 * Hosts a DoctorListPagerFragment for choosing a doctor and hands it an optional type from the
 * intent. Before the fragment is created, init picks the reservation in progress from a static
 * field of one of three booking screens. A touch listener on the root layout hides the soft
 * keyboard on any touch that reaches it.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.ui.fragment.DoctorListPagerFragment;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class DoctorSelectionActivity extends BaseActivity {

    public static final String EXTRA_START_DATE = "extra_start_date";
    public static final String EXTRA_END_DATE = "extra_end_date";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Nullable
    @BindView(R.id.txtPastInfo)
    TextView txtPastInfo;

    @Nullable
    @BindView(R.id.txtInfoTitle)
    TextView txtInfoTitle;

    @Nullable
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;
    private ReservationModel reservationModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frag_wrapper_doctor);
        ButterKnife.bind(DoctorSelectionActivity.this);

        // The root view is cast to LinearLayout, so the layout must use one under this id.
        LinearLayout activity = (LinearLayout) findViewById(R.id.activity_frag_wapper_doctor);
        init();
        activity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returning false leaves the touch unconsumed, so the layout goes on to handle it
                // as usual.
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
        // Canceled is the default result until something sets another one.
        setResult(Activity.RESULT_CANCELED);

        initReservationModel();
        changeFragment();
    }

    public void changeFragment() {
        FragmentManager fm = getFragmentManager();
        DoctorListPagerFragment fragment = new DoctorListPagerFragment();
        // Without an "extra_type" extra, setType is never called and the fragment keeps its own
        // default.
        if (getIntent().hasExtra("extra_type")) {
            fragment.setType(getIntent().getIntExtra("extra_type", 0));
        }
        // replace removes any fragment already in contentFrame, and nothing is added to the back
        // stack, so back leaves the activity instead of undoing this step.
        fm.beginTransaction()
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .replace(R.id.contentFrame, fragment, fragment.getTag())
                .commit();
    }

    private void initReservationModel() {
        // The first non-null static model wins, in this order: AppDatePriorActivity, then
        // AppGeneralActivity, then AppointmentActivity. When all three are null, reservationModel
        // stays null.
        if (AppDatePriorActivity.reservationModel != null) {
            reservationModel = AppDatePriorActivity.reservationModel;
        } else if (AppGeneralActivity.reservationModel != null) {
            if (AppGeneralActivity.reservationModel.generalDoctor != null) {
                // Only on the AppGeneralActivity path, and only when that reservation has a
                // general doctor, is the doctor's mernis_no copied into the user model's
                // hatirlatmaHekimKodu.
                AuthUtils.getUserModel().hatirlatmaHekimKodu = AppGeneralActivity.reservationModel.generalDoctor.mernis_no;
            }
            reservationModel = AppGeneralActivity.reservationModel;
        } else if (AppointmentActivity.reservationModel != null) {
            reservationModel = AppointmentActivity.reservationModel;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().setTitle(R.string.title_select_doctor);
    }

}
