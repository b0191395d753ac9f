/*
 * Lists the neighbourhoods available for a city, hospital and clinic, and returns the one the user
 * taps to the calling activity. The caller supplies the three codes through startInstance. The
 * result stays RESULT_CANCELED until a tap sets RESULT_OK with the chosen model. The fetched list,
 * with an extra leading entry, lives in models, while filterModels is the list handed to the
 * adapter. Search rewrites filterModels in place and notifies the adapter, using a Turkish-aware,
 * accent-folding match on kurum_adi.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.NeighborhoodModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.NeighborhoodAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;

public class NeighborhoodSelectionActivity extends BaseActivity implements OnItemClickListener<NeighborhoodModel> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;
    private NeighborhoodAdapter adapter;
    private String cityCode, hospitalCode, clinicCode;
    /**
     * Key under which onClick returns the Parcels-wrapped NeighborhoodModel.
     */
    public static final String EXTRA_NEIGHBORHOOD = "extra_neighbor";

    private SearchView searchView;
    /**
     * Full fetched list plus the inserted first entry; it stays null until load succeeds, which
     * searchFor and clearSearch check for.
     */
    private List<NeighborhoodModel> models;
    /**
     * Given to the adapter as its list; searches clear and refill this same instance instead of
     * replacing it.
     */
    private List<NeighborhoodModel> filterModels = new ArrayList<>();

    /**
     * Opens the picker for a result; the three codes travel as string extras read back in init.
     */
    public static void startInstance(Activity activity, int requestCode, String cityCode, String hospitalCode, String clinicCode) {
        Intent intent = new Intent(activity, NeighborhoodSelectionActivity.class);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("hospitalCode", hospitalCode);
        intent.putExtra("clinicCode", clinicCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_list);
        ButterKnife.bind(this);
        init();
        load();
    }

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);
        // Set before anything else, so leaving without a tap reports a cancel.
        setResult(RESULT_CANCELED);

        cityCode = getIntent().getStringExtra("cityCode");
        hospitalCode = getIntent().getStringExtra("hospitalCode");
        clinicCode = getIntent().getStringExtra("clinicCode");

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void load() {
        AppointmentCalls.getNeighborhoods(this, cityCode, hospitalCode, clinicCode, new Callback<BaseAPIResponse<List<NeighborhoodModel>>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<List<NeighborhoodModel>>> call, Response<BaseAPIResponse<List<NeighborhoodModel>>> response) {
                if (ApiResponseHandler.with(NeighborhoodSelectionActivity.this).isSuccessful(response)) {
                    NeighborhoodSelectionActivity.this.models = response.body().responseResult.result;
                    // Inserts, at index 0, an entry built from R.string.semt_polikliniği_farketmez
                    // with value 0, so it always heads the list and is included in every reset by
                    // clearSearch.
                    NeighborhoodSelectionActivity.this.models.add(0, new NeighborhoodModel(getString(R.string.semt_polikliniği_farketmez), 0));
                    filterModels.addAll(models);
                    adapter = new NeighborhoodAdapter(NeighborhoodSelectionActivity.this, filterModels, NeighborhoodSelectionActivity.this);
                    recyclerView.setAdapter(adapter);
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<NeighborhoodModel>>> call, Throwable t) {
                ApiResponseHandler.with(NeighborhoodSelectionActivity.this)
                        .parseThrowable(toolbar, t);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(NeighborhoodModel model) {
        // Packs the tapped model, finishes the activity and ends the selection with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_NEIGHBORHOOD, Parcels.wrap(model));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(queryTextListener);
        // Closing the search view restores the full list.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                clearSearch();
                return false;
            }
        });
        return true;
    }


    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            if (!TextUtils.isEmpty(query)) {
                searchFor(query);
            } else {
                clearSearch();
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (TextUtils.isEmpty(newText)) {
                clearSearch();
            }

            // Same debounce as typing: each change restarts a 300 ms countdown, and submit
            // searches at once without the three-character minimum.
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
            String query = searchView.getQuery().toString();
            if (!TextUtils.isEmpty(query)) {
                // Debounced searches run only for queries of three or more characters.
                if (query.length() > 2) {
                    searchFor(query);
                }
            }
        }
    };

    private void searchFor(String query) {
        // Before load succeeds, models is null and a search does nothing.
        if (models != null && models.size() > 0) {
            filterModels.clear();
            for (NeighborhoodModel model : models) {
                // Both sides are normalised the same way, so the query "cankaya" matches a
                // kurum_adi of "Çankaya", and "ISTANBUL" matches "İstanbul".
                if (getClearedText(model.kurum_adi).contains(getClearedText(query))) {
                    filterModels.add(model);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void clearSearch() {
        if (models != null) {
            filterModels.clear();
            filterModels.addAll(models);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Trims, lower-cases with Turkish rules, and then maps ı, ş, ğ, ü, ö and ç to i, s, g, u, o
     * and c. For example, "IŞIK " becomes "ışık" and then "isik". The Turkish locale matters
     * because it lower-cases "I" to "ı", which the first replacement then turns into "i".
     */
    private String getClearedText(String text) {
        text = text.trim().toLowerCase(new Locale("tr", "TR"));
        text = text.replace("ı", "i");
        text = text.replace("ş", "s");
        text = text.replace("ğ", "g");
        text = text.replace("ü", "u");
        text = text.replace("ö", "o");
        text = text.replace("ç", "c");
        return text;
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().setTitle(R.string.title_neighborhood_list);
    }
}
