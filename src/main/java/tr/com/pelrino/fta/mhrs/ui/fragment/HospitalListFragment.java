/*
 * Shows a paged list of hospitals in a RecyclerView that scrolls inside a NestedScrollView,
 * fetched over Retrofit for a city and clinic taken from static reservation models or from the
 * signed-in user model. Four modes share one adapter: the plain city list, a text search, a
 * distance filter that uses the device location, and a district filter picked in
 * DistrictListActivity. Switching mode clears the adapter and installs that mode's infinite-scroll
 * listener, which asks for the next page only while the last one came back full at 20 items. Each
 * mode keeps its own Call and result list, and every callback checks isAdded before touching
 * views.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AppDatePriorActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppGeneralActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppointmentActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DistrictListActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.SearchActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.HospitalsAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.ui.adapter.decoration.SlideInItemAnimator;
import tr.com.pelrino.fta.mhrs.ui.adapter.listener.InfiniteParentScrollListener;
import tr.com.pelrino.fta.mhrs.util.EmptyViewUtils;
import tr.com.pelrino.fta.mhrs.util.LocationHelper;
import tr.com.pelrino.fta.mhrs.util.SnackbarUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

@RuntimePermissions
public class HospitalListFragment extends BaseAppointmentFragment {

    /**
     * Reused for both the "type to search" prompt and the "no results" message, and hidden
     * whenever a page adds rows.
     */
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    View progressBar;
    /**
     * The RecyclerView has nested scrolling turned off and scrolls with this view, so paging
     * listens to this view's scroll changes rather than to the RecyclerView.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private Unbinder unbinder;
    /**
     * Cast from getActivity() in onCreateView; the class relies on the host being a BaseActivity,
     * and it checks for SearchActivity and AppointmentActivity hosts.
     */
    private BaseActivity host;
    private Context context;

    private LinearLayoutManager linearLayoutManager;
    private HospitalsAdapter adapter;
    private InfiniteParentScrollListener scrollListener;
    /**
     * When set, this listener takes item clicks in place of AppointmentActivity.hospitalSelected.
     */
    private OnItemClickListener<HospitalCapsBaseModel> onItemClickListener;

    /**
     * Resolved by initCityId; "0" when no source supplies a city.
     */
    private String cityId;
    /**
     * Resolved by initClinicId; "0" when no source supplies a clinic.
     */
    private String clinicId;
    /**
     * Shared by the search, distance and district requests; set by searchQuery and reset to "" by
     * clearSearch.
     */
    private String searchQuery;
    /**
     * Holds the optional "all hospitals" row plus every city page loaded so far; clearSearch puts
     * these rows back into the adapter after a search.
     */
    private List<HospitalCapsBaseModel> hospitalList = new ArrayList<>();
    private List<HospitalCapsBaseModel> hospitalSearchList = new ArrayList<>();
    private List<HospitalCapsBaseModel> hospitalDistanceList = new ArrayList<>();
    private List<HospitalCapsBaseModel> hospitalDistrictList = new ArrayList<>();
    /**
     * One Call per mode so that each request can be cancelled on its own, in searchQuery,
     * clearSearch and onDestroyView.
     */
    private Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> call;
    private Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> searchCall;
    private Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> distanceCall;
    private Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> districtCall;
    private boolean isFromSearch = false;
    /**
     * Computed by initCityId and passed to the adapter constructor.
     */
    private boolean isNeighborsActive;
    private String selectedDistrictId;
    private Location userLocation;
    /**
     * Read from the "extra_hospital" argument; when true, an "all hospitals" row with id "0" is
     * added even at step index 0.
     */
    private boolean isAllHospitalsActive;

    public HospitalListFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields from this view before init uses them, and
        // unbinder is released in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_nested_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        host = (BaseActivity) getActivity();

        init();

        // A search host starts with no request and only a prompt; rows appear once searchQuery is
        // called.
        if (host instanceof SearchActivity) {
            isFromSearch = true;
            EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.write_to_make_search));
        } else {
            isFromSearch = false;
            load(1);
        }

        return view;
    }

    /**
     * Builds the adapter, the optional placeholder row and the list wiring, and installs the
     * city-mode scroll listener that is kept in the scrollListener field.
     */
    private void init() {

        // Read before initCityId and before the placeholder check below, which both depend on it.
        if (getArguments() != null) isAllHospitalsActive = getArguments().getBoolean("extra_hospital", false);

        // Runs before the adapter is created because the adapter constructor takes
        // isNeighborsActive.
        initCityId();
        initClinicId();

        adapter = new HospitalsAdapter(host, isNeighborsActive, new OnItemClickListener<HospitalCapsBaseModel>() {
            @Override
            public void onClick(HospitalCapsBaseModel item) {
                // An external listener wins; otherwise only an AppointmentActivity host gets the
                // selection, and any other host ignores the click.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(item);
                } else if (host instanceof AppointmentActivity) {
                    ((AppointmentActivity) host).hospitalSelected(item);
                }
            }
        });
        // Stable ids let the RecyclerView keep row identity across the repeated addItems and clear
        // calls.
        adapter.setHasStableIds(true);

        // Adds the "all hospitals" row with id "0" when the appointment flow is past its first
        // step or the argument asked for it; onCityChanged repeats this check.
        if ((AppointmentActivity.currentStepIndex != 0) || isAllHospitalsActive) {
            hospitalList.add(new HospitalCapsBaseModel("0", getString(R.string.all_hospitals)));
            adapter.addItems(hospitalList);
        }

        linearLayoutManager = new LinearLayoutManager(host);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(host, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new SlideInItemAnimator());
        recyclerView.setClipToPadding(false);

        scrollListener = new InfiniteParentScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // itemCount removes the placeholder from the count before the page-size test.
                int itemCount = 0;
                if (AppointmentActivity.currentStepIndex != 0 || isAllHospitalsActive) {
                    itemCount = 1;
                }

                // A new page is requested only while the data count is a multiple of 20, meaning
                // the last page was full. For example, 1 placeholder plus 40 hospitals gives 41 −
                // 1 = 40, so page 3 is fetched; with 1 plus 35 the result is 34, and loading
                // stops.
                if ((adapter.getDataItemCount() - itemCount) % 20 == 0) {
                    HospitalListFragment.this.load(currentPage);
                }
            }
        };
        nestedScrollView.setOnScrollChangeListener(scrollListener);
    }

    /**
     * Takes the city from the first reservation model whose city is set, in the order
     * AppDatePriorActivity, AppGeneralActivity, AppointmentActivity. Failing those, it uses the
     * user model's ilKodu, and failing that, "0".
     */
    private void initCityId() {
        if (AppDatePriorActivity.reservationModel != null && AppDatePriorActivity.reservationModel.city != null) {
            cityId = AppDatePriorActivity.reservationModel.city.getId();
            // Writes the chosen city back into the user model, so the fallback branch below finds
            // it on a later call.
            AuthUtils.getUserModel().ilKodu = cityId;
            // Neighbours stay off for the two prior-date and general flows. They are on for the
            // appointment flow and for both fallbacks.
            isNeighborsActive = false;
        } else if (AppGeneralActivity.reservationModel != null && AppGeneralActivity.reservationModel.city != null) {
            cityId = AppGeneralActivity.reservationModel.city.getId();
            AuthUtils.getUserModel().ilKodu = cityId;
            isNeighborsActive = false;
        } else if (AppointmentActivity.reservationModel != null && AppointmentActivity.reservationModel.city != null) {
            cityId = AppointmentActivity.reservationModel.city.getId();
            AuthUtils.getUserModel().ilKodu = cityId;
            isNeighborsActive = true;
        } else {
            if (AuthUtils.getUserModel().ilKodu != null) {
                cityId = AuthUtils.getUserModel().ilKodu;
                isNeighborsActive = true;
            } else {
                cityId = "0";
                isNeighborsActive = true;
            }
        }
    }

    /**
     * Uses the same model order as initCityId. In the appointment flow, the user model's
     * klinikKodu, then clinicKodu, take priority over the reservation's own clinic id.
     */
    private void initClinicId() {
        if (AppDatePriorActivity.reservationModel != null && AppDatePriorActivity.reservationModel.clinic != null) {
            clinicId = AppDatePriorActivity.reservationModel.clinic.getId();
        } else if (AppGeneralActivity.reservationModel != null && AppGeneralActivity.reservationModel.clinic != null) {
            clinicId = AppGeneralActivity.reservationModel.clinic.getId();
        } else if (AppointmentActivity.reservationModel != null && AppointmentActivity.reservationModel.clinic != null &&
                !TextUtils.equals(AppointmentActivity.reservationModel.clinic.code, "null")) {
            if (AuthUtils.getUserModel().klinikKodu != null) {
                clinicId = AuthUtils.getUserModel().klinikKodu;
            } else if (AuthUtils.getUserModel().clinicKodu != null) {
                clinicId = AuthUtils.getUserModel().clinicKodu;
            } else {
                clinicId = AppointmentActivity.reservationModel.clinic.getId();
            }
        } else {
            clinicId = "0";
        }
    }

    /**
     * Loads one page of hospitals for cityId and clinicId and appends it to both hospitalList and
     * the adapter.
     */
    private void load(final int currentPage) {
        // Switches the adapter into its loading state; every exit path of the callback below
        // switches it back.
        adapter.dataStartedLoading();
        if (AuthUtils.getUserModel() != null) {
            call = AppointmentCalls.getHospitalsForCity(host, AuthUtils.getUserModel().getToken(), cityId, clinicId, currentPage, new Callback<BaseAPIResponse<List<HospitalCapsBaseModel>>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> call, Response<BaseAPIResponse<List<HospitalCapsBaseModel>>> response) {
                    // The response can arrive after the fragment is detached. getString and the
                    // bound views need it attached, so the whole callback is skipped then.
                    if (isAdded()) {
                        adapter.dataFinishedLoading();

                        // The stricter isSuccessful check applies only to page 0. The calls in
                        // this class start at page 1, so they go through isSuccessfulLite.
                        boolean successful = currentPage == 0 ? ApiResponseHandler.with(host).isSuccessful(response) : ApiResponseHandler.with(host).isSuccessfulLite(response);

                        if (successful) {

                            // An empty page adds nothing. The adapter count test below then shows
                            // "no results" only if nothing, not even the placeholder, is shown.
                            if (!response.body().responseResult.result.isEmpty()) {
                                hospitalList.addAll(response.body().responseResult.result);
                                adapter.addItems(response.body().responseResult.result);
                                containerEmptyList.setVisibility(View.GONE);
                            }

                            if (adapter.getDataItemCount() == 0) {
                                EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                            }
                        } else if (response.body() != null && response.body().errorList.size() != 0) {
                            // Only the first server error is shown. The dialog cannot be dismissed
                            // without pressing OK, and OK restarts MainActivity in a cleared task.
                            final String message = response.body().errorList.get(0);

                            new MaterialDialog.Builder(host)
                                    .title(R.string.dialog_title_info)
                                    .content(message)
                                    .cancelable(false)
                                    .positiveText(R.string.okay)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            Intent intent = new Intent(host, MainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }
                                    })
                                    .show();
                        }

                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> call, Throwable t) {
                    // Cancelled calls are silent: onDestroyView and the mode switches cancel
                    // requests on purpose.
                    if (!call.isCanceled() && isAdded()) {
                        ApiResponseHandler.with(host).parseThrowable(recyclerView, t);
                        progressBar.setVisibility(View.GONE);
                        adapter.dataFinishedLoading();
                    }
                }
            });
        }
    }

    /**
     * Loads one page of matches for searchQuery within the current city and clinic. Matches pile
     * up in hospitalSearchList across pages and across queries.
     */
    private void loadSearch(final int currentPage) {
        adapter.dataStartedLoading();
        if (AuthUtils.getUserModel() != null) {
            searchCall = AppointmentCalls.getHospitalsForQuery(host, AuthUtils.getUserModel().getToken(), cityId, clinicId, searchQuery, currentPage, new Callback<BaseAPIResponse<List<HospitalCapsBaseModel>>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> call, Response<BaseAPIResponse<List<HospitalCapsBaseModel>>> response) {
                    if (isAdded()) {
                        adapter.dataFinishedLoading();

                        if (ApiResponseHandler.with(host).isSuccessfulLite(response)) {

                            hospitalSearchList.addAll(response.body().responseResult.result);

                            // Tests the accumulated search list, not this page, before adding this
                            // page's rows.
                            if (!hospitalSearchList.isEmpty()) {
                                adapter.addItems(response.body().responseResult.result);
                                containerEmptyList.setVisibility(View.GONE);
                            }

                            if (adapter.getDataItemCount() == 0) {
                                EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                            }
                        }

                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> call, Throwable t) {
                    if (!call.isCanceled() && isAdded()) {
                        ApiResponseHandler.with(host).parseThrowable(recyclerView, t);
                        progressBar.setVisibility(View.GONE);
                        adapter.dataFinishedLoading();
                    }
                }
            });
        }
    }

    /**
     * Loads a page sorted or filtered by userLocation for the city and query. It does not call
     * dataStartedLoading itself; filterForDistance does that before the first page.
     */
    private void loadDistanceFilter(final int currentPage) {
        distanceCall = AppointmentCalls.getHospitalsForDistance(host, AuthUtils.getUserModel().getToken(), cityId, searchQuery, currentPage, userLocation,
                new Callback<BaseAPIResponse<List<HospitalCapsBaseModel>>>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> call, Response<BaseAPIResponse<List<HospitalCapsBaseModel>>> response) {
                        if (isAdded()) {
                            adapter.dataFinishedLoading();

                            boolean successful = currentPage == 0 ? ApiResponseHandler.with(host).isSuccessful(response) : ApiResponseHandler.with(host).isSuccessfulLite(response);

                            if (successful) {
                                hospitalDistanceList.addAll(response.body().responseResult.result);

                                if (!hospitalDistanceList.isEmpty()) {
                                    adapter.addItems(response.body().responseResult.result);
                                    containerEmptyList.setVisibility(View.GONE);
                                }

                                if (adapter.getDataItemCount() == 0) {
                                    EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                                }
                            }

                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> call, Throwable t) {
                        if (!call.isCanceled() && isAdded()) {
                            ApiResponseHandler.with(host).parseThrowable(recyclerView, t);
                            progressBar.setVisibility(View.GONE);
                            adapter.dataFinishedLoading();
                        }
                    }
                });

    }

    /**
     * Loads a page for selectedDistrictId with the city, query and clinic. Unlike the other
     * loaders, it ends the loading state before the isAdded check.
     */
    private void loadDistrictFilter(final int currentPage) {
        districtCall = AppointmentCalls.getHospitalsForDistrict(host, AuthUtils.getUserModel().getToken(), cityId, selectedDistrictId, searchQuery, clinicId, currentPage,
                new Callback<BaseAPIResponse<List<HospitalCapsBaseModel>>>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> call, Response<BaseAPIResponse<List<HospitalCapsBaseModel>>> response) {
                        adapter.dataFinishedLoading();

                        if (isAdded()) {
                            boolean successful = currentPage == 0 ? ApiResponseHandler.with(host).isSuccessful(response) : ApiResponseHandler.with(host).isSuccessfulLite(response);

                            if (successful) {
                                hospitalDistrictList.addAll(response.body().responseResult.result);

                                if (!hospitalDistrictList.isEmpty()) {
                                    adapter.addItems(response.body().responseResult.result);
                                    containerEmptyList.setVisibility(View.GONE);
                                }

                                if (adapter.getDataItemCount() == 0) {
                                    EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                                }
                            }

                            // The empty view is set again from the adapter count even when the
                            // response was not successful, so rows already shown keep it hidden.
                            if (adapter.getDataItemCount() == 0) {
                                EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                            } else {
                                containerEmptyList.setVisibility(View.GONE);
                            }

                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseAPIResponse<List<HospitalCapsBaseModel>>> call, Throwable t) {
                        if (!call.isCanceled() && isAdded()) {
                            ApiResponseHandler.with(host).parseThrowable(recyclerView, t);
                            progressBar.setVisibility(View.GONE);
                            adapter.dataFinishedLoading();
                        }
                    }
                });
    }

    /**
     * Starts the distance mode. The permission check leads to locateAndLoadDistance, which fetches
     * the location and then page 1, while the adapter is cleared and put into loading state here.
     */
    public void filterForDistance() {
        HospitalListFragmentPermissionsDispatcher.checkGetDistanceForListPermission(this);

        adapter.clear();
        containerEmptyList.setVisibility(View.GONE);

        adapter.dataStartedLoading();

        // This local listener shadows the scrollListener field, so the field keeps the city
        // listener that clearSearch later restores. No placeholder is subtracted because the
        // adapter was cleared.
        InfiniteParentScrollListener scrollListener = new InfiniteParentScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (adapter.getDataItemCount() % 20 == 0) {
                    HospitalListFragment.this.loadDistanceFilter(currentPage);
                }
            }
        };
        nestedScrollView.setOnScrollChangeListener(scrollListener);
    }

    /**
     * Opens the district picker with the current city. Request code 411 is matched in
     * onActivityResult, which starts the district mode.
     */
    public void filterForDistrict() {
        Intent districtListIntent = new Intent(host, DistrictListActivity.class);
        districtListIntent.putExtra("extra_city", cityId);
        districtListIntent.putExtra("extra_type", 411);
        startActivityForResult(districtListIntent, 411);
    }

    /**
     * Runs only once fine location is granted. The stored location is also used by later distance
     * pages fetched on scroll.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void locateAndLoadDistance() {
        LocationHelper.with(host).getCurrentLocation(new LocationHelper.OnLocationObtained() {
            @Override
            public void onLocationObtained(Location lastKnownLocation) {
                HospitalListFragment.this.userLocation = lastKnownLocation;
                HospitalListFragment.this.loadDistanceFilter(1);
            }
        });
    }

    @Override
    public void searchQuery(String query) {
        if (isAdded()) {
            searchQuery = query;

            if (searchCall != null)
                searchCall.cancel();

            adapter.clear();

            // Search pages have no placeholder, so the raw adapter count is tested against the
            // page size of 20.
            InfiniteParentScrollListener scrollListener = new InfiniteParentScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int currentPage) {
                    if (adapter.getDataItemCount() % 20 == 0) {
                        HospitalListFragment.this.loadSearch(currentPage);
                    }
                }
            };
            nestedScrollView.setOnScrollChangeListener(scrollListener);

            loadSearch(1);
        }
    }

    /**
     * Rebuilds the city list from scratch: it clears both the cached rows and the adapter, re-adds
     * the placeholder if needed, re-reads the city, and fetches page 1.
     */
    public void onCityChanged() {
        hospitalList.clear();
        adapter.clear();

        if ((AppointmentActivity.currentStepIndex != 0) || isAllHospitalsActive) {
            hospitalList.add(new HospitalCapsBaseModel("0", getString(R.string.all_hospitals)));
            adapter.addItems(hospitalList);
        }

        // Only the city is re-read; clinicId and the adapter's neighbour flag keep the values set
        // in init.
        initCityId();

        InfiniteParentScrollListener scrollListener = new InfiniteParentScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                int itemCount = (AppointmentActivity.currentStepIndex != 0 || isAllHospitalsActive) ? 1 : 0;
                if ((adapter.getDataItemCount() - itemCount) % 20 == 0) {
                    HospitalListFragment.this.load(currentPage);
                }
            }
        };
        nestedScrollView.setOnScrollChangeListener(scrollListener);

        load(1);
    }

    @Override
    public void clearSearch() {
        // Restores the city rows cached in hospitalList, including the placeholder, without a new
        // request, and reinstates the city scroll listener kept in the field.
        searchQuery = "";
        if (searchCall != null)
            searchCall.cancel();

        // The adapter is null-checked, but containerEmptyList and nestedScrollView below are used
        // unchecked, so this assumes the view is bound.
        if (adapter != null) {
            adapter.clear();

            adapter.addItems(hospitalList);
        }

        containerEmptyList.setVisibility(View.GONE);
        nestedScrollView.setOnScrollChangeListener(scrollListener);
    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    void showLocationRationale(PermissionRequest request) {
        // Shows a snackbar that lets the user continue or abort the pending PermissionRequest.
        SnackbarUtils.showFineLocationRationale(recyclerView, request);
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void showLocationNeverAskAgain() {
        // Ends the loading state that filterForDistance started, since no distance request will
        // follow.
        adapter.dataFinishedLoading();
        SnackbarUtils.showNeedFineLocationPermission(recyclerView);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void showLocationPermissionDenied() {
        adapter.dataFinishedLoading();
        SnackbarUtils.showCanEditInSettings(recyclerView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result so that PermissionsDispatcher can call locateAndLoadDistance or one
        // of the denial handlers.
        HospitalListFragmentPermissionsDispatcher.handleGetDistanceForListPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Views are unbound first. Any callback that still arrives is stopped by cancellation or
        // by the isAdded checks.
        unbinder.unbind();

        if (call != null)
            call.cancel();
        if (searchCall != null)
            searchCall.cancel();
        if (distanceCall != null)
            distanceCall.cancel();
        if (districtCall != null)
            districtCall.cancel();

        // The fragment instance can outlive its view. Without these clears, a recreated view would
        // run init again and add a second placeholder and stale pages.
        hospitalList.clear();
        hospitalSearchList.clear();
        hospitalDistanceList.clear();
        hospitalDistrictList.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the district picker, under request code 411, switches to the
        // district mode. A cancelled pick leaves the current list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 411) {
            // Stays null if the picker returned no "extra_district" value, and is then sent as is
            // with each district request.
            selectedDistrictId = data.getStringExtra("extra_district");

            adapter.clear();
            containerEmptyList.setVisibility(View.GONE);

            adapter.dataStartedLoading();

            // District pages have no placeholder, so every full 20-row page triggers the next
            // district request with the same district, query and clinic.
            InfiniteParentScrollListener scrollListener = new InfiniteParentScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int currentPage) {
                    if (adapter.getDataItemCount() % 20 == 0) {
                        HospitalListFragment.this.loadDistrictFilter(currentPage);
                    }
                }
            };
            nestedScrollView.setOnScrollChangeListener(scrollListener);

            loadDistrictFilter(1);
        }
    }

    /**
     * Must be set before the user taps a row to take effect. Passing null restores routing to
     * AppointmentActivity.
     */
    public void setOnSelectListener(OnItemClickListener<HospitalCapsBaseModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
