/*
 * Shows a list of doctors for booking an appointment, either from a list passed in through
 * newInstance or from server requests whose parameters come from a reservation model. The model is
 * held in a static field of one of three booking activities. onCreateView binds the views, picks
 * local mode when a list was passed, runs init to read the city, clinic and hospital ids and the
 * reservation model, then calls load(1) unless the host is the search screen. Search, date filters
 * and the paging scroll listener all feed the same adapter. Every network callback checks isAdded
 * so late responses leave a detached view alone.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.BaseListItem;
import tr.com.pelrino.fta.mhrs.data.model.ClinicModel;
import tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorsWithCloseDateResponse;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AppDatePriorActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppGeneralActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppHourSelectionActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppointmentActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.SearchActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.BaseListAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.ui.adapter.decoration.SlideInItemAnimator;
import tr.com.pelrino.fta.mhrs.ui.adapter.listener.InfiniteParentScrollListener;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.EmptyViewUtils;
import tr.com.pelrino.fta.mhrs.util.FavoriteUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class DoctorListFragment extends BaseAppointmentFragment {

    public static final String EXTRA_TYPE = "extra_type";

    /**
     * Default type. load sends it, like TYPE_CLOSEST and TYPE_FOR_RANGE, to the closest-date
     * request, and the scroll listener never pages it.
     */
    public static final int TYPE_DETAILED = 133;

    public static final int TYPE_BASIC = 134;

    public static final int TYPE_CLOSEST = 135;

    public static final int TYPE_FOR_RANGE = 136;

    /**
     * Set by onCreateView when newInstance supplied a list; clicks then go straight to hour
     * selection instead of to a listener or the host.
     */
    public static final int TYPE_LOCAL = 137;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.containerEmptyList)
    View containerEmptyList;

    @BindView(R.id.progressBar)
    View progressBar;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private BaseListAdapter adapter;

    /**
     * Label built by initReservationModel from whichever activity supplied the reservation; passed
     * on to AppHourSelectionActivity in local mode.
     */
    private String source;

    /**
     * Holds the result of the last paged doctor-list response; clearSearch puts these items back
     * into the adapter.
     */
    private List<DoctorModel> doctorModels;

    /**
     * List handed over through the "models" argument; shown as is, without any request.
     */
    private List<DoctorModel> localDoctorModels;

    private List<DoctorModel> doctorSearchList;

    private List<DoctorModel> localSearchDoctorModels = new ArrayList<>();

    /**
     * Host activity cast once in onCreateView; the adapter, requests and dialogs all use it as
     * their context.
     */
    private BaseActivity host;

    private OnItemClickListener<DoctorModel> onItemClickListener;

    /**
     * Paging listener for the normal list. searchQuery swaps in a search listener and clearSearch
     * puts this one back.
     */
    private InfiniteParentScrollListener scrollListener;

    private Unbinder unbinder;

    private String cityId, hospitalId, clinicId;

    private ReservationModel reservationModel;

    /**
     * Kept so onDestroyView can cancel the request if it is still running; each onFailure ignores
     * a cancelled call.
     */
    private Call<BaseAPIResponse<List<DoctorModel>>> call;

    private Call<BaseAPIResponse<List<DoctorModel>>> searchCall;

    private Call<BaseAPIResponse<DoctorsWithCloseDateResponse>> closeCall;

    private LinearLayoutManager linearLayoutManager;

    private String searchQuery;

    /**
     * Chooses which request load makes and whether scrolling asks for more pages; onDestroyView
     * resets it to TYPE_DETAILED unless it is TYPE_LOCAL.
     */
    private int type = TYPE_DETAILED;

    private boolean ekmi = true;

    /**
     * Puts the list under the "models" key; onCreateView checks for that key to switch to local
     * mode.
     */
    public static DoctorListFragment newInstance(ArrayList<DoctorModel> doctorModels) {
        DoctorListFragment fragment = new DoctorListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("models", doctorModels);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nested_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        host = (BaseActivity) getActivity();

        // A passed list means local mode: the empty view is set up here, and load later only shows
        // the list and makes no request.
        if ((getArguments() != null && getArguments().containsKey("models")) ||
                localDoctorModels != null){

            type = TYPE_LOCAL;

            localDoctorModels = (ArrayList<DoctorModel>) getArguments().getSerializable("models");

            if (localDoctorModels.size() == 0) {
                EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu,
                        getString(R.string.no_doctor_found));
            } else {
                containerEmptyList.setVisibility(View.GONE);
            }
        }

        init();

        // The search screen starts blank with a prompt and waits for searchQuery; any other host
        // loads the first page right away.
        if (!(host instanceof SearchActivity)) {
            progressBar.setVisibility(View.VISIBLE);
            load(1);
        }
        else {
            EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu,
                    getString(R.string.write_to_make_search));
            progressBar.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The ids must be read before the first load, since every request takes cityId, hospitalId and
     * clinicId as they stand at call time. Each is taken from the first activity whose static
     * reservation model has that part set.
     */
    private void init() {
        initCityId();
        initClinicId();
        initHospitalId();
        initReservationModel();

        // Clicks are routed by type at click time, so a later setType or filter call changes where
        // the next click goes.
        adapter = new BaseListAdapter(host, true, new OnItemClickListener<BaseListItem>() {
            @Override
            public void onClick(BaseListItem item) {

                if(type == TYPE_LOCAL){

                    DoctorModel doctorModel = (DoctorModel) item;

                    // reservationModel points to an activity's static model, so these assignments
                    // change that shared object and not a copy.
                    reservationModel.doctor = doctorModel;

                    // The clinic code uses klinik_kodu unless its string form is empty or "null",
                    // and klinikKodu otherwise. Example: a null klinik_kodu becomes "null" through
                    // String.valueOf, so klinikKodu is used.
                    reservationModel.clinic = new ClinicModel(
                            String.valueOf(!TextUtils.isEmpty(String.valueOf(doctorModel.klinik_kodu)) && !TextUtils.equals(String.valueOf(doctorModel.klinik_kodu),"null")?doctorModel.klinik_kodu :  doctorModel.klinikKodu), doctorModel.klinikAdi);

                    // When hekimTcNo is missing, hekim_kimlik_no is copied into it so hour
                    // selection always gets a value in hekimTcNo.
                    if(reservationModel.doctor.hekimTcNo == null)
                        reservationModel.doctor.hekimTcNo = reservationModel.doctor.hekim_kimlik_no;


                    AppHourSelectionActivity.startInstance(host, reservationModel,false,source);

                } else {

                    // A listener set through setOnSelectListener wins over the host; without one,
                    // only an AppointmentActivity host is told of the choice.
                    if(onItemClickListener != null)
                        onItemClickListener.onClick((DoctorModel) item);
                    else if(host instanceof AppointmentActivity){
                        ((AppointmentActivity) host).doctorSelected((DoctorModel) item);
                    }
                }
            }
        });
        // With stable ids, RecyclerView assumes the adapter returns one unchanging id per item
        // when it reuses and animates rows.
        adapter.setHasStableIds(true);

        linearLayoutManager = new LinearLayoutManager(host);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list sits inside a NestedScrollView and does not scroll on its own, which is why
        // paging listens to the parent scroll view and not to the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setClipToPadding(false);
        recyclerView.setItemAnimator(new SlideInItemAnimator());

        // Only a type outside these four, such as TYPE_BASIC, asks for more pages; the other types
        // load everything in one request.
        scrollListener = new InfiniteParentScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(final int page) {

                if(type == TYPE_CLOSEST || type==TYPE_DETAILED || type == TYPE_FOR_RANGE || type == TYPE_LOCAL ) // bu tiplerde sayfalama yapılmaz
                    return;

                load(page);
            }
        };

        nestedScrollView.setOnScrollChangeListener(scrollListener);
    }

    /**
     * Puts the adapter in its loading state and picks a branch by type. TYPE_LOCAL shows
     * localDoctorModels at once. TYPE_CLOSEST, TYPE_DETAILED and TYPE_FOR_RANGE take the
     * closest-date request, which is made only when a reservation model exists. Any other type
     * requests the given page of the detailed list and appends it.
     */
    private void load(int page) {

        adapter.dataStartedLoading();

        if(type != TYPE_CLOSEST && type != TYPE_DETAILED && type != TYPE_FOR_RANGE){
            if(type==TYPE_FOR_RANGE){ // detaylı listeleme (bir aralığa göre)
                call = AppointmentCalls.getDetailedDoctorListForRange(host, reservationModel.dateModel.getStartTimeForServer(),
                        reservationModel.dateModel.getEndTimeForServer(), AuthUtils.getUserToken(host), cityId, hospitalId,
                        clinicId, page, new Callback<BaseAPIResponse<List<DoctorModel>>>() {
                            @Override
                            public void onResponse(Call<BaseAPIResponse<List<DoctorModel>>> call, Response<BaseAPIResponse<List<DoctorModel>>> response) {

                                if (ApiResponseHandler.with(host).isSuccessful(response) && isAdded()) {
                                    adapter.dataFinishedLoading();
                                    if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                        doctorModels = response.body().responseResult.result;

                                        FavoriteUtils.processDocList(host,doctorModels);

                                        if (!doctorModels.isEmpty()) {
                                            adapter.addItems(doctorModels);
                                            containerEmptyList.setVisibility(View.GONE);
                                        }
                                    }

                                    if (adapter.getDataItemCount() == 0) {
                                        EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu,
                                                getString(R.string.no_search_result));
                                    }
                                    progressBar.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseAPIResponse<List<DoctorModel>>> call, Throwable t) {
                                if (call.isCanceled() || !isAdded()) return;

                                ApiResponseHandler.with(host).parseThrowable(recyclerView, t);
                                progressBar.setVisibility(View.GONE);
                                adapter.dataFinishedLoading();
                            }
                        });
            }else if(type == TYPE_LOCAL){ // local list
                adapter.dataFinishedLoading();
                // FavoriteUtils.processDocList runs on each list before it is shown, here and
                // after every network load.
                FavoriteUtils.processDocList(host,localDoctorModels);

                if (!localDoctorModels.isEmpty()) {
                    adapter.addItems(localDoctorModels);
                    containerEmptyList.setVisibility(View.GONE);
                }

                if (adapter.getDataItemCount() == 0) {
                    EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu,
                            getString(R.string.no_search_result));
                }
                progressBar.setVisibility(View.GONE);
            } else { // detaylı listeleme
                call = AppointmentCalls.getDetailedDoctorList(host, AuthUtils.getUserToken(host), cityId, hospitalId,
                        clinicId, page, new Callback<BaseAPIResponse<List<DoctorModel>>>() {
                            @Override
                            public void onResponse(Call<BaseAPIResponse<List<DoctorModel>>> call, Response<BaseAPIResponse<List<DoctorModel>>> response) {
                                // The loading state ends before the isAdded check, so a late
                                // response still clears it even when the view is gone.
                                adapter.dataFinishedLoading();
                                if (!isAdded()) return;

                                if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                    doctorModels = response.body().responseResult.result;

                                    FavoriteUtils.processDocList(host,doctorModels);

                                    if (!doctorModels.isEmpty()) {
                                        // Pages are appended, so with paging the adapter grows
                                        // page by page; the empty view shows only if no page has
                                        // brought any items.
                                        adapter.addItems(doctorModels);
                                        containerEmptyList.setVisibility(View.GONE);
                                    }
                                }

                                if (adapter.getDataItemCount() == 0) {
                                    EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu,
                                            getString(R.string.no_search_result));
                                }
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<BaseAPIResponse<List<DoctorModel>>> call, Throwable t) {
                                if (call.isCanceled() || !isAdded()) return;
                                ApiResponseHandler.with(host).parseThrowable(recyclerView, t);
                                progressBar.setVisibility(View.GONE);
                                adapter.dataFinishedLoading();
                            }
                        });
            }
        } else if(reservationModel != null){  // en yakın tarihe göre listeleme
            // The list is cleared first because this request returns the whole result at once
            // instead of a page.
            adapter.clear();
            // The empty string and the user model's ekmi flag go to the request as given; the
            // reservation model carries the clinic, doctor and any date range.
            closeCall = AppointmentCalls.getDoctorsWithClosestDates(host, AuthUtils.getUserToken(host),
                    "", reservationModel, AuthUtils.getUserModel().ekmi, new Callback<BaseAPIResponse<DoctorsWithCloseDateResponse>>() {
                        @Override
                        public void onResponse(Call<BaseAPIResponse<DoctorsWithCloseDateResponse>> call, Response<BaseAPIResponse<DoctorsWithCloseDateResponse>> response) {

                            if (ApiResponseHandler.with(host).isSuccessful(response) && isAdded()) {
                                try {

                                    adapter.dataFinishedLoading();

                                    // A local variable holds these results, so doctorModels, which
                                    // clearSearch restores, is left unchanged by this branch.
                                    final List<DoctorModel> doctorModels = response.body().responseResult.result.kurumHekimleri;
                                    final List<DoctorModel> alternateHospitals = response.body().responseResult.result.alternatifKurumHekimleri;

                                    adapter.addItems(doctorModels);

                                    // When the server also returns doctors from other
                                    // institutions, a dialog offers to show them. "Yes" replaces
                                    // the list with them and "no" keeps the first list.
                                    if (alternateHospitals != null && alternateHospitals.size() != 0) {

                                        new MaterialDialog.Builder(host)
                                                .title(R.string.dialog_title_warning)
                                                .content(R.string.dialog_content_alternate_hospitals)
                                                .positiveText(R.string.yes)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        adapter.clear();
                                                        adapter.addItems(alternateHospitals);

                                                        // The adapter is checked again after the swap
                                                        // because the alternative list may itself contain no
                                                        // items.
                                                        if (adapter.getDataItemCount() == 0) {
                                                            EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu,
                                                                    getString(R.string.no_search_result));
                                                        }
                                                        else if(containerEmptyList!=null) {
                                                            containerEmptyList.setVisibility(View.GONE);
                                                        }
                                                    }
                                                })
                                                .negativeText(R.string.no)
                                                .show();
                                    }

                                    if (adapter.getDataItemCount() == 0) {
                                        EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu,
                                                getString(R.string.no_search_result));
                                    }

                                }catch (Exception e){
                                    // Any exception while reading the body, such as a missing part
                                    // of the result, ends up here and shows the error list built
                                    // from the response.
                                    ApiResponseHandler.with(host).showErrorList(response);
                                }
                            } else {
                                adapter.dataFinishedLoading();
                            }

                            // The progress bar is null-checked because this runs after the success
                            // check even when the fragment is no longer added.
                            if(progressBar!=null)
                                progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<BaseAPIResponse<DoctorsWithCloseDateResponse>> call, Throwable t) {

                            if (call.isCanceled() || !isAdded()) return;

                            ApiResponseHandler.with(host).parseThrowable(recyclerView, t);
                            progressBar.setVisibility(View.GONE);
                            adapter.dataFinishedLoading();
                        }
                    });
        }
    }

    /**
     * Searches only when a user model exists and the type is TYPE_DETAILED, TYPE_CLOSEST or
     * TYPE_BASIC; date-range and local lists ignore queries. Results are appended page by page for
     * the current searchQuery.
     */
    private void loadSearch(int page) {
        if(AuthUtils.userModel != null && (type == TYPE_DETAILED || type == TYPE_CLOSEST || type == TYPE_BASIC)) {
            adapter.dataStartedLoading();
            searchCall = AppointmentCalls.getDetailedDoctorListForQuery(host, AuthUtils.userModel.getToken(), cityId,
                    hospitalId, clinicId, searchQuery, page, new Callback<BaseAPIResponse<List<DoctorModel>>>() {
                        @Override
                        public void onResponse(Call<BaseAPIResponse<List<DoctorModel>>> call, Response<BaseAPIResponse<List<DoctorModel>>> response) {

                            if (!isAdded()) return;

                            adapter.dataFinishedLoading();
                            if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                doctorSearchList = response.body().responseResult.result;

                                FavoriteUtils.processDocList(host,doctorSearchList);

                                if (!doctorSearchList.isEmpty()) {
                                    adapter.addItems(doctorSearchList);
                                    containerEmptyList.setVisibility(View.GONE);
                                }

                                // The empty-result message is shown only after a successful
                                // response; a failed one just hides the progress bar.
                                if (adapter.getDataItemCount() == 0) {
                                    EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu,
                                            getString(R.string.no_search_result));
                                }
                            }
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<BaseAPIResponse<List<DoctorModel>>> call, Throwable t) {
                            if (call.isCanceled() || !isAdded()) return;
                            ApiResponseHandler.with(host).parseThrowable(recyclerView, t);
                            progressBar.setVisibility(View.GONE);
                            adapter.dataFinishedLoading();
                        }
                    });

        }
    }

    @Override
    public void searchQuery(String searchQuery) {
        if (isAdded()) {
            this.searchQuery = searchQuery;
            if (searchCall != null)
                searchCall.cancel();

            if (adapter != null) {
                adapter.clear();
            }

            // A fresh listener pages through loadSearch while a query is active; clearSearch swaps
            // the normal listener back in.
            InfiniteParentScrollListener searchScrollListener = new InfiniteParentScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page) {
                    loadSearch(page);
                }
            };

            nestedScrollView.setOnScrollChangeListener(searchScrollListener);

            loadSearch(1);
        }
    }

    @Override
    public void clearSearch() {
        searchQuery = "";
        if (searchCall != null)
            searchCall.cancel();
        adapter.clear();
        adapter.addItems(doctorModels);
        containerEmptyList.setVisibility(View.GONE);
       nestedScrollView.setOnScrollChangeListener(scrollListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the type means a recreated view starts with the default type, except for a
        // list passed in as local data.
        if(type != TYPE_LOCAL)
            type = TYPE_DETAILED;
        // ButterKnife clears the bound views here, which is why some callbacks check isAdded or
        // null before touching them.
        unbinder.unbind();

        if (call != null)
            call.cancel();

        if (searchCall != null)
            searchCall.cancel();

        if(closeCall != null)
            closeCall.cancel();

        // Clearing these lists also empties what clearSearch would restore if it were called after
        // the view is gone.
        if(doctorModels != null)
            doctorModels.clear();

        if(doctorSearchList != null)
            doctorSearchList.clear();
    }

    /**
     * Must be set before a click; once set it takes precedence over the AppointmentActivity host
     * in non-local modes.
     */
    public void setOnSelectListener(OnItemClickListener<DoctorModel> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Drops any date range from the shared reservation model and reloads the whole list through
     * the closest-date request.
     */
    public void filterForClosestDate(){

        searchQuery = "";
        adapter.clear();
        type = TYPE_CLOSEST;
        reservationModel.dateModel = null;
        load(1);
    }

    /**
     * Stores the range on the shared reservation model, which then goes with the closest-date
     * request that load makes for TYPE_FOR_RANGE.
     */
    public void filterForDateRange(DateSelectionModel dateModel){
        reservationModel.dateModel = dateModel;
        searchQuery = "";
        adapter.clear();
        type = TYPE_FOR_RANGE;
        load(1);
    }

    /**
     * Affects the next load, paging and click routing; onCreateView still forces TYPE_LOCAL when a
     * list was passed.
     */
    public void setType(int type){
        this.type = type;
    }

    /**
     * Checks the three activities in a fixed order and takes the first non-null static model, so a
     * model left over in an earlier activity wins. If none is set, reservationModel stays null and
     * the closest-date branch of load does nothing.
     */
    private void initReservationModel(){
        if(AppDatePriorActivity.reservationModel != null){

            reservationModel = AppDatePriorActivity.reservationModel;
            source = "Hastaneden Tarihe göre";

        } else if(AppGeneralActivity.reservationModel != null){

            reservationModel = AppGeneralActivity.reservationModel;
            // The activity's priority value only picks the label text given to hour selection; an
            // unmatched value gets the general-search label.
            source = (AppGeneralActivity.priority == 111 ? "Arama Bölüm" :
                      AppGeneralActivity.priority == 112 ? "Arama Hastane" :
                      AppGeneralActivity.priority == 113 ? "Çevremdeki Hastaneler":
                      "Hastaneden Genel Arama");
        } else if(AppointmentActivity.reservationModel != null) {

            reservationModel = AppointmentActivity.reservationModel;
            source = (AppointmentActivity.APPOINTMENT_TYPE == 711 ? "Hastaneden Hastaneye göre" : "Hastaneden Bölüme göre");
        }
    }

    /**
     * Follows the same activity order, but also skips a model without a city, so the city may come
     * from a different activity than the reservation model. The string "0" is sent when no city is
     * known.
     */
    private void initCityId() {
        if (AppDatePriorActivity.reservationModel != null && AppDatePriorActivity.reservationModel.city != null) {
            cityId = AppDatePriorActivity.reservationModel.city.getId();
        } else if (AppGeneralActivity.reservationModel != null && AppGeneralActivity.reservationModel.city != null) {
            cityId = AppGeneralActivity.reservationModel.city.getId();
        } else if (AppointmentActivity.reservationModel != null && AppointmentActivity.reservationModel.city != null) {
            cityId = AppointmentActivity.reservationModel.city.getId();
        } else {
            cityId = "0";
        }
    }

    /**
     * On an exception it only logs, so clinicId keeps its earlier value, which on first use is
     * null.
     */
    private void initClinicId() {
        try {
            if (AppDatePriorActivity.reservationModel != null && AppDatePriorActivity.reservationModel.clinic != null) {
                clinicId = AppDatePriorActivity.reservationModel.clinic.getId();
            } else if (AppGeneralActivity.reservationModel != null && AppGeneralActivity.reservationModel != null && AppGeneralActivity.reservationModel.clinic != null) {
                clinicId = AppGeneralActivity.reservationModel.clinic.getId();
            } else if (AppointmentActivity.reservationModel != null && AppointmentActivity.reservationModel != null && AppointmentActivity.reservationModel.clinic != null) {
                clinicId = AppointmentActivity.reservationModel.clinic.getId();
            } else {
                clinicId = "0";
            }
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
    }

    private void initHospitalId() {
        if (AppDatePriorActivity.reservationModel != null && AppDatePriorActivity.reservationModel.hospital != null) {
            // Prefers the neighborhood code, then the hospital's selected neighbor code, then the
            // hospital id. Example: with no neighborhood but a selected neighbor set, that
            // neighbor's code becomes hospitalId.
            hospitalId = AppDatePriorActivity.reservationModel.neighborhood != null ? AppDatePriorActivity.reservationModel.neighborhood.getCode() :
                    AppDatePriorActivity.reservationModel.hospital.selectedNeighbor != null ? AppDatePriorActivity.reservationModel.hospital.selectedNeighbor.getCode() :
                            AppDatePriorActivity.reservationModel.hospital.getId();
        } else if (AppGeneralActivity.reservationModel != null && (AppGeneralActivity.reservationModel.hospital != null ||
                AppGeneralActivity.reservationModel.neighborhood != null)) {
            // In this branch a neighborhood alone is enough to enter; a hospital is still
            // dereferenced when the neighborhood is null.
            hospitalId = AppGeneralActivity.reservationModel.neighborhood != null ? AppGeneralActivity.reservationModel.neighborhood.getCode() :
                    AppGeneralActivity.reservationModel.hospital.selectedNeighbor != null ? AppGeneralActivity.reservationModel.hospital.selectedNeighbor.getCode() :
                            AppGeneralActivity.reservationModel.hospital.getId();

        } else if (AppointmentActivity.reservationModel != null && AppointmentActivity.reservationModel.hospital != null) {
            hospitalId = AppointmentActivity.reservationModel.neighborhood != null ? AppointmentActivity.reservationModel.neighborhood.getCode() :
                    AppointmentActivity.reservationModel.hospital.selectedNeighbor != null ? AppointmentActivity.reservationModel.hospital.selectedNeighbor.getCode() :
                            AppointmentActivity.reservationModel.hospital.getId();
        } else {
            // The string "0" is used when none of the three activities has a hospital in its
            // model.
            hospitalId = "0";
        }
    }
}
