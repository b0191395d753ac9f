/*
 * Searches clinics, hospitals and doctors from a single search box and shows each result list as a
 * tab of a ViewPager. onCreate binds the views with ButterKnife, sets up the toolbar and calls
 * init. init configures the search box, creates the three list fragments, connects item clicks to
 * detail screens and attaches the fragments to the pager and tabs. The query listener sends a
 * submitted query to all three fragments together, and clears all three when the query is too
 * short or has been emptied.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.parceler.Parcels;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.ClinicModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.PagerAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.ui.fragment.ClinicListFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.DoctorListFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.HospitalListFragment;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;

public class SearchActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through SearchActivity_ViewBinding; these fields are
     * null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.searchView)
    SearchView searchView;

    /**
     * Created in init and called by queryListener; the listener only fires on user input, which
     * comes after init has set them.
     */
    private ClinicListFragment clinicListFragment;
    private HospitalListFragment hospitalListFragment;
    private DoctorListFragment doctorListFragment;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        CommonUtils.setupToolbar(this, toolbar);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.activity_search);

        init();

        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returning false lets the touch go on after the keyboard is hidden.
                return false;
            }
        });
    }

    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(String s) {

            // Reads the text from the view rather than from the callback argument; at least three
            // characters are needed, so "ab" clears every list while "abc" searches all three.
            String query = searchView.getQuery().toString();
            if (!TextUtils.isEmpty(query) && query.length() > 2) {
                clinicListFragment.searchQuery(query);
                hospitalListFragment.searchQuery(query);
                doctorListFragment.searchQuery(query);
                DeviceUtils.hideIme(toolbar);
            } else {
                clinicListFragment.clearSearch();
                hospitalListFragment.clearSearch();
                doctorListFragment.clearSearch();
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {

            // Only an emptied box clears the lists; typing alone never starts a search, only
            // submitting does.
            if (TextUtils.isEmpty(s)) {
                clinicListFragment.clearSearch();
                hospitalListFragment.clearSearch();
                doctorListFragment.clearSearch();
            }


            return true;
        }
    };

    private void init() {

        searchView.setQueryHint(getString(R.string.main_search_hint));
        // Opens expanded and stays that way, so the text field shows at once, and showIme below
        // raises the keyboard when the screen opens.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(queryListener);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        final PagerAdapter mPagerAdapter = new PagerAdapter(getFragmentManager());


        clinicListFragment = new ClinicListFragment();
        hospitalListFragment = new HospitalListFragment();
        doctorListFragment = new DoctorListFragment();
        doctorListFragment.setType(134);

        // Doctor and clinic picks open detail screens with the model wrapped by Parcels under
        // "extra_doctor" or "extra_clinic"; no selection listener is set for hospitals here.
        doctorListFragment.setOnSelectListener(new OnItemClickListener<DoctorModel>() {
            @Override
            public void onClick(DoctorModel model) {
                Intent intent = new Intent(SearchActivity.this, DoctorDetailActivtiy.class);
                intent.putExtra("extra_doctor", Parcels.wrap(model));
                startActivity(intent);
            }
        });

        clinicListFragment.setOnSelectListener(new OnItemClickListener<ClinicModel>() {
            @Override
            public void onClick(ClinicModel model) {
                Intent intent = new Intent(SearchActivity.this, AppGeneralActivity.class);
                intent.putExtra("extra_clinic", Parcels.wrap(model));
                startActivity(intent);
            }
        });


        DeviceUtils.showIme(toolbar);
        // Tabs appear in the order they are added: clinic, hospital, doctor.
        mPagerAdapter.addFragment(clinicListFragment, getString(R.string.tab_title_clinic));
        mPagerAdapter.addFragment(hospitalListFragment, getString(R.string.tab_title_hospital));
        mPagerAdapter.addFragment(doctorListFragment, getString(R.string.tab_title_doctor));
        viewPager.setPageMargin(DeviceUtils.convertDipToPixels(this, 24));
        viewPager.setAdapter(mPagerAdapter);
        // Keeps all three pages alive, so none is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // Called after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);


    }
}
