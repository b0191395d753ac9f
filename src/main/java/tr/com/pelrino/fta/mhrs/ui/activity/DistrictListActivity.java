/*
 * Lists the districts of the city given in EXTRA_CITY, with sticky section headers, fetched once
 * from the server by load. In TYPE_FOR_RESULT mode, tapping an item returns its id under
 * EXTRA_DISTRICT with RESULT_OK. The full parsed list stays in baseListItems, while the adapter
 * shows either that list or the filtered copy in searchItemList. Typing in the toolbar search view
 * restarts a 300 ms timer whose finish filters by title once the query has more than two
 * characters. Submitting filters at once, and clearing or closing the search restores the full
 * list.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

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
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.BaseListItem;
import tr.com.pelrino.fta.mhrs.data.model.DistrictModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.BaseListAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.EmptyViewUtils;
import tr.com.pelrino.fta.mhrs.util.ListUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class DistrictListActivity extends BaseActivity {

    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_CITY = "extra_city";
    public static final String EXTRA_DISTRICT = "extra_district";

    public static final int TYPE_FOR_RESULT = 411;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.containerEmptyList)
    View containerEmptyList;

    private BaseListAdapter baseListAdapter;
    private int type;
    /**
     * Full list from the server, section headers included; it stays null until a successful
     * response.
     */
    private List<BaseListItem> baseListItems;
    private List<BaseListItem> searchItemList;
    private SearchView searchView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_list);

        ButterKnife.bind(this);
        init();
        load();
    }

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);

        // Leaving without tapping an item reports RESULT_CANCELED, with the incoming intent as the
        // data.
        setResult(RESULT_CANCELED, getIntent());

        // A missing EXTRA_TYPE defaults to TYPE_FOR_RESULT, and any other type makes taps do
        // nothing.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_FOR_RESULT);

        baseListAdapter = new BaseListAdapter(this, false, new OnItemClickListener<BaseListItem>() {
            @Override
            public void onClick(BaseListItem item) {
                if (type == TYPE_FOR_RESULT) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_DISTRICT, item.getId());

                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);

        // The sticky headers are computed from the adapter's current items, so they follow
        // whichever list, full or filtered, is shown.
        StickyLayoutManager layoutManager = new StickyLayoutManager(this, new StickyHeaderHandler() {
            @Override
            public List<BaseListItem> getAdapterData() {
                return baseListAdapter.getItems();
            }
        });

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(baseListAdapter);
    }

    private void load() {

        AppointmentCalls.getDistrictForCity(this,
                AuthUtils.getUserModel().getToken(), getIntent().getStringExtra(EXTRA_CITY),
                new Callback<BaseAPIResponse<List<DistrictModel>>>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse<List<DistrictModel>>> call, Response<BaseAPIResponse<List<DistrictModel>>> response) {
                        if (ApiResponseHandler.with(DistrictListActivity.this).isSuccessful(response)) {
                            // The whole list is built here once; searches filter this copy instead
                            // of calling the server again.
                            baseListItems = ListUtils.parseListWithHeaders(response.body().responseResult.result);

                            baseListAdapter.addItems(baseListItems);
                        }
                        // The progress bar is hidden after every response, successful or not; on
                        // failure baseListItems stays null.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<BaseAPIResponse<List<DistrictModel>>> call, Throwable t) {
                        ApiResponseHandler.with(DistrictListActivity.this).parseThrowable(toolbar, t);
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(queryTextListener);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                baseListAdapter.clear();
                baseListAdapter.addItems(baseListItems);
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
                DeviceUtils.hideIme(toolbar);
            } else {
                baseListAdapter.clear();
                baseListAdapter.addItems(baseListItems);
                containerEmptyList.setVisibility(View.GONE);
            }

            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // An empty query restores the full list at once; the timer still restarts, but its
            // finish ignores short queries.
            if (TextUtils.isEmpty(query)) {
                baseListAdapter.clear();
                baseListAdapter.addItems(baseListItems);
                containerEmptyList.setVisibility(View.GONE);
            }

            // Cancel then start acts as a debounce: the search runs 300 ms after the last change,
            // so typing three letters quickly produces one search.
            searchTimer.cancel();
            searchTimer.start();
            return true;
        }
    };

    private CountDownTimer searchTimer = new CountDownTimer(300, 300) {
        @Override
        public void onTick(long millis) {

        }

        @Override
        public void onFinish() {
            String query = searchView.getQuery().toString();
            // Queries of one or two characters are not searched on change, so "an" waits for a
            // third letter; submit has no such limit.
            if( !TextUtils.isEmpty(query) && query.length() > 2) {
                searchFor(query);
            }
        }
    };

    private void searchFor(String query) {
        // The timer can fire after the activity starts finishing, so the search is skipped then.
        if (!isFinishing()) {

            // The result list is reused across searches and created only on the first one.
            if (searchItemList != null) {
                searchItemList.clear();
            } else {
                searchItemList = new ArrayList<>();
            }

            if (baseListItems != null && !baseListItems.isEmpty()) {
                for (BaseListItem item : baseListItems) {
                    if (item != null) {
                        // Section headers are left out, so search results show as a flat list
                        // without headers.
                        if (!item.isSectionHeader()) {
                            // Matching is a case-insensitive substring test with the query
                            // trimmed; for example "kent" matches "Yenikent".
                            if (item.getTitle().toUpperCase().contains(query.toUpperCase().trim())) {
                                searchItemList.add(item);
                            }
                        }
                    }
                }
            }

            baseListAdapter.clear();
            baseListAdapter.addItems(searchItemList);

            // With no matches, the empty view is shown with a no-result message; otherwise it is
            // hidden.
            if (baseListAdapter.getItemCount() == 0) {
                EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
            } else {
                containerEmptyList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The toolbar title is set on every resume.
        getSupportActionBar().setTitle(R.string.title_district_list);
    }
}
