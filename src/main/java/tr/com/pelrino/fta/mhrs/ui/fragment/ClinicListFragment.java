/*
 * Shows a paged clinic list for the chosen city and hospital, with a search mode that swaps the
 * paging source. onCreateView binds the views and runs init, which builds the adapter, the scroll
 * listener and the divider. It then fetches page 1 through load, unless the host is a
 * SearchActivity, which shows a prompt to type instead. load appends each page to clinicList,
 * regroups the whole list with headers and refills the adapter. searchQuery and clearSearch switch
 * the NestedScrollView's scroll listener between loadSearch and load paging, and onDestroyView
 * cancels both calls and clears the lists.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import tr.com.pelrino.fta.mhrs.data.model.ClinicModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AppDatePriorActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppGeneralActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppointmentActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.SearchActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.BaseListAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.ui.adapter.listener.InfiniteParentScrollListener;
import tr.com.pelrino.fta.mhrs.util.EmptyViewUtils;
import tr.com.pelrino.fta.mhrs.util.ListUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class ClinicListFragment extends BaseAppointmentFragment {
    /**
     * Ids sent with every clinic request. They are set in initIds, and load may overwrite
     * hospitalId from the user's semtKoduForSemt.
     */
    private String cityId;
    private String hospitalId;
    /**
     * Activity cast in onCreateView; a host that is not a BaseActivity makes that cast throw.
     */
    private BaseActivity host;
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Accumulates every loaded page, plus an optional leading 'all clinics' entry with id "0"
     * added in init.
     */
    private List<BaseListItem> clinicList = new ArrayList<>();
    /**
     * clinicList regrouped with headers. It is rebuilt from the whole accumulated list on each
     * page, and clearSearch restores it into the adapter.
     */
    private List<BaseListItem> clinicWithHeaderList = new ArrayList<>();
    /**
     * Headered result of the latest search page only; each page replaces it rather than adding to
     * it.
     */
    private List<BaseListItem> clinicSearchList = new ArrayList<>();
    private BaseListAdapter adapter;
    private String searchQuery;
    /**
     * Paging listener for the normal list; clearSearch reinstalls it after searchQuery has
     * replaced it with a search listener.
     */
    private InfiniteParentScrollListener scrollListener;
    /**
     * The pending page request and the pending search request, kept so they can be cancelled.
     */
    private Call<BaseAPIResponse<List<ClinicModel>>> call;
    private Call<BaseAPIResponse<List<ClinicModel>>> searchCall;
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;
    /**
     * External selection callback; when set, it takes precedence over routing the click to
     * AppointmentActivity.clinicSelected.
     */
    private OnItemClickListener<ClinicModel> onItemClickListener;
    private DividerItemDecoration dividerDecorator;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read from the "extra_clinic" argument. It forces the 'all clinics' entry and selects the
     * two-argument header parsing in load.
     */
    private boolean isAllClinicsActive;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_nested_list, container, false);
        unbinder = ButterKnife.bind(this, result);
        // host must be set before init, since the adapter, the layout manager and the divider are
        // all built from it.
        host = ((BaseActivity) getActivity());
        init();
        // In a SearchActivity nothing is fetched until a query arrives; the empty view serves as a
        // prompt to type.
        if (!(host instanceof SearchActivity)) {
            load(1);
        } else {
            EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.write_to_make_search));
        }
        return result;
    }

    private void init() {
        if (getArguments() != null) {
            // Missing arguments leave the flag false.
            isAllClinicsActive = getArguments().getBoolean("extra_clinic", false);
        }

        // Ids must be resolved before any load call reads them.
        initIds();
        adapter = new BaseListAdapter(host, true, new OnItemClickListener<BaseListItem>() {
            @Override
            public void onClick(BaseListItem item) {
                // An external listener wins; otherwise only an AppointmentActivity host reacts,
                // and other hosts ignore the click.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(((ClinicModel) item));
                } else if (host instanceof AppointmentActivity) {
                    ((AppointmentActivity) host).clinicSelected((ClinicModel) item);
                }
            }
        });

        adapter.setHasStableIds(true);

        // The entry with id "0" is added past the first appointment step, when the argument asks
        // for it, or when the general reservation already has a hospital. load uses the same
        // condition, negated, to pick the header parsing.
        if (AppointmentActivity.currentStepIndex != 0 || isAllClinicsActive || (AppGeneralActivity.reservationModel != null && AppGeneralActivity.reservationModel.hospital != null)) {
            clinicList.add(new ClinicModel("0", getString(R.string.all_clinics)));
        }

        linearLayoutManager = new LinearLayoutManager(host);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Scrolling is left to the surrounding NestedScrollView, which is why paging is driven by
        // a scroll listener on that view rather than on the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setClipToPadding(false);

        // InfiniteParentScrollListener supplies the page number, and each page it reports is
        // passed to load, which appends it to clinicList.
        scrollListener = new InfiniteParentScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                load(page);
            }
        };
        nestedScrollView.setOnScrollChangeListener(scrollListener);
        adapter.clear();

        // The divider is created here but attached only once data arrives.
        dividerDecorator = new DividerItemDecoration(host, LinearLayoutManager.VERTICAL);
        dividerDecorator.setDrawable(ContextCompat.getDrawable(host, R.drawable.divider_horizontal));
    }

    private void load(int currentPage) {
        // Clears the user's 'all clinics' code and name each time a page is requested.
        AuthUtils.getUserModel().tumKlinikKodu = null;
        AuthUtils.getUserModel().tumKlinikAdi = null;

        // A stored semtKoduForSemt overrides the hospital id from initIds; for example, a value of
        // 34 makes the request send hospitalId "34".
        if (AuthUtils.getUserModel().semtKoduForSemt != null) {
            hospitalId = String.valueOf(AuthUtils.getUserModel().semtKoduForSemt);
        }

        // Both callbacks end the loading state, except for a cancelled failure or a detached
        // fragment.
        adapter.dataStartedLoading();

        call = AppointmentCalls.getClinicsForHospital(host, AuthUtils.getUserModel().token, cityId, hospitalId, currentPage, new Callback<BaseAPIResponse<List<ClinicModel>>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<List<ClinicModel>>> call, Response<BaseAPIResponse<List<ClinicModel>>> response) {
                // Responses that arrive after the fragment is detached are dropped, since
                // getString needs an attached fragment.
                if (isAdded()) {
                    adapter.dataFinishedLoading();

                    if (ApiResponseHandler.with(host).isSuccessful(response)) {
                        // Pages accumulate: page 2's clinics are appended after page 1's, so the
                        // header list is rebuilt from everything loaded so far.
                        clinicList.addAll(response.body().responseResult.result);

                        // This is the init condition inverted: when no 'all clinics' entry was
                        // added, the one-argument parsing is used, otherwise the variant with 1.
                        if (AppointmentActivity.currentStepIndex == 0 && !isAllClinicsActive && !(AppGeneralActivity.reservationModel != null && AppGeneralActivity.reservationModel.hospital != null)) {
                            clinicWithHeaderList = ListUtils.parseListWithHeaders(clinicList);
                        } else {
                            clinicWithHeaderList = ListUtils.parseListWithHeaders(clinicList, 1);
                        }

                        if (!clinicList.isEmpty()) {
                            // Clearing and then adding replaces the whole display with the
                            // regrouped list, rather than appending only the new page.
                            adapter.clear();
                            adapter.addItems(clinicWithHeaderList);
                            containerEmptyList.setVisibility(View.GONE);

                            // Removing before adding keeps a single divider decoration, even
                            // though this runs for every page.
                            recyclerView.removeItemDecoration(dividerDecorator);
                            recyclerView.addItemDecoration(dividerDecorator);
                        }
                    }
                    // Checked even after an unsuccessful response, so a failed first page also
                    // shows the no-result view.
                    if (adapter.getDataItemCount() == 0) {
                        EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<ClinicModel>>> call, Throwable t) {
                // Cancelled calls, such as those cancelled in onDestroyView, report no error and
                // leave the adapter state alone.
                if (!call.isCanceled()) { //Ignore if request was cancelled request
                    if (isAdded()) {
                        ApiResponseHandler.with(host).parseThrowable(recyclerView, t);
                        progressBar.setVisibility(View.GONE);
                        adapter.dataFinishedLoading();
                    }
                }
            }
        });
    }

    private void initIds() {
        // AppointmentActivity's model wins when set; the general model is used only when it is
        // null.
        if (AppGeneralActivity.reservationModel != null || AppointmentActivity.reservationModel != null) {
            // For the AppointmentActivity model, a missing city gives "0".
            cityId = AppointmentActivity.reservationModel == null ? AppGeneralActivity.reservationModel.city.getId() : AppointmentActivity.reservationModel.city == null ? "0" : AppointmentActivity.reservationModel.city.getId();
            // Hospital id order: the neighborhood code first, then (AppointmentActivity only) the
            // hospital's selectedNeighbor code, then the hospital id, otherwise "0".
            hospitalId = AppointmentActivity.reservationModel == null ? AppGeneralActivity.reservationModel.neighborhood != null ? AppGeneralActivity.reservationModel.neighborhood.getCode() : AppGeneralActivity.reservationModel.hospital == null ? "0" : AppGeneralActivity.reservationModel.hospital.getId() : AppointmentActivity.reservationModel.neighborhood != null ? AppointmentActivity.reservationModel.neighborhood.getCode() : (AppointmentActivity.reservationModel.hospital != null && AppointmentActivity.reservationModel.hospital.selectedNeighbor != null) ? AppointmentActivity.reservationModel.hospital.selectedNeighbor.getCode() : AppointmentActivity.reservationModel.hospital == null ? "0" : AppointmentActivity.reservationModel.hospital.getId();
        }

        // Runs after the block above, so a date-priority reservation overrides both ids.
        if (AppDatePriorActivity.reservationModel != null) {
            String hospitalIdVal = "";
            if (getArguments() != null && getArguments().containsKey("extra_hospital")) {
                hospitalIdVal = getArguments().getString("extra_hospital");
            }

            // An absent or empty "extra_hospital" argument means hospital "0".
            if (TextUtils.isEmpty(hospitalIdVal)) {
                hospitalId = "0";
            } else {
                hospitalId = hospitalIdVal;
            }

            cityId = AppDatePriorActivity.reservationModel.city.getId();
        }
    }

    private void loadSearch(int currentPage) {
        // Exceptions from dataStartedLoading are swallowed, so the search request is still
        // attempted.
        try {
            adapter.dataStartedLoading();
        } catch (Exception e) {
        }

        // Reads the userModel field directly; when it is null, no search request is sent.
        if (AuthUtils.userModel != null) {
            searchCall = AppointmentCalls.getClinicsForHospitalAndQuery(host, AuthUtils.getUserModel().token, cityId, hospitalId, searchQuery, currentPage, new Callback<BaseAPIResponse<List<ClinicModel>>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<List<ClinicModel>>> call, Response<BaseAPIResponse<List<ClinicModel>>> response) {
                    if (isAdded()) {
                        adapter.dataFinishedLoading();

                        if (ApiResponseHandler.with(host).isSuccessful(response)) {
                            // Each search page replaces clinicSearchList, but its items are
                            // appended to the adapter, so paged results accumulate on screen.
                            clinicSearchList = ListUtils.parseListWithHeaders(response.body().responseResult.result);

                            if (!clinicSearchList.isEmpty()) {
                                adapter.addItems(clinicSearchList);
                                containerEmptyList.setVisibility(View.GONE);
                                recyclerView.removeItemDecoration(dividerDecorator);
                                recyclerView.addItemDecoration(dividerDecorator);
                            }

                            // Unlike in load, the empty check runs only for successful responses.
                            if (adapter.getDataItemCount() == 0) {
                                EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                            }
                        }

                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<List<ClinicModel>>> call, Throwable t) {
                    if (!call.isCanceled()) { //Ignore if request was cancelled request
                        if (isAdded()) {
                            ApiResponseHandler.with(host).parseThrowable(recyclerView, t);
                            progressBar.setVisibility(View.GONE);
                            adapter.dataFinishedLoading();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void searchQuery(String query) {
        this.searchQuery = query;
        // The null checks let this be called before the view exists.
        if (adapter != null) {
            adapter.clear();
        }
        // A fresh search listener replaces the normal paging one, so further scrolling loads
        // search pages; the scrollListener field is kept for clearSearch.
        InfiniteParentScrollListener scrollListener = new InfiniteParentScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                loadSearch(page);
            }
        };
        if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(scrollListener);
        }
        // Cancelling the previous search keeps its late results from mixing into the new one; its
        // onFailure sees isCanceled and does nothing.
        if (searchCall != null) {
            searchCall.cancel();
        }
        loadSearch(1);
    }

    @Override
    public void clearSearch() {
        // Restores the full list already loaded from clinicWithHeaderList without a new request,
        // and puts back the normal paging listener.
        if (isAdded()) {
            searchQuery = "";
            if (searchCall != null) {
                searchCall.cancel();
            }
            if (adapter != null) {
                adapter.clear();
                adapter.addItems(clinicWithHeaderList);
            }
            containerEmptyList.setVisibility(View.GONE);
            nestedScrollView.setOnScrollChangeListener(scrollListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released first; then both pending requests are cancelled, so their callbacks
        // take the cancelled path.
        unbinder.unbind();
        if (call != null) {
            call.cancel();
        }
        if (searchCall != null) {
            searchCall.cancel();
        }
        // Lists are emptied so that a recreated view starts paging into an empty clinicList, and
        // init can add the 'all clinics' entry again.
        this.clinicList.clear();
        this.clinicWithHeaderList.clear();
        this.clinicSearchList.clear();
    }

    /**
     * Set this to route selections away from the host activity.
     */
    public void setOnSelectListener(OnItemClickListener<ClinicModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Changes only the city id; hospitalId stays as initIds or load left it, and page 1 is
     * requested again.
     */
    public void onCityChanged(CityModel city) {
        this.cityId = city.getId();
        adapter.clear();
        load(1);
    }
}
