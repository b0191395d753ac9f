/*
 * Hosts a clinic list fragment and returns the clinic the user picks as the activity result; the
 * result is cancelled by default. The launching intent's flag and hospital string are passed into
 * the fragment's arguments. The toolbar search view forwards queries to the fragment after a 300
 * ms countdown, or at once on submit, and calls clearSearch when the text empties or the view
 * closes. Touches on the outer frame hide the soft keyboard.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.parceler.Parcels;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.ClinicModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.ui.fragment.ClinicListFragment;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;

public class ClinicSelectionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ClinicListFragment fragment;

    public static final String EXTRA_CLINIC = "extra_clinic";
    public static final String EXTRA_ALL_CLINICS_ACTIVE = "extra_clinic";
    public static final String EXTRA_HOSPITAL = "extra_hospital";

    private boolean isAllClinicsActive;

    //Search member
    private SearchView searchView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frag_wrapper);

        ButterKnife.bind(this);

        LinearLayout windowsFrame = (LinearLayout)findViewById(R.id.activity_frag_wapper);

        // init commits the fragment transaction that fills contentFrame, before the touch listener
        // is attached.
        init();

        // Set up the touch listener for non-text box views to hide keyboard.
        windowsFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the frame's normal handling
                // still runs after the keyboard is hidden.
                hideSoftKeyboard(v);
                return false;
            }
        });
    }

    protected void hideSoftKeyboard(View input) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                input.getWindowToken(), 2);
    }

    private void init() {

        // The flag is read under the EXTRA_CLINIC key and is false when the extra is absent.
        isAllClinicsActive = getIntent().getBooleanExtra(EXTRA_CLINIC, false);

        CommonUtils.setupToolbar(this, toolbar);


        // Set before anything is picked, so Back reports RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);

        changeFragment();
    }

    public void changeFragment() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft;
        // A new fragment is created on every call and replaces whatever contentFrame holds. The
        // field then points to the new fragment, which the search handlers call.
        fragment = new ClinicListFragment();


        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_ALL_CLINICS_ACTIVE, isAllClinicsActive);
        // The hospital string is passed through unchanged, and it is null if the caller supplied
        // none.
        bundle.putString(EXTRA_HOSPITAL, getIntent().getStringExtra(EXTRA_HOSPITAL));

        fragment.setArguments(bundle);

        fragment.setOnSelectListener(new OnItemClickListener<ClinicModel>() {
            @Override
            public void onClick(ClinicModel item) {


                // The picked clinic goes back under EXTRA_CLINIC, wrapped with Parcels, and the
                // screen closes at once.
                Intent intent = new Intent();
                intent.putExtra(EXTRA_CLINIC, Parcels.wrap(item));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        ft = fm.beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        ft.replace(R.id.contentFrame, fragment, fragment.getTag()).commit();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);

        // Retrieve the SearchView and plug it into SearchManager
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(queryTextListener);

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false keeps the SearchView's default close handling.
                fragment.clearSearch();
                return false;
            }
        });

        return true;
    }

    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(String s) {
            // Submitting searches at once for any non-empty text; empty text clears the fragment's
            // search instead.
            if (!TextUtils.isEmpty(s)) {
                searchFor(s);
                DeviceUtils.hideIme(toolbar);
            } else {
                fragment.clearSearch();
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            if (TextUtils.isEmpty(s)) {
                fragment.clearSearch();
            }

            // Restarting the countdown on every change means the fragment is queried only after
            // 300 ms without typing.
            searchTimer.cancel();
            searchTimer.start();

            return true;
        }
    };

    private CountDownTimer searchTimer = new CountDownTimer(300, 300) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            String searchTxt = searchView.getQuery().toString();

            // Needs three or more characters, so a two-character query reaches the fragment only
            // when it is submitted.
            if (!TextUtils.isEmpty(searchTxt) && searchTxt.length() > 2)
                searchFor(searchTxt);
        }
    };

    /**
     * All filtering happens in the fragment; this activity only forwards the text.
     */
    private void searchFor(String query) {
        fragment.searchQuery(query);
    }

    @Override
    public void onResume() {
        super.onResume();

        getSupportActionBar().setTitle(R.string.title_clinic_list);
    }
}
