/*
 * Shows a searchable, sticky-header list of cities fetched from the server, then either returns
 * the chosen city to the caller or moves on to the appointment screen. onCreate binds the views,
 * init wires the adapter, click handling and layout manager, and load fills the adapter with the
 * parsed list. That list is also kept in baseListItems as the unfiltered source for search. Typed
 * text waits for a 300 ms countdown before filtering, while submitting filters at once. Clearing
 * or closing the search puts the full list back, and every clicked city is first recorded as a
 * favourite.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.ArrayList;
import java.util.List;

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
import tr.com.pelrino.fta.mhrs.ui.adapter.CityAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.util.AppointmentUtils;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.EmptyViewUtils;
import tr.com.pelrino.fta.mhrs.util.ListUtils;

public class CityListActivity extends BaseActivity {

    /**
     * Default mode when the intent carries no type extra. In this mode a click returns the city as
     * the activity result instead of opening the appointment screen.
     */
    public static final int TYPE_FOR_RESULT = 411;
    private static final String EXTRA_TYPE = "extra_type";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;

    /**
     * Key under which the picked city goes back to the caller, wrapped with Parcels.
     */
    public static final String EXTRA_CITY = "extra_city";

    private CityAdapter cityAdapter;

    //Parse members
    private List<BaseListItem> baseListItems;
    /**
     * Reused buffer for filter results: searchFor clears it instead of allocating a new list, then
     * refills the adapter from it.
     */
    private List<BaseListItem> searchItemList;

    //Search member
    private SearchView searchView;

    /**
     * Mode read from the launching intent and compared against TYPE_FOR_RESULT in the click
     * handler.
     */
    private int type;

    public static void startInstance(Context context, int type) {
        Intent intent = new Intent(context, CityListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Use this overload when the caller needs the city back; its onActivityResult receives the
     * city under EXTRA_CITY.
     */
    public static void startInstance(Activity context, int REQUEST_CODE, int type) {
        Intent intent = new Intent(context, CityListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_list);

        ButterKnife.bind(this);

        // init must run before load, because the network callback adds items to the adapter that
        // init creates.
        init();
        load();
    }

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);

        // Sets a result before any selection, so leaving with Back still gives the caller a result
        // code, with no data.
        setResult(0);

        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_FOR_RESULT);

        cityAdapter = new CityAdapter(this, new OnItemClickListener<CityModel>() {
            @Override
            public void onClick(CityModel item) {
                // The favourite is stored before the branch, so it happens in both modes.
                AppointmentUtils.addFavCity(CityListActivity.this, item);
                if (type == TYPE_FOR_RESULT) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_CITY, Parcels.wrap(item));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The type extra is read again here instead of taken from the type field, and
                    // with a different default.
                    AppointmentActivity.startInstance(CityListActivity.this,
                            getIntent().getIntExtra(EXTRA_TYPE, 711));
                }
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        recyclerView.setHasFixedSize(true);
        // The layout manager asks the adapter for its current items, so sticky headers follow
        // whichever list the adapter holds, filtered or full.
        StickyLayoutManager layoutManager = new StickyLayoutManager(this, new StickyHeaderHandler() {
            @Override public List<BaseListItem> getAdapterData() {
                return cityAdapter.getItems();
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cityAdapter);
    }

    private void load() {

        AppointmentCalls.getCityList(this, new Callback<BaseAPIResponse<List<CityModel>>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<List<CityModel>>> call, Response<BaseAPIResponse<List<CityModel>>> response) {

                if (ApiResponseHandler.with(CityListActivity.this).isSuccessful(response)) {
                    // The parsed list with headers is saved and shown only on success. The
                    // progress bar is hidden in every outcome, failures included.
                    baseListItems = ListUtils.parseCityListWithHeaders(CityListActivity.this, response.body().responseResult.result);
                    cityAdapter.addItems(baseListItems);
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<CityModel>>> call, Throwable t) {
                ApiResponseHandler.with(CityListActivity.this).parseThrowable(toolbar, t);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(String s) {
            // Submitting searches at once with no minimum length, unlike the debounced path. For
            // example, submitting "an" filters the list, while only typing "an" does not.
            if (!TextUtils.isEmpty(s)) {
                searchFor(s);
                DeviceUtils.hideIme(toolbar);
            } else {
                cityAdapter.clear();
                cityAdapter.addItems(baseListItems);
                containerEmptyList.setVisibility(View.GONE);
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // An empty query restores the full list at once. The timer is still restarted, but its
            // onFinish ignores empty text.
            if (TextUtils.isEmpty(s)) {
                cityAdapter.clear();
                cityAdapter.addItems(baseListItems);
                containerEmptyList.setVisibility(View.GONE);

            }

            // Cancelling and then starting restarts the 300 ms countdown on every keystroke, so a
            // search runs only after a pause in typing.
            searchTimer.cancel();
            searchTimer.start();

            return true;
        }
    };

    /**
     * The interval equals the total time, so onTick has no work to do and only onFinish matters.
     */
    private CountDownTimer searchTimer = new CountDownTimer(300, 300) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // searchView is assigned in onCreateOptionsMenu, which also attaches the only listener
            // that starts this timer.
            String searchTxt = searchView.getQuery().toString();

            // Needs at least three characters: "ank" triggers a search, "an" does not.
            if (!TextUtils.isEmpty(searchTxt) && searchTxt.length() > 2)
                searchFor(searchTxt);
        }
    };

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

        // Closing the search view restores the full list. Returning false lets the SearchView run
        // its default close behaviour.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                cityAdapter.clear();
                cityAdapter.addItems(baseListItems);
                return false;
            }
        });

        return true;
    }

    /**
     * Keeps only CityModel entries, so header rows drop out of the results, and matches any part
     * of the city name regardless of case. For example, "IST" matches a name containing "ist".
     */
    private void searchFor(String query) {
        if (searchItemList != null) {
            searchItemList.clear();
        } else {
            searchItemList = new ArrayList<>();
        }
        // If the list has not loaded yet, the result stays empty and the empty view is shown.
        if (baseListItems != null) {
            for (BaseListItem baseListItem : baseListItems) {
                if (baseListItem instanceof CityModel) {
                    if (((CityModel) baseListItem).cityName.toLowerCase().contains(query.toLowerCase())) {
                        searchItemList.add(baseListItem);
                    }
                }
            }
        }

        cityAdapter.clear();
        cityAdapter.addItems(searchItemList);
        if (cityAdapter.getItemCount() == 0) {
            EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu,
                getString(R.string.no_search_result));
        } else {
            containerEmptyList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume rather than once in onCreate.
        getSupportActionBar().setTitle(R.string.title_city_list);
    }
}
