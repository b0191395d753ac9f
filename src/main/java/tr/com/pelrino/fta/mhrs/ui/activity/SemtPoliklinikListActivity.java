/*
 * Shows a searchable list of NeighborhoodBaseModel entries that the launching intent supplies,
 * filtered by kurum_adi as the user types. onCreate binds the views, init sets up the toolbar and
 * RecyclerView, and load unwraps the intent extra into hospitalModelList and copies it into
 * filterModels, the list given to SemtListAdapter. Every search clears and refills filterModels in
 * place and then calls notifyDataSetChanged; that field is never reassigned. Typing restarts a 300
 * ms timer that filters only queries longer than two characters, while a submit filters at once.
 * The toolbar back button clears the selection fields on the user model from AuthUtils before
 * closing.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.LoginResponseModel;
import tr.com.pelrino.fta.mhrs.data.model.NeighborhoodBaseModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.SemtListAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class SemtPoliklinikListActivity extends BaseActivity implements OnItemClickListener<NeighborhoodBaseModel>{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Full list from the intent, the source that searchFor filters and clearSearch restores; it
     * stays null until load runs, which both methods check.
     */
    private List<NeighborhoodBaseModel> hospitalModelList;
    private SemtListAdapter adapter;
    /**
     * Intent extra key under which the caller passes a Parcels-wrapped list of
     * NeighborhoodBaseModel; load reads it.
     */
    public static final String HOSPITAL_MODEL = "extra_hospital";
    private static final int REQUEST_CODE_PROFILE = 7124;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Assigned only in onCreateOptionsMenu; searchTimer reads its query, and the timer is only
     * started by the listener attached there.
     */
    private SearchView searchView;
    /**
     * Rows currently shown; the adapter is built over this list, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<NeighborhoodBaseModel> filterModels = new ArrayList<>();
    private Context context;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neighborhood);

        ButterKnife.bind(this);
        // Pull-to-refresh is turned off, so the layout's SwipeRefreshLayout does not react to
        // swipes on this screen.
        swipeRefresh.setEnabled(false);
        context = this;

        init();
        load();
    }

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.whiteColor));
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both steps act on the model held by AuthUtils rather than on this activity; the
                // semtToBackClinic flag is set only when chooseClinic is true and randevuSecimi
                // equals 2.
                modelReset();
                closeActivity();

                if(AuthUtils.getUserModel().chooseClinic && AuthUtils.getUserModel().randevuSecimi == 2)
                    AuthUtils.getUserModel().semtToBackClinic = true;
            }
        });
        // Makes RESULT_CANCELED the default result, so a caller waiting for a result gets it
        // unless a different result is set later.
        setResult(Activity.RESULT_CANCELED);

        // Vertical list with dividers; setHasFixedSize lets RecyclerView skip measuring itself
        // again when the adapter reports content changes.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    //Veriler resetleniyor
    private void modelReset() {
        LoginResponseModel model = AuthUtils.getUserModel();
        model.selectedNeighbor = "";
        model.hastaneAdiForSemt = "";
        model.hastaneKoduForSemt = "";
        model.semtKoduForSemt = null;
        model.semtAdiForSemt = null;
    }

    private void load() {
        // The caller must supply HOSPITAL_MODEL, because the addAll below needs a non-null list.
        hospitalModelList = Parcels.unwrap(getIntent().getParcelableExtra(HOSPITAL_MODEL));
        filterModels.clear();
        filterModels.addAll(hospitalModelList);
        adapter = new SemtListAdapter(this, filterModels, this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * A submit filters at once, or restores the full list for empty text; a text change restores
     * only on empty text and otherwise leaves the filtering to searchTimer.
     */
    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

        public boolean onQueryTextSubmit(String query) {

            if (!TextUtils.isEmpty(query)) {
                searchFor(query);
            } else {
                clearSearch();
            }
            return true;
        }

        public boolean onQueryTextChange(String newText) {
            if (TextUtils.isEmpty(newText)) {
                clearSearch();
            }
            // Cancelling and then starting restarts the countdown, so a burst of keystrokes gives
            // one search 300 ms after the last key; for example, three letters typed 100 ms apart
            // filter once, 300 ms after the third.
            searchTimer.cancel();
            searchTimer.start();
            return true;
        }
    };

    /**
     * Interval and total are both 300 ms, so all of the work happens in onFinish.
     */
    private CountDownTimer searchTimer = new CountDownTimer(300, 300) {

        public void onTick(long millisUntilFinished) {

        }

        public void onFinish() {
            String q = searchView.getQuery().toString();
            // Only queries of three or more characters filter here: "ist" runs searchFor, while
            // "is" leaves the current rows as they are; shorter text is still filtered on submit.
            if (!TextUtils.isEmpty(q) && q.length() > 2) {
                searchFor(q);
            }
        }
    };

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);


        // The search widget is the action view of the menu item, and its searchable info and
        // listeners are attached here, so search works only after the menu is built.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(queryTextListener);

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            // Closing the search restores the full list; returning false lets SearchView also run
            // its default close handling.
            @Override public boolean onClose() {
                clearSearch();
                return false;
            }
        });

        return true;
    }

    /**
     * Matching is a substring test after both sides pass through getClearedText: the query "Çan"
     * becomes "can" and matches a kurum_adi of "ÇANKAYA", which becomes "cankaya". A null or empty
     * source list leaves filterModels untouched.
     */
    private void searchFor(String query) {
        if (hospitalModelList == null || hospitalModelList.size() <= 0) {
            return;
        }
        filterModels.clear();
        for (NeighborhoodBaseModel model : hospitalModelList) {
            if (getClearedText(model.kurum_adi).contains(getClearedText(query))) {
                filterModels.add(model);
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void clearSearch() {
        if (hospitalModelList == null) {
            return;
        }
        filterModels.clear();
        filterModels.addAll(hospitalModelList);

        adapter.notifyDataSetChanged();
    }

    /**
     * Lowercasing with the Turkish locale turns "I" into dotless "ı" and "İ" into "i", and the
     * replace of "ı" then folds both to plain "i", so "ISTANBUL" becomes "istanbul". trim removes
     * only outer whitespace, so " ist " compares as "ist".
     */
    private String getClearedText(String value) {
        return value.trim()
                .toLowerCase(new Locale("tr", "TR"))
                .replace("ı", "i")
                .replace("ş", "s")
                .replace("ğ", "g")
                .replace("ü", "u")
                .replace("ö", "o")
                .replace("ç", "c");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is applied again each time the activity resumes.
        getSupportActionBar().setTitle(R.string.choose_neighbor);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(NeighborhoodBaseModel semtListModels) {
    }
}
