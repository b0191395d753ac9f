/*
 * Shows a sectioned, searchable list of cities fetched from the appointment API and hands the
 * chosen city to login. onCreate binds views, sets up the adapter and sticky-header list in init,
 * then requests the cities. The response is turned into header and city items, kept in
 * baseListItems as the full list, and its first warning text is stored. Tapping a city whose gecti
 * flag is set shows that warning in a dialog linking to a store page; any other city passes its
 * code and name to the AuthLoginFragment instance and closes the screen. Search filters the full
 * list by city name, either on submit or after a 300 ms pause.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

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
import tr.com.pelrino.fta.mhrs.data.model.CityModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.CityAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.ui.fragment.AuthLoginFragment;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.ListUtils;

public class IlGecisActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private SearchView searchView;
    private CityAdapter adapter;
    /**
     * Buffer reused by searchFor: it is cleared and refilled on each search and then given to the
     * adapter.
     */
    private List<BaseListItem> searchItemList;
    /**
     * Full list with section headers from the last successful response; null until then. Every
     * reset of the search adds it back to the adapter.
     */
    private List<BaseListItem> baseListItems;
    /**
     * First entry of the response's warningList, shown as HTML in the redirect dialog; stays null
     * when that list is empty.
     */
    private String yonlendirmeUyarisi;
    /**
     * Kept for the Play Services check in isGmsAvailable.
     */
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_randevu_list);
        context = this;
        ButterKnife.bind(this);
        init();
        illeriGetir();
    }

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);

        adapter = new CityAdapter(this, new OnItemClickListener<CityModel>() {
            @Override
            public void onClick(CityModel model) {

                // Cities with gecti set keep the user on this screen and show the dialog; the
                // others go to the login fragment and close this activity.
                if (model.gecti) {
                    yonlendirmeUyarisiGoster();
                } else {
                    AuthLoginFragment.getInstance().setIlKodu(model.cityCode, model.cityName);
                    finish();
                }
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        // The handler reads the adapter's current items on each call, so sticky headers follow
        // whichever list is shown, full or filtered.
        StickyLayoutManager layoutManager = new StickyLayoutManager(this, new StickyHeaderHandler() {
            @Override
            public List<BaseListItem> getAdapterData() {
                return adapter.getItems();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void yonlendirmeUyarisiGoster() {
        // The dialog cannot be cancelled, so only OK closes it. OK opens the store listing through
        // the Play Store link when Play Services report SUCCESS, and through the appmarket scheme
        // otherwise.
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_title_info)
                .content(Html.fromHtml(yonlendirmeUyarisi))
                .positiveText(R.string.okay)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (isGmsAvailable()) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=tr.gov.saglik.MHRSMOBIL")));
                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("appmarket://details?id=tr.gov.saglik.MHRSMOBIL")));

                        }
                    }
                })
                .cancelable(false)
                .show();
    }


    private void illeriGetir() {
        // Failures go to ApiResponseHandler, which reports them against the toolbar.
        AppointmentCalls.ilGecisListesiGetir(this, new Callback<BaseAPIResponse<List<CityModel>>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<List<CityModel>>> call, Response<BaseAPIResponse<List<CityModel>>> response) {
                ilGecisListesiGetirDonus(response);
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<CityModel>>> call, Throwable throwable) {
                ApiResponseHandler.with(IlGecisActivity.this)
                        .parseThrowable(toolbar, throwable);
            }
        });
    }

    private void ilGecisListesiGetirDonus(Response<BaseAPIResponse<List<CityModel>>> response) {
        // Only responses that ApiResponseHandler accepts are used. The result is cast to a List of
        // CityModel, ListUtils adds the header items, and the items are added to the adapter
        // without clearing it first.
        if (ApiResponseHandler.with(this).isSuccessful(response)) {
            baseListItems = ListUtils.parseCityListWithHeadersIlGecis(this,(List<CityModel>) response.body().responseResult.result);
            adapter.addItems(baseListItems);

            if (response.body().warningList.size() > 0) {
                yonlendirmeUyarisi = response.body().warningList.get(0);
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(queryTextListener);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search puts the full list back into the adapter in place of any
                // filtered results.
                adapter.clear();
                adapter.addItems(baseListItems);
                return false;
            }
        });
        return true;
    }

    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // A non-empty submit filters at once and hides the keyboard; an empty submit restores
            // the full list.
            if (!TextUtils.isEmpty(query)) {
                searchFor(query);
                DeviceUtils.hideIme(toolbar);
            } else {
                adapter.clear();
                adapter.addItems(baseListItems);
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // An empty query restores the full list at once; any change restarts the 300 ms
            // debounce timer.
            if (TextUtils.isEmpty(query)) {
                adapter.clear();
                adapter.addItems(baseListItems);
            }
            searchTimer.cancel();
            searchTimer.start();
            return true;
        }
    };

    /**
     * Matches the query as a case-insensitive substring of cityName; "ank" keeps Ankara. Items
     * that are not CityModel, such as headers, are dropped, so results have no sections. A null
     * full list gives an empty result.
     */
    private void searchFor(String query) {

        if (searchItemList != null) searchItemList.clear();
        else searchItemList = new ArrayList<>();

        if (baseListItems != null) {
            //Tüm iller içinde dön ve ili bul filterleme yap
            for (BaseListItem listItem : baseListItems) {
                if (listItem instanceof CityModel) {
                    if (((CityModel) listItem).cityName.toLowerCase().contains(query.toLowerCase()))
                        searchItemList.add(listItem);
                }
            }
        }
        adapter.clear();
        adapter.addItems(searchItemList);
    }

    /**
     * Same debounce as on submit: after 300 ms without changes it searches the current query, but
     * only when it has at least three characters.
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
    public void onResume() {
        super.onResume();
        // Set in onResume so the city list title is applied again each time the screen comes back
        // to the foreground.
        getSupportActionBar().setTitle(R.string.title_city_list);
    }

    private boolean isGmsAvailable() {
        // True only when onCreate has set context and GoogleApiAvailability reports SUCCESS for
        // it.
        return (context != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS);
    }

}
