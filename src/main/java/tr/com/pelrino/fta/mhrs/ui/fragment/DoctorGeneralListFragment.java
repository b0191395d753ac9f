/*
 * Shows a searchable, paged list of doctors inside a BaseActivity host and opens a detail screen
 * when one is tapped. Submitting a non-empty query resets paging and calls loadSearch for page 1.
 * loadSearch cancels any earlier search request and fills the adapter from the response. Further
 * pages come through the infinite scroll listener while a query is set. The query string, the
 * current search call and the adapter are shared by these listeners, and clearing the query
 * cancels the pending call and empties the list. Views must be bound before init runs, and
 * onDestroyView cancels both calls before unbinding the views.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DoctorDetailActivtiy;
import tr.com.pelrino.fta.mhrs.ui.adapter.BaseListAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.ui.adapter.listener.InfiniteScrollListener;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.FavoriteUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class DoctorGeneralListFragment extends BaseFragment {
    /**
     * Set by casting getActivity(), so this fragment only works inside a BaseActivity, otherwise
     * onCreateView throws ClassCastException.
     */
    private BaseActivity host;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    View progressBar;

    @BindView(R.id.txtInfoTitle)
    TextView txtInfoTitle;

    @BindView(R.id.containerEmptyList)
    View containerEmptyList;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.searchView)
    SearchView searchView;

    @BindView(R.id.imageBulunamamaktadir)
    ImageView imageBulunamamaktadir;

    @BindView(R.id.searchKeyboard)
    EditText searchKeyboard;

    private Call<BaseAPIResponse<List<DoctorModel>>> call;
    /**
     * Kept so a new search or clearSearch can cancel the request still in flight, and its stale
     * result never reaches the adapter.
     */
    private Call<BaseAPIResponse<List<DoctorModel>>> searchCall;

    private BaseListAdapter adapter;
    private InfiniteScrollListener scrollListener;

    private Unbinder unbinder;

    private List<DoctorModel> doctorModels = new ArrayList<>();
    /**
     * Holds only the most recent page returned by a search, not the accumulated list, which lives
     * in the adapter.
     */
    private List<DoctorModel> doctorSearchList;

    /**
     * Null before the first search and empty after clearSearch; TextUtils.isEmpty treats both as
     * no active search.
     */
    private String searchQuery;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_basic_list_search, container, false);
        // Binding must come before init, because init reads the bound views.
        unbinder = ButterKnife.bind(this, view);

        // Assigned before init because init uses host for prefs, drawables, the adapter and the
        // layout manager.
        host = (BaseActivity) getActivity();

        init();

        // Puts the list into an idle state before any search: no spinner, no pending load, and the
        // empty-list container showing.
        progressBar.setVisibility(View.GONE);
        adapter.dataFinishedLoading();
        scrollListener.setLoading(false);
        containerEmptyList.setVisibility(View.VISIBLE);


        return view;
    }

    private void init() {

        // A language code of "tr" in any letter case picks the first drawable; every other code,
        // including an unknown one, gets the _en drawable.
        if (PrefsUtils.getInstance(host).getLangCode().equalsIgnoreCase("tr")) {
            this.imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir));
        } else {
            this.imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir_en));

        }

        searchView.setQueryHint(getString(R.string.hint_query_search_doctor));
        // Shows the search field expanded and focused-ready instead of as a collapsed icon.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(queryTextListener);
        swipeRefresh.setEnabled(false);

        // Tapping a row wraps the clicked item with Parcels and passes it to DoctorDetailActivtiy
        // under the key "extra_doctor".
        adapter = new BaseListAdapter(host, true, new OnItemClickListener<BaseListItem>() {
            @Override
            public void onClick(BaseListItem item) {
                Intent intent = new Intent(host, DoctorDetailActivtiy.class);
                intent.putExtra("extra_doctor", Parcels.wrap(item));
                startActivity(intent);
            }
        });
        adapter.setHasStableIds(true);
        LinearLayoutManager manager = new LinearLayoutManager(host);

        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        scrollListener = new InfiniteScrollListener(manager) {
            @Override
            public void onLoadMore(int page) {
                // Paging only fetches while a search query is set; with none, the list is cleared
                // instead of loading.
                if (TextUtils.isEmpty(searchQuery)) {
                    adapter.clear();


                } else {
                    // Scroll pages are appended, so clearList is false here, unlike the first page
                    // requested by searchQuery.
                    loadSearch(page, false);
                }

            }
        };

        recyclerView.addOnScrollListener(scrollListener);

    }


    private void load(int page, final boolean clearList) {
        adapter.dataStartedLoading();

        call = AppointmentCalls.getDoctors(host,
                AuthUtils.getUserModel().token,
                page,
                new Callback<BaseAPIResponse<List<DoctorModel>>>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse<List<DoctorModel>>> call, retrofit2.Response<BaseAPIResponse<List<DoctorModel>>> response) {
                        if (isAdded()) {
                            adapter.dataFinishedLoading();
                            if (clearList) {
                                adapter.clear();
                            }
                            if (ApiResponseHandler.with(host)
                                    .isSuccessful(response)) {

                                doctorModels = response.body().responseResult.result;
                                FavoriteUtils.processDocList(host, doctorModels);
                                if (!doctorModels.isEmpty()) {
                                    adapter.addItems(doctorModels);
                                    containerEmptyList.setVisibility(View.GONE);

                                }

                            }

                            if (adapter.getDataItemCount() == 0) {
                                txtInfoTitle.setText(getString(R.string.no_doctor_found));
                                AnimUtils.basicFadeIn(containerEmptyList);

                            }

                            progressBar.setVisibility(View.GONE);
                            scrollListener.setLoading(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseAPIResponse<List<DoctorModel>>> call, Throwable t) {

                        if (!call.isCanceled() && isAdded()) {
                            ApiResponseHandler.with(host)
                                    .parseThrowable(recyclerView, t);

                            progressBar.setVisibility(View.GONE);
                            adapter.dataFinishedLoading();
                            scrollListener.setLoading(false);
                        }
                    }
                });
    }


    private void loadSearch(int page, final boolean clearList) {
        adapter.dataStartedLoading();

        // Cancelling the previous call lets only the latest query deliver results; the cancelled
        // call's onFailure is skipped by its isCanceled check.
        if (searchCall != null) {
            searchCall.cancel();
        }
        searchCall = AppointmentCalls.getDoctors(host,
                AuthUtils.getUserModel().getToken(),
                searchQuery,
                page,
                new Callback<BaseAPIResponse<List<DoctorModel>>>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse<List<DoctorModel>>> call, retrofit2.Response<BaseAPIResponse<List<DoctorModel>>> response) {
                        // Runs before the isAdded check, so the adapter's loading state ends even
                        // if the fragment has left its activity.
                        adapter.dataFinishedLoading();

                        if (isAdded()) {

                            // The list is cleared only after the response arrives, so the old rows
                            // stay visible until the new page replaces them.
                            if (clearList) {
                                adapter.clear();
                            }
                            if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                doctorSearchList = response.body().responseResult.result;


                                FavoriteUtils.processDocList(host, doctorSearchList);

                                if (!doctorSearchList.isEmpty()) {
                                    adapter.addItems(doctorSearchList);
                                    containerEmptyList.setVisibility(View.GONE);

                                }

                                // The no-results message shows only after a successful response; a
                                // failed response leaves the container as it was.
                                if (adapter.getDataItemCount() == 0) {
                                    txtInfoTitle.setText(getString(R.string.no_search_result));
                                    AnimUtils.basicFadeIn(containerEmptyList);
                                }

                            }

                            progressBar.setVisibility(View.GONE);
                            scrollListener.setLoading(false);

                        }

                    }


                    @Override
                    public void onFailure(Call<BaseAPIResponse<List<DoctorModel>>> call, Throwable t) {
                        // A cancelled call also ends up here, so it is ignored to avoid showing an
                        // error for a search the user replaced or cleared.
                        if (!call.isCanceled() && isAdded()) {
                            ApiResponseHandler.with(host)
                                    .parseThrowable(recyclerView, t);

                            progressBar.setVisibility(View.GONE);
                            adapter.dataFinishedLoading();
                            scrollListener.setLoading(false);

                        }
                    }
                });
    }


    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // An empty submit counts as clearing the search rather than searching for nothing.
            if (!TextUtils.isEmpty(query)) {
                searchQuery(query);
                DeviceUtils.hideIme(recyclerView);
            } else {
                clearSearch();
            }

            // Returning true tells SearchView the event was handled here.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Emptying the box clears results at once, without waiting for the timer.
            if (TextUtils.isEmpty(newText)) {
                clearSearch();
            }
            // Restarting on every keystroke means onFinish runs only after 300 ms without typing,
            // e.g. keys at 0, 100 and 250 ms fire once at 550 ms.
            searchTimer.cancel();
            searchTimer.start();
            return true;
        }
    };

    /**
     * One 300 ms run whose tick interval equals its length, so only onFinish matters.
     */
    private CountDownTimer searchTimer = new CountDownTimer(300, 300) {
        @Override
        public void onTick(long millisUntilFinished) {
            //no need for behaviour onTick
        }

        @Override
        public void onFinish() {
            // The timer can finish after the fragment is detached, when the bound views may
            // already be null.
            if (isAdded()) {

                searchKeyboard.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        String searchText = searchView.getQuery().toString();

                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // Requires at least 3 characters: "ab" is ignored and false lets the
                            // editor handle the action itself, while "abc" starts a search.
                            if (!TextUtils.isEmpty(searchText) && searchText.length() > 2) {

                                searchQuery(searchText);

                                return true;
                            }

                        }


                        return false;
                    }
                });

            }

        }
    };


    public void searchQuery(String searchQuery) {
        // Stored first because loadSearch and the scroll listener read this field, not the
        // parameter.
        this.searchQuery = searchQuery;

        adapter.clear();
        // Resets the scroll listener's page count so later scrolling continues from page 1 of the
        // new query.
        scrollListener.setCurrentPage(1);
        // INVISIBLE keeps the container's layout space while the spinner shows during the
        // first-page load.
        containerEmptyList.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        loadSearch(1, true);

    }

    public void clearSearch() {
        // Setting an empty string makes the scroll listener's onLoadMore take its clear branch
        // instead of fetching.
        this.searchQuery = "";
        if (searchCall != null) {
            searchCall.cancel();
        }
        progressBar.setVisibility(View.GONE);
        // Resets both loading flags by hand, because the cancelled call's callback will not do it.
        adapter.dataFinishedLoading();
        scrollListener.setLoading(false);
        scrollListener.setCurrentPage(1);
        adapter.clear();
        containerEmptyList.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        host.getSupportActionBar().setTitle(R.string.title_doctors);
        DeviceUtils.hideIme(recyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both calls are cancelled before unbinding, so no callback runs against views that are
        // about to be nulled.
        if (call != null) {
            call.cancel();
        }

        if (searchCall != null) {
            searchCall.cancel();
        }

        unbinder.unbind();
    }
}
