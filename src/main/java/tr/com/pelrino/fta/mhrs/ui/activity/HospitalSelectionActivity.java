/*
 * Hosts a hospital list fragment and returns the hospital picked in it to the calling activity as
 * a Parcels-wrapped result, or RESULT_CANCELED when nothing is picked. onCreate binds views and
 * calls init, which reads a boolean flag from the launching intent, sets the cancel result and
 * installs the fragment through changeFragment. The toolbar SearchView sends queries to the
 * fragment either on submit or, while typing, after a 300 ms pause once at least three characters
 * are present; clearing the text or closing the search resets the fragment. A result that comes
 * back for REQUEST_HOSPITAL is forwarded to this activity's caller.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.parceler.Parcels;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.ui.fragment.HospitalListFragment;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;

public class HospitalSelectionActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches before forwarding a returned hospital to this
     * activity's caller.
     */
    public static final int REQUEST_HOSPITAL = 7161;
    /**
     * Key for the selected hospital, stored as a Parcels-wrapped HospitalCapsBaseModel in result
     * intents; init and changeFragment also use it for the boolean flag.
     */
    public static final String EXTRA_HOSPITAL = "extra_hospital";
    public static final String EXTRA_ALL_HOSPITALS_ACTIVE = "extra_hospital";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private SearchView searchView;
    private HospitalListFragment fragment;
    /**
     * Read from the launching intent in init and passed to the fragment through its arguments
     * bundle.
     */
    private boolean isAllHospitalsActive;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frag_wrapper);
        ButterKnife.bind(this);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.activity_frag_wapper);
        init();

        // Touching the wrapper layout hides the soft keyboard; returning false leaves the event
        // unconsumed, so the layout's normal touch handling still runs.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });

    }

    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard only if the user did not explicitly force it open.
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void init() {
        isAllHospitalsActive = getIntent().getBooleanExtra(EXTRA_HOSPITAL, false);
        CommonUtils.setupToolbar(this, toolbar);
        // Set before any selection so that leaving with back reports RESULT_CANCELED; the
        // fragment's select listener replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        changeFragment();
    }

    /**
     * Builds a new fragment on each call and replaces whatever is in contentFrame; the fragment
     * field then refers to this newest list, which the search callbacks use.
     */
    public void changeFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        fragment = new HospitalListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_HOSPITAL, isAllHospitalsActive);
        fragment.setArguments(bundle);
        fragment.setOnSelectListener(new OnItemClickListener<HospitalCapsBaseModel>() {
            @Override
            public void onClick(HospitalCapsBaseModel model) {

                // A tap in the list wraps the model with Parcels, sets RESULT_OK and closes the
                // screen, so the caller receives the hospital under EXTRA_HOSPITAL.
                Intent intent = new Intent();
                intent.putExtra(EXTRA_HOSPITAL, Parcels.wrap(model));
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        transaction.replace(R.id.contentFrame, fragment, fragment.getTag()).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // The search menu item's action view is cast to the support SearchView and tied to this
        // activity's searchable configuration.
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(queryTextListener);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search resets the fragment's list; returning false keeps the
                // SearchView's default close behaviour.
                fragment.clearSearch();
                return false;
            }
        });
        return true;
    }

    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // A non-empty submit searches at once, without waiting for the timer, and hides the
            // keyboard; an empty submit clears the search.
            if (!TextUtils.isEmpty(query)) {
                searchFor(query);
                DeviceUtils.hideIme(toolbar);
            } else {
                fragment.clearSearch();
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // An empty query clears at once; every change restarts the 300 ms timer, so typing
            // "ank" quickly restarts it three times and a single search for "ank" fires 300 ms
            // after the last key.
            if (TextUtils.isEmpty(query)) fragment.clearSearch();
            searchTimer.cancel();
            searchTimer.start();

            return true;
        }
    };

    private void searchFor(String query) {
        fragment.searchQuery(query);
    }

    /**
     * One-shot debounce: with the interval equal to the total time, onTick does nothing useful and
     * only onFinish matters. It reads the query at finish time, so "an" is ignored and "ank" is
     * searched.
     */
    private CountDownTimer searchTimer = new CountDownTimer(300, 300) {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            String query = searchView.getQuery().toString();
            if (!TextUtils.isEmpty(query) && query.length() > 2) {
                searchFor(query);
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Non-null data for REQUEST_HOSPITAL is unwrapped, rewrapped into a new intent and
        // returned with RESULT_OK whatever the incoming resultCode; null data leaves the current
        // result in place.
        if (requestCode == REQUEST_HOSPITAL) {
            if (data != null) {
                HospitalCapsBaseModel capsBaseModel = Parcels.unwrap(data.getParcelableExtra(EXTRA_HOSPITAL));
                Intent intent = new Intent();
                intent.putExtra(EXTRA_HOSPITAL, Parcels.wrap(capsBaseModel));
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume so the title is applied again each time the screen comes back to the
        // foreground.
        getSupportActionBar().setTitle(R.string.title_hospital_list);
    }

}
