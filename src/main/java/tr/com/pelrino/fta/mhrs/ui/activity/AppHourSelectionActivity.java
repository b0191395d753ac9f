/*
 * Shows a doctor's bookable hours for a reservation, locks the slot the user picks, and hands the
 * reservation to AppApprovementActivity. startInstance either opens this screen or sends certain
 * family-clinic reservations to FamilyTypeKurumActivity. onCreate restores the reservation model,
 * and init wires the adapter and the infinite-scroll listener before choosing the first request.
 * That request either fetches the closest dates first (hekimEnErkenTarihiGetir) or goes straight
 * to loadForFamilyDoc(0). loadForFamilyDoc pulls up to five pages and picks one of four parse
 * methods based on familyType; every parse method updates lastModel, which the next page request
 * carries. The shared userModel flags, reservationModel and lastModel link these steps, and going
 * back releases the locked slot.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
import tr.com.pelrino.fta.mhrs.data.model.DoctorHoursModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorsWithCloseDateResponse;
import tr.com.pelrino.fta.mhrs.data.model.LoginResponseModel;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.data.model.SlotLockResponse;
import tr.com.pelrino.fta.mhrs.data.model.StickyHeaderModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.DoctorAgendaAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnSlotSelectedListener;
import tr.com.pelrino.fta.mhrs.ui.adapter.listener.InfiniteFamilyDocScrollListener;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.EmptyViewUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class AppHourSelectionActivity extends BaseActivity {

    /**
     * Put under EXTRA_TYPE by startInstance, and only when isFamilyDoc is true.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String TYPE_FAMILY_DOC = "family_doc";

    /**
     * The reservation key is used for this activity's intent and also for the
     * FamilyTypeKurumActivity intent in startInstance.
     */
    private static final String EXTRA_RESERVATION = "extra_randezvous";
    private static final String EXTRA_SOURCE = "extra_source";
    /**
     * The leading space separates this hour from the date string it is appended to in
     * loadForFamilyDoc.
     */
    private static final String SCHEDULE_DEFAULT_START_HOUR = " 03:00";

    /**
     * Set to this in onCreate before init runs, so the hour-request callbacks, which may run after
     * init returns, can build dialogs and response handlers.
     */
    private Context context;

    // members
    LoginResponseModel userModel = AuthUtils.getUserModel();
    /**
     * Its loading flag is reset in the response and failure callbacks of the page requests. Until
     * that reset, the listener treats a request as still running.
     */
    private InfiniteFamilyDocScrollListener scrollListener;
    /**
     * Null until a parse method sees a non-empty page. It then holds that page's last day and is
     * passed to getDoctorHoursByDate for the next page.
     */
    private DoctorHoursModel lastModel = null;
    /**
     * Comes from the intent or from another activity's static field, see initReservationModel.
     * onSelect writes the chosen slot into it before locking.
     */
    private ReservationModel reservationModel;
    /**
     * Read from EXTRA_SOURCE in init and forwarded unchanged to every hour request.
     */
    private String source;
    private DoctorAgendaAdapter adapter;
    /**
     * Static, so the last closest-date request is held in one field shared by every instance of
     * this activity.
     */
    private static Call<BaseAPIResponse<DoctorsWithCloseDateResponse>> call;
    private List<BaseListItem> headerItems;
    /**
     * Filled only in the familyType 1 branch, from the clinic code when a clinic is set and
     * otherwise from the doctor's klinikKodu.
     */
    private String reservationClinicCode;

    // view binding
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerHours)
    RecyclerView recyclerHours;
    /**
     * Made invisible or gone whenever a page or closest-date request finishes, whether it succeeds
     * or fails.
     */
    @BindView(R.id.showLoadingMore)
    ProgressBar progressBar;
    /**
     * Filled by EmptyViewUtils whenever no hours can be shown. Some branches of loadForFamilyDoc
     * then toggle its visibility directly.
     */
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;
    /**
     * Faded in when a slot is selected, hidden while a lock dialog is open, and set to GONE when
     * locking fails.
     */
    @BindView(R.id.btnContinue)
    View btnContinue;

    /**
     * Routes a reservation to the right screen. When a clinic is set, the doctor's kurum_tur_kodu
     * is 90 and the clinic code is "2", it sets kurumFamilyMi to 1 and opens
     * FamilyTypeKurumActivity with the reservation and source only. In that case the intent built
     * for this activity, including EXTRA_TYPE, is never started. Otherwise it sets kurumFamilyMi
     * to 0 and opens this activity. model.doctor must be non-null on every path, because either
     * the condition or the else branch dereferences it.
     */
    public static void startInstance(Activity activity, ReservationModel model, boolean isFamilyDoc, String source) {
        Intent intent = new Intent(activity, AppHourSelectionActivity.class);
        // Parcels wraps the model into a Parcelable so it can travel as an extra;
        // initReservationModel unwraps it.
        intent.putExtra(EXTRA_RESERVATION, Parcels.wrap(model));
        intent.putExtra(EXTRA_SOURCE, source);
        if (isFamilyDoc) {
            intent.putExtra(EXTRA_TYPE, TYPE_FAMILY_DOC);
        }
        // If model.clinic is null, the && short-circuits before model.doctor is read and the else
        // branch is taken. For example, clinic code "2" with kurum_tur_kodu 90 goes to
        // FamilyTypeKurumActivity, while the same code with kurum_tur_kodu 91 opens this screen.
        if (model.clinic != null && model.doctor.kurum_tur_kodu == 90 && TextUtils.equals(model.clinic.code, "2")) {
            model.kurumFamilyMi = 1;
            Intent intent2 = new Intent(activity, FamilyTypeKurumActivity.class);
            intent2.putExtra(EXTRA_RESERVATION, Parcels.wrap(model));
            intent2.putExtra(EXTRA_SOURCE, source);
            activity.startActivity(intent2);
        } else {
            // The doctor's hekimTcNo is written onto the shared user model from AuthUtils before
            // this screen starts.
            AuthUtils.getUserModel().hatirlatmaHekimKodu = model.doctor.hekimTcNo;
            model.kurumFamilyMi = 0;
            activity.startActivity(intent);
        }
    }

    /**
     * Asks the server for the doctor's closest dates and stores the request in the static call
     * field. When the result is non-null, every branch ends in loadForFamilyDoc(0); the branches
     * differ only in whether the first returned doctor's slash-formatted date is first copied onto
     * model.doctor. The copy happens before that page load, so the same reservationModel handed to
     * the hour request already holds it. A null result starts no page load.
     */
    private void hekimEnErkenTarihiGetir(ReservationModel model) {

        call = AppointmentCalls.getDoctorsWithClosestDates(this,
                AuthUtils.getUserToken(this),
                "", model,
                userModel.ekmi, new Callback<BaseAPIResponse<DoctorsWithCloseDateResponse>>() {

                    @Override
                    public void onResponse(Call<BaseAPIResponse<DoctorsWithCloseDateResponse>> call,
                                           Response<BaseAPIResponse<DoctorsWithCloseDateResponse>> response) {
                        if (ApiResponseHandler.with(AppHourSelectionActivity.this).isSuccessful(response)) {

                            // A missing key leaves the earlier userModel value in place. The value
                            // is cast to Boolean, so a non-Boolean entry would throw
                            // ClassCastException inside the callback.
                            if (response.body().params.containsKey("hatirlatmaTalebiAl")) {
                                userModel.hatirlatmaTalebiAl = (Boolean) response.body().params.get("hatirlatmaTalebiAl");
                            }

                            if (response.body().params.containsKey("ekRandevuVarMi")) {
                                userModel.ekRandevuVarMi = (Boolean) response.body().params.get("ekRandevuVarMi");
                            }
                            if (response.body().responseResult.result != null) {
                                // An empty kurumHekimleri list skips the date copy but still loads
                                // the first page.
                                if (response.body().responseResult.result.kurumHekimleri.size() > 0) {
                                    if (response.body().responseResult.result.kurumHekimleri.get(0).calismaTarihiFormattedWithSlash != null) {
                                        model.doctor.calismaTarihiFormattedWithSlash = response.body().responseResult.result.kurumHekimleri.get(0).calismaTarihiFormattedWithSlash;
                                        loadForFamilyDoc(0);
                                    } else {
                                        loadForFamilyDoc(0);
                                    }
                                } else {
                                    loadForFamilyDoc(0);
                                }
                            }
                        } else {
                            // On an unsuccessful response, the progress bar is hidden and the
                            // loading flag cleared, so the scroll listener can issue requests
                            // again.
                            progressBar.setVisibility(View.INVISIBLE);
                            scrollListener.setLoading(false);
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseAPIResponse<DoctorsWithCloseDateResponse>> call, Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                        scrollListener.setLoading(false);
                        // parseThrowable receives the toolbar as the view to report the network
                        // error against.
                        ApiResponseHandler.with(AppHourSelectionActivity.this).parseThrowable(toolbar, t);
                    }
                });

    }

    /**
     * The order matters. Views must be bound before init touches them, and initReservationModel
     * must run before init, which reads reservationModel.hospital and passes reservationModel to
     * the first request.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hour_selection);
        ButterKnife.bind(this);
        context = this;
        initReservationModel();
        init();
    }

    /**
     * Builds the adapter and the paging listener, then fires the first request. That request
     * starts before the layout manager and adapter are attached, but its results arrive later
     * through a callback. If userModel.ayniHekimUzerindenMi is true and the hospital's
     * kurumTurKodu is anything but "98", including null, the closest dates are fetched first.
     * Otherwise page 0 loads directly. For example, kurumTurKodu "98" goes straight to
     * loadForFamilyDoc(0).
     */
    private void init() {
        source = getIntent().getStringExtra(EXTRA_SOURCE);
        CommonUtils.setupToolbar(this, toolbar);
        getSupportActionBar().setTitle(R.string.select_appointment_hour);

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        // Each selection replaces reservationModel.slot and starts a new lock request. The
        // continue button is faded in only if it is not already visible, so repeated taps do not
        // restart the animation.
        adapter = new DoctorAgendaAdapter(this, new OnSlotSelectedListener() {
            @Override
            public void onSelect(DoctorHoursModel.ListSaatler listSaatler, DoctorHoursModel.ListSlotlar listSlotlar) {
                reservationModel.slot = listSlotlar;
                lockSlot(reservationModel);
                if (btnContinue.getVisibility() != View.VISIBLE) {
                    AnimUtils.basicFadeIn(btnContinue);
                }
            }
        });
        // The listener reports page numbers to loadForFamilyDoc, which ignores any page of 5 or
        // more.
        scrollListener = new InfiniteFamilyDocScrollListener(manager) {
            @Override
            public void onLoadMore(int page) {
                loadForFamilyDoc(page);
            }
        };

        recyclerHours.addOnScrollListener(scrollListener);

        // When this flag is true, reservationModel.hospital must be non-null because its
        // kurumTurKodu is read.
        if (userModel.ayniHekimUzerindenMi) {
            if (reservationModel.hospital.kurumTurKodu != null) {
                if (reservationModel.hospital.kurumTurKodu.equals("98")) {
                    loadForFamilyDoc(0);
                } else {
                    hekimEnErkenTarihiGetir(reservationModel);
                }
            } else {
                hekimEnErkenTarihiGetir(reservationModel);
            }
        } else {
            loadForFamilyDoc(0);
        }

        // recycler view
        recyclerHours.setLayoutManager(manager);
        recyclerHours.setAdapter(adapter);
    }

    /**
     * Locks the selected slot on the server behind a non-cancelable progress dialog, which is
     * dismissed in both the response and failure callbacks. goruntuluRandevuMu is first reset to
     * false, so only a "yes" in the goruntuluRandevuMu dialog can set it true. ekRandevuMu is
     * tested before goruntuluRandevuMu, so its dialog wins when both are set. A successful lock
     * with neither flag shows nothing and leaves the continue button as onSelect left it.
     */
    private void lockSlot(ReservationModel model) {
        userModel.goruntuluRandevuMu = false;
        final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .title(R.string.progress_dialog_slot_lock_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();
        AppointmentCalls.lockAppointmentSlot(this, model, new Callback<BaseAPIResponse<SlotLockResponse>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<SlotLockResponse>> call,
                                   Response<BaseAPIResponse<SlotLockResponse>> response) {
                if (ApiResponseHandler.with(AppHourSelectionActivity.this).isSuccessful(response)) {
                    // On a successful response, result is dereferenced without a null check.
                    if (response.body().responseResult.result.ekRandevuMu) {
                        // The button is hidden while the dialog is open. It becomes visible again
                        // only on confirm, and confirming also continues at once.
                        btnContinue.setVisibility(View.INVISIBLE);
                        // dialog with messages, ok and cancel
                        new MaterialDialog.Builder(AppHourSelectionActivity.this)
                                .content(response.body().responseResult.result.ekRandevuMessage)
                                .title(R.string.dialog_title_warning)
                                .negativeText(R.string.cancel)
                                .positiveText(R.string.onayla)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        btnContinue.setVisibility(View.VISIBLE);
                                        // Confirming continues directly, the same as tapping the
                                        // continue button.
                                        onContinueClicked();
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        btnContinue.setVisibility(View.INVISIBLE);
                                    }
                                })
                                .cancelable(true)
                                .build()
                                .show();
                    } else if (response.body().responseResult.result.goruntuluRandevuMu) {
                        // Same flow as the ekRandevuMu dialog, except the message is rendered from
                        // HTML and a "yes" also sets goruntuluRandevuMu.
                        btnContinue.setVisibility(View.INVISIBLE);
                        // dialog with messages, ok and cancel
                        new MaterialDialog.Builder(AppHourSelectionActivity.this)
                                .content(Html.fromHtml(response.body().responseResult.result.goruntuluRandevuMessage))
                                .title(R.string.dialog_title_warning)
                                .negativeText(R.string.no)
                                .positiveText(R.string.yes)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        btnContinue.setVisibility(View.VISIBLE);
                                        // Set on the shared user model before
                                        // AppApprovementActivity is started.
                                        userModel.goruntuluRandevuMu = true;
                                        onContinueClicked();
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        btnContinue.setVisibility(View.INVISIBLE);
                                    }
                                })
                                .cancelable(true)
                                .build()
                                .show();
                    }
                } else {
                    // Any unsuccessful lock removes the continue button, so the unlocked slot
                    // cannot be submitted from the button.
                    btnContinue.setVisibility(View.GONE);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<SlotLockResponse>> call, Throwable t) {
                ApiResponseHandler.with(AppHourSelectionActivity.this).parseThrowable(toolbar, t);
                progressDialog.dismiss();
                // hide
                btnContinue.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Releases the slot without waiting. Both callbacks are empty, so the outcome and any error
     * are ignored. It is called on every back navigation, whether or not a slot was locked.
     */
    private void unlockSlot() {
        AppointmentCalls.unlockAppointmentSlot(this, new Callback<BaseAPIResponse<SlotLockResponse>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<SlotLockResponse>> call,
                                   Response<BaseAPIResponse<SlotLockResponse>> response) {
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<SlotLockResponse>> call, Throwable t) {
            }
        });
    }

    /**
     * Loads one page of hours. Pages 0 to 4 are requested; any higher page returns without a
     * request and without touching the progress bar or the loading flag. The page number is
     * captured as pageLoaded for use inside the callback. Every response path and the failure path
     * end by hiding the progress bar and clearing the loading flag.
     */
    private void loadForFamilyDoc(int page) {
        if (page < 5) {
            final int pageLoaded = page;
            AppointmentCalls.getDoctorHoursByDate(context, source, userModel.getToken(), reservationModel, page, lastModel, userModel.ekmi, new Callback<BaseAPIResponse<List<DoctorHoursModel>>>() {


                @Override
                public void onResponse(Call<BaseAPIResponse<List<DoctorHoursModel>>> call,
                                       Response<BaseAPIResponse<List<DoctorHoursModel>>> response) {
                    // These flags are read before the success check. The null-body guard keeps an
                    // empty error response from failing here.
                    if (response.body() != null && response.body().params.containsKey("hatirlatmaTalebiAl")) {
                        userModel.hatirlatmaTalebiAl = (Boolean) response.body().params.get("hatirlatmaTalebiAl");
                    }

                    if (response.body() != null && response.body().params.containsKey("ekRandevuVarMi")) {
                        userModel.ekRandevuVarMi = (Boolean) response.body().params.get("ekRandevuVarMi");
                    }

                    // The full success check runs while the list is still empty, and the lite
                    // check once items are already shown. For example, a failing page 0 goes
                    // through isSuccessful, while a failing page 2 goes through isSuccessfulLite.
                    boolean isSuccess = adapter.getDataItemCount() == 0 ?
                            ApiResponseHandler.with(context).isSuccessful(response) :
                            ApiResponseHandler.with(context).isSuccessfulLite(response);
                    if (isSuccess) {

                        // The branch depends on familyType. 104 parses only when
                        // userModel.taramaOgrencisiMi is true, and otherwise adds nothing. 103
                        // always parses for check-up hours. 1 depends on the clinic code. Any
                        // other value adds nothing, so the adapter-empty check below shows the
                        // empty view.
                        if (reservationModel.familyType == 104) {

                            if (userModel.taramaOgrencisiMi) {

                                List<BaseListItem> hourList = parseHourListTarama(response.body().responseResult.result);

                                // The dialog and empty view appear only when this page is empty
                                // and nothing was listed before. An empty later page adds
                                // silently.
                                if (hourList.size() == 0 && adapter.getDataItemCount() == 0) {
                                    new MaterialDialog.Builder(context)
                                            .title(R.string.dialog_title_info)
                                            .content(R.string.taramaRandevusuBulunamadi)
                                            .positiveText(R.string.okay)
                                            .show();
                                    EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                                }

                                adapter.addItems(hourList);
                                // After each page's items, the familyType value is also passed to
                                // the adapter, even when the page is empty.
                                adapter.addItem(reservationModel.familyType);
                            }
                        } else if (reservationModel.familyType == 103) {

                            List<BaseListItem> hourList = parseHourListCheckUp(response.body().responseResult.result);

                            if (hourList.size() == 0 && adapter.getDataItemCount() == 0) {

                                new MaterialDialog.Builder(context)
                                        .title(R.string.dialog_title_info)
                                        .content(R.string.checkUpRandevusuBulunamadi)
                                        .positiveText(R.string.okay)
                                        .show();
                                EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                            }

                            adapter.addItems(hourList);
                            adapter.addItem(reservationModel.familyType);
                        } else if (reservationModel.familyType == 1) {


                            // A set clinic takes priority over the doctor's own clinic code.
                            if (reservationModel.clinic == null) {
                                reservationClinicCode = reservationModel.doctor.klinikKodu;
                            } else {
                                reservationClinicCode = reservationModel.clinic.code;
                            }


                            if (reservationClinicCode != null) {

                                // Clinic "2" at a hospital with kurumTurKodu "98" uses the
                                // aksiyonKodu 1 filter of parseHourList and skips the
                                // calismaTarihiMesaji check. Its no-result dialog has no
                                // adapter-empty guard, so it appears for any empty page.
                                if (reservationClinicCode.equals("2") && reservationModel.hospital.kurumTurKodu != null && reservationModel.hospital.kurumTurKodu.equals("98")) {
                                    List<BaseListItem> hourList = parseHourList(response.body().responseResult.result);
                                    if (hourList.size() == 0) {
                                        new MaterialDialog.Builder(context)
                                                .title(R.string.dialog_title_info)
                                                .content(R.string.normalRandevuBulunamadi)
                                                .positiveText(R.string.okay)
                                                .show();
                                        EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                                    }
                                    adapter.addItems(hourList);
                                    adapter.addItem(reservationModel.familyType);
                                } else {
                                    // Other clinics list every day via parseHourListNormal. On an
                                    // empty page the empty view is filled and then made invisible,
                                    // and the empty list is still passed to the adapter.
                                    List<BaseListItem> hourList = parseHourListNormal(response.body().responseResult.result);

                                    if (hourList.size() == 0) {

                                        new MaterialDialog.Builder(context)
                                                .title(R.string.dialog_title_info)
                                                .content(R.string.normalRandevuBulunamadi)
                                                .positiveText(R.string.okay)
                                                .show();
                                        EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                                        containerEmptyList.setVisibility(View.INVISIBLE);
                                        adapter.addItems(hourList);
                                        adapter.addItem(reservationModel.familyType);

                                    } else {

                                        // When the doctor carries calismaTarihiMesaji, that
                                        // message is shown and the empty view is made visible
                                        // instead of adding this page's hours. Those hours are
                                        // therefore not listed.
                                        if (reservationModel.doctor.calismaTarihiMesaji != null) {
                                            new MaterialDialog.Builder(context)
                                                    .title(R.string.dialog_title_info)
                                                    .content(reservationModel.doctor.calismaTarihiMesaji)
                                                    .positiveText(R.string.okay)
                                                    .show();
                                            EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                                            containerEmptyList.setVisibility(View.VISIBLE);

                                        } else {
                                            containerEmptyList.setVisibility(View.INVISIBLE);
                                            adapter.addItems(hourList);
                                            adapter.addItem(reservationModel.familyType);
                                        }

                                    }
                                }
                            } else {
                                // With no clinic code at all, the handling is the same as the
                                // non-"2" clinic branch above.
                                List<BaseListItem> hourList = parseHourListNormal(response.body().responseResult.result);

                                if (hourList.size() == 0) {

                                    new MaterialDialog.Builder(context)
                                            .title(R.string.dialog_title_info)
                                            .content(R.string.normalRandevuBulunamadi)
                                            .positiveText(R.string.okay)
                                            .show();
                                    EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                                    containerEmptyList.setVisibility(View.INVISIBLE);
                                    adapter.addItems(hourList);
                                    adapter.addItem(reservationModel.familyType);

                                } else {

                                    if (reservationModel.doctor.calismaTarihiMesaji != null) {
                                        new MaterialDialog.Builder(context)
                                                .title(R.string.dialog_title_info)
                                                .content(reservationModel.doctor.calismaTarihiMesaji)
                                                .positiveText(R.string.okay)
                                                .show();
                                        EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                                        containerEmptyList.setVisibility(View.VISIBLE);

                                    } else {
                                        containerEmptyList.setVisibility(View.INVISIBLE);
                                        adapter.addItems(hourList);
                                        adapter.addItem(reservationModel.familyType);
                                    }

                                }
                            }
                        }

                        // After any branch, a still-empty adapter shows the empty view. The start
                        // date is either dateModel's server start time plus the default hour, or
                        // today plus three days per page in dd/MM/yyyy. For example, pageLoaded 2
                        // gives six days from today.
                        if (adapter.getDataItemCount() == 0) {
                            // no items loaded
                            EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                            try {
                                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                                String startTime = "";

                                if (reservationModel.dateModel != null) {
                                    startTime = reservationModel.dateModel.getStartTimeForServer() + SCHEDULE_DEFAULT_START_HOUR;
                                } else {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.add(Calendar.DATE, pageLoaded * 3);
                                    startTime = format.format(calendar.getTime());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // The error text comes from errorList and falls back to warningList when
                        // that is empty. A null body throws inside this try and is caught, so the
                        // progress bar and loading flag below are still reset.
                        try {
                            String errorMessage = BaseResponseUtils.getStringContent(response.body().errorList);
                            if (adapter.getDataItemCount() == 0) {
                                // no items loaded
                                EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
                            }
                            if (TextUtils.isEmpty(errorMessage)) {
                                errorMessage = BaseResponseUtils.getStringContent(response.body().warningList);
                            }
                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                            String startTime = "";
                            if (reservationModel.dateModel != null) {
                                startTime = reservationModel.dateModel.getStartTimeForServer() + SCHEDULE_DEFAULT_START_HOUR;
                            } else {
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DATE, pageLoaded * 3);
                                startTime = format.format(calendar.getTime());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Both the success and error paths reach here, so the progress bar is hidden
                    // and the loading flag cleared once per response.
                    progressBar.setVisibility(View.GONE);
                    scrollListener.setLoading(false);
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<List<DoctorHoursModel>>> call, Throwable t) {
                    ApiResponseHandler.with(context).parseThrowable(toolbar, t);
                    progressBar.setVisibility(View.GONE);
                    scrollListener.setLoading(false);
                }
            });
        }
    }

    /**
     * Flattens days into adapter rows: one sticky header per day, then each of that day's clinic
     * schedules. Before a schedule is added, each of its slots is stamped with the day's formatted
     * date and the schedule's poliklinikDetayAdi, and the schedule receives the day's warning
     * list. For example, two days with one schedule each give header, schedule, header, schedule.
     */
    private List<BaseListItem> parseHourListNormal(List<DoctorHoursModel> responseList) {
        // An empty responseList leaves lastModel as it was.
        // lastModel becomes the last day of this page and is sent with the next page request.
        if (!responseList.isEmpty()) {
            lastModel = responseList.get(responseList.size() - 1);
        }
        List<BaseListItem> resultList = new ArrayList<>();
        for (DoctorHoursModel model : responseList) {
            resultList.add(new StickyHeaderModel(model.calismaTarihiFormatted));
            for (DoctorHoursModel.HekimPoliklinikCetvelList list : model.hekimPoliklinikCetvelList) {
                for (DoctorHoursModel.ListSaatler listSaatler : list.listSaatler) {
                    for (DoctorHoursModel.ListSlotlar listSlotlar : listSaatler.listSlotlar) {
                        listSlotlar.calismaTarihiFormatted = model.calismaTarihiFormatted;
                        listSlotlar.poliklinikDetayAdi = list.poliklinikDetayAdi;
                    }
                }
                list.uyariMesajiList = model.uyariMesajiList;
                resultList.add(list);
            }
        }
        return resultList;
    }

    /**
     * Keeps only days around the first hour or slot whose aksiyonKodu is 1. A kept day gets all
     * its schedules, stamped the same way as in parseHourListNormal. The isFilled and isParsed
     * flags are declared outside the day loop, so a match on one day also decides how later days
     * are handled.
     */
    private List<BaseListItem> parseHourList(List<DoctorHoursModel> responseList) {
        if (!responseList.isEmpty()) {
            lastModel = responseList.get(responseList.size() - 1);
        }
        List<BaseListItem> resultList = new ArrayList<>();
        boolean isFilled = false;
        boolean isParsed = false;
        for (DoctorHoursModel model : responseList) {
            for (int i = 0; i < model.hekimPoliklinikCetvelList.size(); i++) {
                for (int j = 0; j < model.hekimPoliklinikCetvelList.get(i).listSaatler.size(); j++) {
                    // Once a slot has matched, every later hour check adds a header and stops
                    // scanning. For example, a match in hour 0 of day A adds A's header at hour 1,
                    // and each later day gets its header at hour 0 and is kept in full. If the
                    // match is in a day's last hour, no header is added for that day.
                    if (isFilled) {
                        resultList.add(new StickyHeaderModel(model.calismaTarihiFormatted)); //hepsine ekliyor
                        break;
                    }
                    // An hour-level match adds the header and marks the day kept at once, without
                    // scanning that hour's slots.
                    if (model.hekimPoliklinikCetvelList.get(i).listSaatler.get(j).aksiyonKodu == 1) {
                        resultList.add(new StickyHeaderModel(model.calismaTarihiFormatted)); //hepsine ekliyor
                        isParsed = true;
                        break;
                    }

                    // Each non-matching slot resets isParsed to false, and a match stops the scan.
                    // An hour with no slots leaves isParsed unchanged, so a value carried over
                    // from an earlier day can keep a day with no header.
                    for (int k = 0; k < model.hekimPoliklinikCetvelList.get(i).listSaatler.get(j).listSlotlar.size(); k++) {
                        if (model.hekimPoliklinikCetvelList.get(i).listSaatler.get(j).listSlotlar.get(k).aksiyonKodu == 1) {
                            isFilled = true;
                            isParsed = true;
                            break;
                        } else {
                            isParsed = false;
                        }
                    }
                }
                // When the day is kept, all of its schedules are added, not only the one being
                // scanned, and the schedule loop stops so none is added twice.
                if (isParsed) {
                    for (DoctorHoursModel.HekimPoliklinikCetvelList list : model.hekimPoliklinikCetvelList) {
                        for (DoctorHoursModel.ListSaatler listSaatler : list.listSaatler) {
                            for (DoctorHoursModel.ListSlotlar listSlotlar : listSaatler.listSlotlar) {
                                listSlotlar.calismaTarihiFormatted = model.calismaTarihiFormatted;
                                listSlotlar.poliklinikDetayAdi = list.poliklinikDetayAdi;
                            }
                        }
                        list.uyariMesajiList = model.uyariMesajiList;
                        resultList.add(list);
                    }
                    break;
                }


            }
        }
        return resultList;
    }

    /**
     * Uses the same selection as parseHourList, but matches aksiyonKodu 104. This is the
     * familyType value that routes here from loadForFamilyDoc.
     */
    private List<BaseListItem> parseHourListTarama(List<DoctorHoursModel> responseList) {
        if (!responseList.isEmpty()) {
            lastModel = responseList.get(responseList.size() - 1);
        }
        List<BaseListItem> resultList = new ArrayList<>();
        boolean isFilled = false;
        boolean isParsed = false;
        for (DoctorHoursModel model : responseList) {
            for (int i = 0; i < model.hekimPoliklinikCetvelList.size(); i++) {
                for (int j = 0; j < model.hekimPoliklinikCetvelList.get(i).listSaatler.size(); j++) {
                    if (isFilled) {
                        resultList.add(new StickyHeaderModel(model.calismaTarihiFormatted)); //hepsine ekliyor
                        break;
                    }
                    // An hour-level 104 match keeps the day with a header and skips that hour's
                    // slot scan.
                    if (model.hekimPoliklinikCetvelList.get(i).listSaatler.get(j).aksiyonKodu == 104) {
                        resultList.add(new StickyHeaderModel(model.calismaTarihiFormatted)); //hepsine ekliyor
                        isParsed = true;
                        break;
                    }

                    for (int k = 0; k < model.hekimPoliklinikCetvelList.get(i).listSaatler.get(j).listSlotlar.size(); k++) {
                        if (model.hekimPoliklinikCetvelList.get(i).listSaatler.get(j).listSlotlar.get(k).aksiyonKodu == 104) {
                            isFilled = true;
                            isParsed = true;
                            break;
                        } else {
                            isParsed = false;
                        }
                    }
                }
                // A kept day contributes all its schedules once, and the flags carry on into the
                // next day exactly as in parseHourList.
                if (isParsed) {
                    for (DoctorHoursModel.HekimPoliklinikCetvelList list : model.hekimPoliklinikCetvelList) {
                        for (DoctorHoursModel.ListSaatler listSaatler : list.listSaatler) {
                            for (DoctorHoursModel.ListSlotlar listSlotlar : listSaatler.listSlotlar) {
                                listSlotlar.calismaTarihiFormatted = model.calismaTarihiFormatted;
                                listSlotlar.poliklinikDetayAdi = list.poliklinikDetayAdi;
                            }
                        }
                        list.uyariMesajiList = model.uyariMesajiList;
                        resultList.add(list);
                    }
                    break;
                }


            }
        }
        return resultList;
    }


    /**
     * Uses the same selection as parseHourList, but matches aksiyonKodu 103. This is the
     * familyType value that routes here from loadForFamilyDoc.
     */
    private List<BaseListItem> parseHourListCheckUp(List<DoctorHoursModel> responseList) {
        if (!responseList.isEmpty()) {
            lastModel = responseList.get(responseList.size() - 1);
        }
        List<BaseListItem> resultList = new ArrayList<>();
        boolean isFilled = false;
        boolean isParsed = false;
        for (DoctorHoursModel model : responseList) {
            for (int i = 0; i < model.hekimPoliklinikCetvelList.size(); i++) {
                for (int j = 0; j < model.hekimPoliklinikCetvelList.get(i).listSaatler.size(); j++) {
                    if (isFilled) {
                        resultList.add(new StickyHeaderModel(model.calismaTarihiFormatted)); //hepsine ekliyor
                        break;
                    }
                    // An hour-level 103 match keeps the day with a header and skips that hour's
                    // slot scan.
                    if (model.hekimPoliklinikCetvelList.get(i).listSaatler.get(j).aksiyonKodu == 103) {
                        resultList.add(new StickyHeaderModel(model.calismaTarihiFormatted)); //hepsine ekliyor
                        isParsed = true;
                        break;
                    }

                    for (int k = 0; k < model.hekimPoliklinikCetvelList.get(i).listSaatler.get(j).listSlotlar.size(); k++) {
                        if (model.hekimPoliklinikCetvelList.get(i).listSaatler.get(j).listSlotlar.get(k).aksiyonKodu == 103) {
                            isFilled = true;
                            isParsed = true;
                            break;
                        } else {
                            isParsed = false;
                        }
                    }
                }
                // A kept day contributes all its schedules once, and the flags carry on into the
                // next day exactly as in parseHourList.
                if (isParsed) {
                    for (DoctorHoursModel.HekimPoliklinikCetvelList list : model.hekimPoliklinikCetvelList) {
                        for (DoctorHoursModel.ListSaatler listSaatler : list.listSaatler) {
                            for (DoctorHoursModel.ListSlotlar listSlotlar : listSaatler.listSlotlar) {
                                listSlotlar.calismaTarihiFormatted = model.calismaTarihiFormatted;
                                listSlotlar.poliklinikDetayAdi = list.poliklinikDetayAdi;
                            }
                        }
                        list.uyariMesajiList = model.uyariMesajiList;
                        resultList.add(list);
                    }
                    break;
                }


            }
        }
        return resultList;
    }


    /**
     * Passes the current reservationModel, including any slot chosen in onSelect, to
     * AppApprovementActivity under the literal key shown. The lock dialogs also call this
     * directly. The slot stays locked, since only back navigation unlocks it.
     */
    @OnClick(R.id.btnContinue)
    void onContinueClicked() {
        Intent intent = new Intent(this, AppApprovementActivity.class);
        intent.putExtra("extra_reservation", Parcels.wrap(reservationModel));
        startActivity(intent);
    }

    /**
     * The intent extra wins. Without it, the first non-null static reservationModel is used,
     * checked in the order AppDatePriorActivity, AppGeneralActivity, AppointmentActivity. If none
     * is set, the field stays null.
     */
    private void initReservationModel() {
        if (getIntent().hasExtra(EXTRA_RESERVATION)) {
            reservationModel = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_RESERVATION));
        } else if (AppDatePriorActivity.reservationModel != null) {
            reservationModel = AppDatePriorActivity.reservationModel;
        } else if (AppGeneralActivity.reservationModel != null) {
            reservationModel = AppGeneralActivity.reservationModel;
        } else if (AppointmentActivity.reservationModel != null) {
            reservationModel = AppointmentActivity.reservationModel;
        }
    }

    /**
     * The toolbar home arrow takes the same unlock-and-close path as the system back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPress();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        onBackPress();
    }

    /**
     * unlockSlot only starts an asynchronous request, so closeActivity runs without waiting for
     * the server to confirm the release.
     */
    private void onBackPress() {
        unlockSlot();
        closeActivity();
    }
}
