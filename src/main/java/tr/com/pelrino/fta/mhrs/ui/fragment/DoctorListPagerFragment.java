/*
 * Shows the doctors for an appointment search as up to three swipeable tabs, built from the kurum,
 * semt and alternatif lists returned by one closest-date request. onCreateView binds the views and
 * calls init. init sets the ekmi checkbox, resolves the ids and the reservationModel from the
 * static fields of AppGeneralActivity, AppDatePriorActivity or AppointmentActivity, and creates
 * the pager adapter. load then copies the reservation into the shared user model from AuthUtils
 * and sends the request; the response decides which tabs exist, which one is current, and which
 * info, warning or reminder-request dialog appears. searchQuery and clearSearch rebuild the tabs
 * locally from the cached lists, while the checkbox and the two filter methods change state and
 * call load again.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import permissions.dispatcher.NeedsPermission;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.call.MiscCalls;
import tr.com.pelrino.fta.mhrs.data.call.ProfileCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.ClinicModel;
import tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorsWithCloseDateResponse;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.data.model.LookUpModel;
import tr.com.pelrino.fta.mhrs.data.model.MessageKeyModel;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AppDatePriorActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppGeneralActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppointmentActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.PagerAdapter;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/**
 * Pager fragment holding the doctor-list tabs. init must run before load, because load reads the
 * adapter, reservationModel and clinicId that init sets. Every rebuild clears the adapter and
 * attaches it to viewPager again.
 */
public class DoctorListPagerFragment extends BaseAppointmentFragment {


    public static final String EXTRA_TYPE = "extra_type";
    /**
     * Distinct type ids. load and loadSearch send a request only when type is TYPE_CLOSEST,
     * TYPE_DETAILED or TYPE_FOR_RANGE, so with TYPE_BASIC neither of them calls the server.
     */
    public static final int TYPE_BASIC = 0x086;
    public static final int TYPE_CLOSEST = 0x087;
    public static final int TYPE_DETAILED = 0x085;
    public static final int TYPE_FOR_RANGE = 0x088;
    /**
     * Made visible only when the doctors response carries ekRandevuVarMi set to true. Any other
     * outcome, including a failed response or an absent flag, leaves it invisible.
     */
    @BindView(R.id.containerEk)
    RelativeLayout containerEk;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Kept in step with ekmi and with the user model's ekmi flag, which load sends with the
     * request. A click runs init and load again.
     */
    @BindView(R.id.cbEkAppointment)
    CheckBox cbEkAppointment;
    @BindView(R.id.imageEkInfo)
    ImageButton imageEkInfo;
    /**
     * Its drawable is chosen in init from the stored language code: the default drawable for "tr"
     * and the _en drawable for any other code.
     */
    @BindView(R.id.imageBulunamamaktadir)
    ImageView imageBulunamamaktadir;


    /**
     * Cleared and refilled by load, loadSearch, searchQuery and clearSearch, and set on viewPager
     * again after each change so the pager drops its old pages. init replaces it with a new
     * instance each time it runs.
     */
    private PagerAdapter adapter;
    /**
     * Each holds the page built most recently for its list. They are assigned but never set back
     * to null, so a non-null value means that list produced a tab at some earlier build.
     * searchQuery filters only those lists, and load uses kurFragment and semtFragment to pick the
     * starting tab.
     */
    private DoctorListFragment kurFragment, semtFragment, altFragment;
    private Unbinder unbinder;
    /**
     * Text last typed into search. loadSearch sends it to the server; the two filter methods and
     * clearSearch reset it to an empty string.
     */
    private String searchQuery;
    /**
     * Starts as "0" and is set by initClinicId. While it is "0" the alternatif tab is never added:
     * a response with five alternative doctors still yields only the kurum and semt tabs.
     */
    private String clinicId = "0";
    private String cityId;
    private String hospitalId;
    /**
     * Created once per view in onCreateView and shown by load. Each response path of load, and its
     * onFailure, ends by dismissing it if it is still showing.
     */
    private ProgressDialog nDialog;
    /**
     * Each is cancelled in onDestroyView when non-null. closeCall is the request most recently
     * started by load or loadSearch; once it is cancelled, onFailure skips error reporting because
     * call.isCanceled() is true.
     */
    private Call<BaseAPIResponse<List<DoctorModel>>> call, searchCall;
    private Call<BaseAPIResponse<DoctorsWithCloseDateResponse>> closeCall;
    /**
     * Chooses whether load and loadSearch send a request. It starts as TYPE_DETAILED and returns
     * to it in onDestroyView, so a setType call only affects the view that follows it.
     */
    private int type = TYPE_DETAILED;
    /**
     * The hosting activity, cast to BaseActivity in onCreateView. It is the context for dialogs,
     * API calls, string lookups and starting MainActivity, and openNotificationSettings calls its
     * closeActivity.
     */
    private BaseActivity host;
    /**
     * Refers to the same object as one of the activities' static reservationModel fields, not to a
     * copy. Setting doctor, dateModel, hospital or clinic here therefore changes what that
     * activity sees too.
     */
    private ReservationModel reservationModel;
    /**
     * True when the reservation names a neighborhood or its hospital has a selectedNeighbor. load
     * then makes the semt tab current after building the tabs.
     */
    private boolean isFromNeighbor = false;
    /**
     * Lists from the last load response. searchQuery filters them and clearSearch rebuilds from
     * them, so neither makes a network call.
     */
    private ArrayList<DoctorModel> kurList, semtList, altList;
    /**
     * Reused buffers for local filtering. Each is cleared at the start of a filter pass, for the
     * lists that currently have a tab.
     */
    private ArrayList<DoctorModel> kurFilterList = new ArrayList<>();
    private ArrayList<DoctorModel> semtFilterList = new ArrayList<>();
    private ArrayList<DoctorModel> altFilterList = new ArrayList<>();
    /**
     * Local mirror of the checkbox. It starts true, which lets init check the box on first
     * creation when randevuSecimi is 3 or 4, even though the user model's ekmi is false.
     */
    private boolean ekmi = true;
    /**
     * Set only when the user unchecks the box. init then forces the box unchecked when
     * randevuSecimi is null, instead of leaving it as it was.
     */
    private boolean genelTariheGore = false;


    /**
     * Views are bound before init because init reads the bound checkbox, image, tabLayout and
     * viewPager. nDialog is created before load because load shows it straight away.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup cont, Bundle savedInstanceState) {
        View view = inf.inflate(R.layout.fragment_view_pager, cont, false);
        unbinder = ButterKnife.bind(this, view);
        host = (BaseActivity) getActivity();
        nDialog = new ProgressDialog(host);

        init();
        load();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the checkbox and image, resolves the ids and reservationModel, and builds a new
     * adapter. onCheckboxClickedEposta calls it again, so each step has to be repeatable.
     */
    private void init() {


        if (PrefsUtils.getInstance(host).getLangCode().equalsIgnoreCase("tr")) {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir));
        } else {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir_en));
        }

        // Picks the checkbox state in three cases. If the user model's ekmi is already true, the
        // box is checked. Otherwise a non-null randevuSecimi of 3 or 4 checks it, but only while
        // local ekmi is true. A null randevuSecimi with genelTariheGore set unchecks it. Any other
        // case leaves the box as it is. Example: after the user unchecks, ekmi is false, so with
        // randevuSecimi 3 the box stays unchecked.
        if (AuthUtils.getUserModel().ekmi) {
            cbEkAppointment.setChecked(true);
            cbEkAppointment.setButtonDrawable(R.drawable.checked_checkbox);
            ekmi = true;
            AuthUtils.getUserModel().ekmi = true;
        } else {
            if (AuthUtils.getUserModel().randevuSecimi != null) {
                if ((AuthUtils.getUserModel().randevuSecimi == 3 || AuthUtils.getUserModel().randevuSecimi == 4) && ekmi) {
                    cbEkAppointment.setChecked(true);
                    cbEkAppointment.setButtonDrawable(R.drawable.checked_checkbox);
                    ekmi = true;
                    AuthUtils.getUserModel().ekmi = true;
                }
            } else if (genelTariheGore) {
                cbEkAppointment.setChecked(false);
                cbEkAppointment.setButtonDrawable(R.drawable.unchecked_checkbox);
                ekmi = false;
                AuthUtils.getUserModel().ekmi = false;
            }
        }

        // initCityId, initClinicId and initHospitalId read the activities' static models directly
        // and check AppDatePriorActivity first. initReservationModel checks AppGeneralActivity
        // first. When both activities hold a model, the ids and the reservation can therefore come
        // from different ones.
        initCityId();
        initClinicId();
        initHospitalId();
        initReservationModel();

        DoctorListPagerFragment.this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Created from getFragmentManager() with no pages; load adds the pages once the response
        // arrives.
        adapter = new PagerAdapter(getFragmentManager());
        // A 24dp gap between pages, converted to pixels for this device's density.
        viewPager.setPageMargin(DeviceUtils.convertDipToPixels(host, 24));
    }


    /**
     * Writes the reservation into the user model, shows the progress dialog and asks for doctors
     * with their closest dates. The tabs and dialogs are built in the callback, so the pager stays
     * empty until the reply arrives.
     */
    private void load() {

        // Drops the previous tabs and attaches the empty adapter again, so stale lists are not
        // shown while the new request runs.
        adapter.clear();
        viewPager.setAdapter(adapter);

        // A clinic code of "0" is also stored as the model's tumKlinikKodu and tumKlinikAdi. Any
        // other code leaves those two fields unchanged.
        if (reservationModel != null && reservationModel.clinic != null) {
            if (reservationModel.clinic.code.equals("0")) {
                AuthUtils.getUserModel().tumKlinikKodu = reservationModel.clinic.code;
                AuthUtils.getUserModel().tumKlinikAdi = reservationModel.clinic.name;
            }
        }

        // If the reservation names a doctor but the model has no hekimKimlikNo, the doctor is
        // removed from the shared reservation. If both exist, the doctor's hekim_kimlik_no is
        // copied to the model. With no doctor, the model's value becomes an empty string.
        if (reservationModel != null) {
            if (reservationModel.doctor != null) {
                if (AuthUtils.getUserModel().hekimKimlikNo == null) {
                    reservationModel.doctor = null;
                } else {
                    AuthUtils.getUserModel().hekimKimlikNo = reservationModel.doctor.hekim_kimlik_no;
                }
            } else {
                AuthUtils.getUserModel().hekimKimlikNo = "";
            }

            // Unlike the clinic and hospital codes, a null city leaves ilKodu at its earlier value
            // rather than clearing it.
            if (reservationModel.city!= null) {
                AuthUtils.getUserModel().ilKodu = reservationModel.city.cityCode;
            }

            // The clinic and hospital codes fall back to an empty string, so values from a
            // previous search do not carry over.
            if (reservationModel.clinic != null) {
                AuthUtils.getUserModel().klinikKodu = reservationModel.clinic.code;
            } else {
                AuthUtils.getUserModel().klinikKodu = "";
            }

            if (reservationModel.hospital != null) {
                AuthUtils.getUserModel().kurumKodu = reservationModel.hospital.code;
            } else {
                AuthUtils.getUserModel().kurumKodu = "";
            }

            AuthUtils.getUserModel().hastaId = AuthUtils.getUserModel().hastaId;

            // Chooses semtPolKodu by precedence: the reservation's neighborhood, then the
            // hospital's selectedNeighbor, otherwise null. The reminder save sends a null value as
            // an empty string.
            if (reservationModel.neighborhood != null) {
                AuthUtils.getUserModel().semtPolKodu = reservationModel.neighborhood.kurum_kodu;
            } else {
                if (reservationModel.hospital != null) {
                    if (reservationModel.hospital.selectedNeighbor != null) {
                        AuthUtils.getUserModel().semtPolKodu = reservationModel.hospital.selectedNeighbor.kurum_kodu;
                    } else {
                        AuthUtils.getUserModel().semtPolKodu = null;
                    }
                } else {
                    AuthUtils.getUserModel().semtPolKodu = null;
                }
            }
        }

        // Cancelable, so back closes the dialog while the request keeps running.
        nDialog.setMessage(host.getResources().getString(R.string.bekleyiniz));
        nDialog.setTitle(R.string.yukleniyor);
        nDialog.setIndeterminate(false);
        nDialog.setCancelable(true);
        nDialog.show();


        // Sends an empty search text and the model's current ekmi flag. The request is stored in
        // closeCall so that onDestroyView can cancel it.
        if ((type == TYPE_CLOSEST || type == TYPE_DETAILED || type == TYPE_FOR_RANGE) && reservationModel != null) {
            closeCall = AppointmentCalls.getDoctorsWithClosestDates(host, AuthUtils.getUserToken(host), "", reservationModel, AuthUtils.getUserModel().ekmi, new Callback<BaseAPIResponse<DoctorsWithCloseDateResponse>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<DoctorsWithCloseDateResponse>> call, final Response<BaseAPIResponse<DoctorsWithCloseDateResponse>> response) {
                    // isAdded keeps the callback from touching views or calling getString after
                    // the fragment is detached. A failed check only hides containerEk.
                    if (ApiResponseHandler.with(host).isSuccessful(response) && isAdded()) {

                        // The stored hatirlatmaTalebiAl decides whether the info and warning
                        // dialogs offer a reminder request. The ekRandevuVarMi block runs after
                        // this one and sets containerEk's visibility again, so with both flags
                        // true the container ends up visible.
                        if (response.body().params.containsKey("hatirlatmaTalebiAl")) {
                            AuthUtils.getUserModel().hatirlatmaTalebiAl = (Boolean) response.body().params.get("hatirlatmaTalebiAl");
                            if (AuthUtils.getUserModel().hatirlatmaTalebiAl) {
                                containerEk.setVisibility(View.INVISIBLE);
                            }
                        }

                        if (response.body().params.containsKey("ekRandevuVarMi")) {
                            AuthUtils.getUserModel().ekRandevuVarMi = (Boolean) response.body().params.get("ekRandevuVarMi");
                            if (AuthUtils.getUserModel().ekRandevuVarMi) {
                                containerEk.setVisibility(View.VISIBLE);
                            } else {
                                containerEk.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            containerEk.setVisibility(View.INVISIBLE);
                        }

                        // Any exception while building the tabs or choosing a dialog is logged
                        // here. Tabs added before the exception stay, and the progress dialog is
                        // still dismissed further down.
                        try {
                            // Tabs are added in the fixed order kurum, semt, alternatif, and only
                            // for non-empty lists, so positions shift. With an empty kurum list
                            // and three semt doctors, the semt tab is at position 0.
                            adapter.clear();
                            kurList = response.body().responseResult.result.kurumHekimleri;
                            altList = response.body().responseResult.result.alternatifKurumHekimleri;
                            semtList = response.body().responseResult.result.semtPoliklinikHekimleri;

                            if (kurList != null) {
                                if (kurList.size() > 0) {
                                    kurFragment = DoctorListFragment.newInstance(kurList);
                                    adapter.addFragment(kurFragment, getString(R.string.title_kurum_hekimleri));
                                }
                            }

                            if (semtList != null) {
                                if (semtList.size() > 0) {
                                    semtFragment = DoctorListFragment.newInstance(semtList);
                                    adapter.addFragment(semtFragment, getString(R.string.title_semt_hekimleri));
                                }
                            }

                            if (altList != null) {
                                // The alternatif tab also needs a clinicId other than "0". altList
                                // is still kept in its field, and clearSearch applies the same
                                // rule when it rebuilds from it.
                                if (altList.size() > 0 && !clinicId.equals("0")) {
                                    altFragment = DoctorListFragment.newInstance(altList);
                                    adapter.addFragment(altFragment, getString(R.string.title_alternatif_hekimler));
                                }
                            }

                            viewPager.setAdapter(adapter);
                            // A limit of count + 1 is at least the number of pages, so every page
                            // stays alive and swiping does not recreate them.
                            viewPager.setOffscreenPageLimit(adapter.getCount() + 1);

                            // The semt tab is at index 1 when a kurum tab comes before it, and at
                            // index 0 when it is first. In other cases the pager stays on its
                            // first page.
                            if (isFromNeighbor) {
                                if (kurFragment != null && semtFragment != null) {
                                    viewPager.setCurrentItem(1);
                                } else if (kurFragment == null && semtFragment != null) {
                                    viewPager.setCurrentItem(0);
                                }
                            }

                            // Three cases choose the dialog. With info messages and a prior, the
                            // joined messages go through showInfoDialogAnaKurumBos when
                            // kurumHekimleri is empty and through showInfoDialog otherwise. With
                            // info messages and no semt doctors, showInfoDialogList is used. With
                            // no info messages, a prior of "KURUM" may produce a one-line hint. In
                            // each case the progress dialog is dismissed first so the two dialogs
                            // do not stack.
                            String prior = response.body().responseResult.result.prior;
                            if (response.body().infoList != null && response.body().infoList.size() > 0 && !TextUtils.isEmpty(prior)) {
                                AuthUtils.getUserModel().uyariVar = true;
                                if (nDialog.isShowing()) {
                                    nDialog.dismiss();
                                }
                                if (response.body().responseResult.result.kurumHekimleri.size() == 0) {
                                    showInfoDialogAnaKurumBos(prior, response.body().infoList);
                                } else {
                                    showInfoDialog(prior, response.body().infoList);
                                }
                            } else if (response.body().infoList != null && response.body().infoList.size() > 0 && (semtList == null || semtList.size() == 0)) {
                                if (nDialog.isShowing()) {
                                    nDialog.dismiss();
                                }
                                showInfoDialogList(response.body().infoList);
                            } else {
                                if (!TextUtils.isEmpty(prior)) {
                                    String prior2 = "";
                                    // Only "KURUM" builds a hint. Three alternative doctors and no
                                    // semt doctors give info_only_alternatif; two of each give
                                    // info_semt_alternatif; an empty alternative list with semt
                                    // doctors gives info_only_semt. "SEMT" and "ALTERNATIF" leave
                                    // prior2 empty, so nothing is shown.
                                    switch (prior) {
                                        case "KURUM":
                                            if (altList != null && altList.size() > 0) {
                                                if (semtList != null && semtList.size() > 0) {
                                                    prior2 = getString(R.string.info_semt_alternatif);
                                                } else {
                                                    prior2 = getString(R.string.info_only_alternatif);
                                                }
                                            } else if (semtList != null && semtList.size() > 0) {
                                                prior2 = getString(R.string.info_only_semt);
                                            }
                                            break;
                                        case "SEMT":
                                            break;
                                        case "ALTERNATIF":
                                            break;
                                    }
                                    if (!TextUtils.isEmpty(prior2)) {
                                        if (nDialog.isShowing()) {
                                            nDialog.dismiss();
                                        }
                                        showInfoDialog(prior2);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            DebugUtils.LogException(e);
                        }
                    } else {
                        // Also reached when the fragment is detached; the progress dialog is still
                        // handled below.
                        containerEk.setVisibility(View.INVISIBLE);
                    }

                    // Still showing means no branch above opened a dialog. If the body's result is
                    // null, showWarningDialog shows its warnings, or its errors when there are no
                    // warnings, unless the model's hatirlatmaTalebiGosterildi is true. The
                    // progress dialog is dismissed afterwards.
                    if (nDialog.isShowing()) {
                        if (response.body() != null && response.body().responseResult.result == null) {
                            String currentDateEk = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());

                            if (!AuthUtils.getUserModel().hatirlatmaTalebiGosterildi) {

                                if (response.body().warningList.size() > 0) {
                                    showWarningDialog(response.body().warningList);
                                } else if (response.body().errorList.size() > 0) {
                                    showWarningDialog(response.body().errorList);
                                }
                            }
                        }

                        nDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<DoctorsWithCloseDateResponse>> call, Throwable t) {
                    // A cancelled call, such as one cancelled by onDestroyView, or a detached
                    // fragment skips error reporting. The progress dialog is dismissed in every
                    // case.
                    if (!call.isCanceled() && isAdded()) {
                        ApiResponseHandler.with(host).parseThrowable(viewPager, t);
                    }
                    nDialog.dismiss();
                }
            });
        }
    }

    /**
     * Joins the messages with newlines, so ["A", "B"] becomes "A\nB". With hatirlatmaTalebiAl true
     * it asks yes or no, and yes opens the reminder-request dialog. Otherwise it shows only the
     * first message, parsed as HTML, and okay moves the pager to the tab named by prior.
     */
    private void showInfoDialog(final String prior, List<String> infoLists) {

        String info = infoLists.get(0);

        if (infoLists.size() > 0) {
            for (int i = 1; infoLists.size() > i; i++) {
                info = info + "\n" + infoLists.get(i);
            }
        }

        if (AuthUtils.getUserModel().hatirlatmaTalebiAl) {
            new MaterialDialog.Builder(host)
                    .title(host.getString(R.string.dialog_title_warning))
                    .content(info)
                    .positiveText(host.getString(R.string.yes))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @SuppressLint("NewApi")
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // A plain Dialog built from the reminder layout. Its save button stays
                            // hidden until one of the two checkboxes is checked.
                            final Dialog hatirlatmaDialog = new Dialog(host);
                            hatirlatmaDialog.setContentView(R.layout.activity_hatirlatma_talep_olustur);
                            TextView informationalText = hatirlatmaDialog.findViewById(R.id.txtInformationalHatirlatma);
                            final CheckBox saatTercihi = hatirlatmaDialog.findViewById(R.id.cbSaatTercihi);
                            final CheckBox gunTercihi = hatirlatmaDialog.findViewById(R.id.cbGunTercihi);
                            final Button kaydetButton = hatirlatmaDialog.findViewById(R.id.btnHatirlatmaTalepKaydet);
                            Button iptalButton = hatirlatmaDialog.findViewById(R.id.btnHatirlatmaTalepIptal);

                            kaydetButton.setVisibility(View.INVISIBLE);

                            // Labels the checkboxes with the lookUpDeger of the first two lookup
                            // entries. On failure the labels from the layout remain.
                            AuthCalls.getHatirlatmaType(host, new Callback<BaseAPIResponse<List<LookUpModel>>>() {
                                @Override
                                public void onResponse(Call<BaseAPIResponse<List<LookUpModel>>> call, Response<BaseAPIResponse<List<LookUpModel>>> response) {
                                    if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                        saatTercihi.setText(response.body().responseResult.result.get(0).lookUpDeger);
                                        gunTercihi.setText(response.body().responseResult.result.get(1).lookUpDeger);
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseAPIResponse<List<LookUpModel>>> call, Throwable t) {

                                }
                            });
                            hatirlatmaDialog.show();

                            // CompoundButton toggles before it calls the click listener, so
                            // isChecked is already the new state. Checking one box unchecks the
                            // other and stores its type: "1" for saatTercihi, "2" for gunTercihi.
                            // Unchecking hides save when neither box is checked and leaves
                            // hatirlatmaSaatTipi at its last value.
                            saatTercihi.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (saatTercihi.isChecked()) {
                                        saatTercihi.setChecked(true);
                                        saatTercihi.setButtonDrawable(R.drawable.checked_checkbox);
                                        gunTercihi.setChecked(false);
                                        gunTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);
                                        kaydetButton.setVisibility(View.VISIBLE);
                                        AuthUtils.getUserModel().hatirlatmaSaatTipi = "1";
                                    } else {
                                        saatTercihi.setChecked(false);
                                        saatTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);

                                        if (!gunTercihi.isChecked()) {
                                            kaydetButton.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });

                            gunTercihi.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (gunTercihi.isChecked()) {
                                        gunTercihi.setChecked(true);
                                        gunTercihi.setButtonDrawable(R.drawable.checked_checkbox);
                                        saatTercihi.setChecked(false);
                                        saatTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);
                                        kaydetButton.setVisibility(View.VISIBLE);
                                        AuthUtils.getUserModel().hatirlatmaSaatTipi = "2";
                                    } else {
                                        gunTercihi.setChecked(false);
                                        gunTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);

                                        if (!saatTercihi.isChecked()) {
                                            kaydetButton.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });

                            // Covers boxes that are already checked when the layout is inflated,
                            // before any click happens.
                            if (gunTercihi.isChecked() || saatTercihi.isChecked()) {
                                kaydetButton.setVisibility(View.VISIBLE);
                            }

                            // Save is disabled until the response arrives, so repeated taps send a
                            // single request. Every value sent comes from the user model, and a
                            // null semtPolKodu is sent as an empty string.
                            kaydetButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    kaydetButton.setEnabled(false);
                                    String semtPolKodu = AuthUtils.getUserModel().semtPolKodu != null ? AuthUtils.getUserModel().semtPolKodu.toString() : "";
                                    ProfileCalls.hatirlatmaTalebiKaydet(host, AuthUtils.getUserModel().getToken(), AuthUtils.getUserModel().hastaId, AuthUtils.getUserModel().ilKodu, AuthUtils.getUserModel().kurumKodu, semtPolKodu, AuthUtils.getUserModel().klinikKodu, AuthUtils.getUserModel().hatirlatmaHekimKodu, AuthUtils.getUserModel().hatirlatmaSaatTipi, new Callback<BaseAPIResponse<Boolean>>() {
                                        @Override
                                        public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                                            // A successful response shows its first info message,
                                            // or its first warning when there is no info. Okay
                                            // then opens notification settings when
                                            // bildirimOnayDurumu and eNabizUzerindenMi are both
                                            // false, and restarts MainActivity otherwise. A
                                            // successful response with both lists empty shows
                                            // nothing and leaves save disabled.
                                            if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                                if (response.body().infoList.size() != 0) {
                                                    new MaterialDialog.Builder(host)
                                                            .title(R.string.dialog_title_info)
                                                            .content(response.body().infoList.get(0))
                                                            .positiveText(R.string.okay)
                                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                @Override
                                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                                    if (!AuthUtils.getUserModel().bildirimOnayDurumu) {
                                                                        if (!AuthUtils.getUserModel().eNabizUzerindenMi) {
                                                                            openNotificationSettings();
                                                                        } else {
                                                                            Intent i = new Intent(host, MainActivity.class);
                                                                            // NEW_TASK combined with CLEAR_TASK makes
                                                                            // MainActivity the root of a fresh task and finishes
                                                                            // the activities already in it, including this
                                                                            // fragment's host.
                                                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                            host.startActivity(i);
                                                                        }
                                                                    } else {
                                                                        Intent i = new Intent(host, MainActivity.class);
                                                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        host.startActivity(i);
                                                                    }

                                                                }
                                                            }).cancelable(true).show();

                                                } else if (response.body().warningList.size() != 0) {
                                                    new MaterialDialog.Builder(host)
                                                            .title(R.string.dialog_title_info)
                                                            .content(response.body().warningList.get(0))
                                                            .positiveText(R.string.okay)
                                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                @Override
                                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                                    if (!AuthUtils.getUserModel().bildirimOnayDurumu) {
                                                                        if (!AuthUtils.getUserModel().eNabizUzerindenMi) {
                                                                            openNotificationSettings();
                                                                        } else {
                                                                            Intent i = new Intent(host, MainActivity.class);
                                                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                            host.startActivity(i);
                                                                        }
                                                                    } else {
                                                                        Intent i = new Intent(host, MainActivity.class);
                                                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        host.startActivity(i);
                                                                    }

                                                                }
                                                            }).cancelable(true).show();
                                                }
                                            } else {
                                                // An unsuccessful response enables save again so the
                                                // user can retry.
                                                kaydetButton.setEnabled(true);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                                            // A network failure also enables save again and
                                            // reports the error against the save button.
                                            kaydetButton.setEnabled(true);
                                            ApiResponseHandler.with(host).parseThrowable(kaydetButton, t);
                                        }
                                    });
                                }
                            });

                            // Cancel dismisses the reminder dialog and restarts MainActivity as
                            // the root of a new task, instead of returning to the doctor list.
                            iptalButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hatirlatmaDialog.dismiss();
                                    Intent i = new Intent(host, MainActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    host.startActivity(i);
                                }
                            });
                        }
                    })
                    .negativeText(host.getString(R.string.no))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        // The empty callback leaves the user on the doctor list without a
                        // reminder.
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    }).build().show();
        } else {
            // Shows only the first message, parsed as HTML, whereas the reminder branch shows all
            // the messages joined as plain text.
            new MaterialDialog.Builder(host)
                    .title(R.string.dialog_title_warning)
                    .content(Html.fromHtml(infoLists.get(0)))
                    .positiveText(R.string.okay)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The title starts as the warning title, which is not a tab title, so
                            // a prior that matches no case sends the pager to position 0.
                            String title = getString(R.string.dialog_title_warning);
                            if (!TextUtils.isEmpty(prior)) {
                                // Jump to the tab whose title matches the prior list
                                switch (prior) {
                                    case "KURUM":
                                        title = getString(R.string.title_kurum_hekimleri);
                                        break;
                                    case "SEMT":
                                        title = getString(R.string.title_semt_hekimleri);
                                        break;
                                    case "ALTERNATIF":
                                        title = getString(R.string.title_alternatif_hekimler);
                                        break;
                                }

                                // Takes the first tab whose title matches, or position 0 when none
                                // does. For example, prior "SEMT" with kurum and semt tabs selects
                                // position 1.
                                int position = 0;
                                for (int i = 0; i < adapter.getCount(); i++) {
                                    if (adapter.getPageTitle(i).equals(title)) {
                                        position = i;
                                        break;
                                    }
                                }

                                viewPager.setCurrentItem(position);
                            }
                        }
                    })
                    .negativeText(R.string.cancel)
                    .show();
        }
    }

    /**
     * Used by load when info messages and a prior arrive but kurumHekimleri is empty. The reminder
     * branch matches showInfoDialog. The other branch shows all the joined messages as plain text,
     * has no cancel button, and still moves to the tab named by prior.
     */
    private void showInfoDialogAnaKurumBos(final String prior, List<String> infoLists) {

        String info = infoLists.get(0);

        if (infoLists.size() > 0) {
            for (int i = 1; infoLists.size() > i; i++) {
                info = info + "\n" + infoLists.get(i);
            }
        }

        if (AuthUtils.getUserModel().hatirlatmaTalebiAl) {
            new MaterialDialog.Builder(host)
                    .title(host.getString(R.string.dialog_title_warning))
                    .content(info)
                    .positiveText(host.getString(R.string.yes))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @SuppressLint("NewApi")
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // The same reminder dialog as in showInfoDialog, with save hidden
                            // until a preference is chosen.
                            final Dialog hatirlatmaDialog = new Dialog(host);
                            hatirlatmaDialog.setContentView(R.layout.activity_hatirlatma_talep_olustur);
                            TextView informationalText = hatirlatmaDialog.findViewById(R.id.txtInformationalHatirlatma);
                            final CheckBox saatTercihi = hatirlatmaDialog.findViewById(R.id.cbSaatTercihi);
                            final CheckBox gunTercihi = hatirlatmaDialog.findViewById(R.id.cbGunTercihi);
                            final Button kaydetButton = hatirlatmaDialog.findViewById(R.id.btnHatirlatmaTalepKaydet);
                            Button iptalButton = hatirlatmaDialog.findViewById(R.id.btnHatirlatmaTalepIptal);

                            kaydetButton.setVisibility(View.INVISIBLE);

                            // Labels come from the first two lookup entries; a failed lookup keeps
                            // the layout's own texts.
                            AuthCalls.getHatirlatmaType(host, new Callback<BaseAPIResponse<List<LookUpModel>>>() {
                                @Override
                                public void onResponse(Call<BaseAPIResponse<List<LookUpModel>>> call, Response<BaseAPIResponse<List<LookUpModel>>> response) {
                                    if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                        saatTercihi.setText(response.body().responseResult.result.get(0).lookUpDeger);
                                        gunTercihi.setText(response.body().responseResult.result.get(1).lookUpDeger);
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseAPIResponse<List<LookUpModel>>> call, Throwable t) {

                                }
                            });
                            hatirlatmaDialog.show();

                            // saatTercihi stores "1" and gunTercihi stores "2". Checking one
                            // clears the other, so at most one preference is selected when save is
                            // tapped.
                            saatTercihi.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (saatTercihi.isChecked()) {
                                        saatTercihi.setChecked(true);
                                        saatTercihi.setButtonDrawable(R.drawable.checked_checkbox);
                                        gunTercihi.setChecked(false);
                                        gunTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);
                                        kaydetButton.setVisibility(View.VISIBLE);
                                        AuthUtils.getUserModel().hatirlatmaSaatTipi = "1";
                                    } else {
                                        saatTercihi.setChecked(false);
                                        saatTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);

                                        if (!gunTercihi.isChecked()) {
                                            kaydetButton.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });

                            gunTercihi.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (gunTercihi.isChecked()) {
                                        gunTercihi.setChecked(true);
                                        gunTercihi.setButtonDrawable(R.drawable.checked_checkbox);
                                        saatTercihi.setChecked(false);
                                        saatTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);
                                        kaydetButton.setVisibility(View.VISIBLE);
                                        AuthUtils.getUserModel().hatirlatmaSaatTipi = "2";
                                    } else {
                                        gunTercihi.setChecked(false);
                                        gunTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);

                                        if (!saatTercihi.isChecked()) {
                                            kaydetButton.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });

                            if (gunTercihi.isChecked() || saatTercihi.isChecked()) {
                                kaydetButton.setVisibility(View.VISIBLE);
                            }

                            // Sends the user model's codes with the chosen hatirlatmaSaatTipi.
                            // Save stays disabled unless the call fails or comes back
                            // unsuccessful.
                            kaydetButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    kaydetButton.setEnabled(false);
                                    String semtPolKodu = AuthUtils.getUserModel().semtPolKodu != null ? AuthUtils.getUserModel().semtPolKodu.toString() : "";
                                    ProfileCalls.hatirlatmaTalebiKaydet(host, AuthUtils.getUserModel().getToken(), AuthUtils.getUserModel().hastaId, AuthUtils.getUserModel().ilKodu, AuthUtils.getUserModel().kurumKodu, semtPolKodu, AuthUtils.getUserModel().klinikKodu, AuthUtils.getUserModel().hatirlatmaHekimKodu, AuthUtils.getUserModel().hatirlatmaSaatTipi, new Callback<BaseAPIResponse<Boolean>>() {
                                        @Override
                                        public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                                            // Okay on the result dialog routes by the same
                                            // bildirimOnayDurumu and eNabizUzerindenMi flags as
                                            // the other reminder flows.
                                            if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                                if (response.body().infoList.size() != 0) {
                                                    new MaterialDialog.Builder(host)
                                                            .title(R.string.dialog_title_info)
                                                            .content(response.body().infoList.get(0))
                                                            .positiveText(R.string.okay)
                                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                @Override
                                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                                    if (!AuthUtils.getUserModel().bildirimOnayDurumu) {
                                                                        if (!AuthUtils.getUserModel().eNabizUzerindenMi) {
                                                                            openNotificationSettings();
                                                                        } else {
                                                                            Intent i = new Intent(host, MainActivity.class);
                                                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                            host.startActivity(i);
                                                                        }
                                                                    } else {
                                                                        Intent i = new Intent(host, MainActivity.class);
                                                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        host.startActivity(i);
                                                                    }

                                                                }
                                                            }).cancelable(true).show();

                                                } else if (response.body().warningList.size() != 0) {
                                                    new MaterialDialog.Builder(host)
                                                            .title(R.string.dialog_title_info)
                                                            .content(response.body().warningList.get(0))
                                                            .positiveText(R.string.okay)
                                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                @Override
                                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                                    if (!AuthUtils.getUserModel().bildirimOnayDurumu) {
                                                                        if (!AuthUtils.getUserModel().eNabizUzerindenMi) {
                                                                            openNotificationSettings();
                                                                        } else {
                                                                            Intent i = new Intent(host, MainActivity.class);
                                                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                            host.startActivity(i);
                                                                        }
                                                                    } else {
                                                                        Intent i = new Intent(host, MainActivity.class);
                                                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        host.startActivity(i);
                                                                    }

                                                                }
                                                            }).cancelable(true).show();
                                                }
                                            } else {
                                                kaydetButton.setEnabled(true);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                                            kaydetButton.setEnabled(true);
                                            ApiResponseHandler.with(host).parseThrowable(kaydetButton, t);
                                        }
                                    });
                                }
                            });

                            // Cancel leaves for a fresh MainActivity task, as in the other
                            // reminder dialogs.
                            iptalButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hatirlatmaDialog.dismiss();
                                    Intent i = new Intent(host, MainActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    host.startActivity(i);
                                }
                            });
                        }
                    })
                    .negativeText(host.getString(R.string.no))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    }).build().show();
        } else {
            new MaterialDialog.Builder(host)
                    .title(R.string.dialog_title_warning)
                    .content(info)
                    .positiveText(R.string.okay)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // With an empty prior, okay only closes the dialog; the tab lookup
                            // runs only for a non-empty prior.
                            String title = getString(R.string.dialog_title_warning);
                            if (!TextUtils.isEmpty(prior)) {
                                // Jump to the tab whose title matches the prior list
                                switch (prior) {
                                    case "KURUM":
                                        title = getString(R.string.title_kurum_hekimleri);
                                        break;
                                    case "SEMT":
                                        title = getString(R.string.title_semt_hekimleri);
                                        break;
                                    case "ALTERNATIF":
                                        title = getString(R.string.title_alternatif_hekimler);
                                        break;
                                }

                                int position = 0;
                                for (int i = 0; i < adapter.getCount(); i++) {
                                    if (adapter.getPageTitle(i).equals(title)) {
                                        position = i;
                                        break;
                                    }
                                }

                                viewPager.setCurrentItem(position);
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * The one-line hint from load's "KURUM" branch, with an okay button and no further action.
     */
    private void showInfoDialog(String info) {
        new MaterialDialog.Builder(host)
                .title(R.string.dialog_title_warning)
                .content(info)
                .positiveText(R.string.okay)
                .show();
    }

    /**
     * Used by load when info messages arrive but there are no semt doctors. Like showInfoDialog,
     * it offers the reminder request when hatirlatmaTalebiAl is true; otherwise it shows the
     * joined messages without changing tabs.
     */
    private void showInfoDialogList(List<String> infoLists) {

        String info = infoLists.get(0);

        if (infoLists.size() > 0) {
            for (int i = 1; infoLists.size() > i; i++) {
                info = info + "\n" + infoLists.get(i);
            }
        }

        if (AuthUtils.getUserModel().hatirlatmaTalebiAl) {
            new MaterialDialog.Builder(host)
                    .title(host.getString(R.string.dialog_title_warning))
                    .content(info)
                    .positiveText(host.getString(R.string.yes))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // The same reminder dialog as the other flows: lookup labels, a
                            // one-of-two preference, save through ProfileCalls, and cancel to
                            // MainActivity.
                            final Dialog hatirlatmaDialog = new Dialog(host);
                            hatirlatmaDialog.setContentView(R.layout.activity_hatirlatma_talep_olustur);
                            TextView informationalText = hatirlatmaDialog.findViewById(R.id.txtInformationalHatirlatma);
                            final CheckBox saatTercihi = hatirlatmaDialog.findViewById(R.id.cbSaatTercihi);
                            final CheckBox gunTercihi = hatirlatmaDialog.findViewById(R.id.cbGunTercihi);
                            final Button kaydetButton = hatirlatmaDialog.findViewById(R.id.btnHatirlatmaTalepKaydet);
                            Button iptalButton = hatirlatmaDialog.findViewById(R.id.btnHatirlatmaTalepIptal);

                            kaydetButton.setVisibility(View.INVISIBLE);

                            AuthCalls.getHatirlatmaType(host, new Callback<BaseAPIResponse<List<LookUpModel>>>() {
                                @Override
                                public void onResponse(Call<BaseAPIResponse<List<LookUpModel>>> call, Response<BaseAPIResponse<List<LookUpModel>>> response) {
                                    if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                        saatTercihi.setText(response.body().responseResult.result.get(0).lookUpDeger);
                                        gunTercihi.setText(response.body().responseResult.result.get(1).lookUpDeger);
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseAPIResponse<List<LookUpModel>>> call, Throwable t) {

                                }
                            });
                            hatirlatmaDialog.show();

                            saatTercihi.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (saatTercihi.isChecked()) {
                                        saatTercihi.setChecked(true);
                                        saatTercihi.setButtonDrawable(R.drawable.checked_checkbox);
                                        gunTercihi.setChecked(false);
                                        gunTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);
                                        kaydetButton.setVisibility(View.VISIBLE);
                                        AuthUtils.getUserModel().hatirlatmaSaatTipi = "1";
                                    } else {
                                        saatTercihi.setChecked(false);
                                        saatTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);

                                        if (!gunTercihi.isChecked()) {
                                            kaydetButton.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });

                            gunTercihi.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (gunTercihi.isChecked()) {
                                        gunTercihi.setChecked(true);
                                        gunTercihi.setButtonDrawable(R.drawable.checked_checkbox);
                                        saatTercihi.setChecked(false);
                                        saatTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);
                                        kaydetButton.setVisibility(View.VISIBLE);
                                        AuthUtils.getUserModel().hatirlatmaSaatTipi = "2";
                                    } else {
                                        gunTercihi.setChecked(false);
                                        gunTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);

                                        if (!saatTercihi.isChecked()) {
                                            kaydetButton.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });

                            if (gunTercihi.isChecked() || saatTercihi.isChecked()) {
                                kaydetButton.setVisibility(View.VISIBLE);
                            }

                            kaydetButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    kaydetButton.setEnabled(false);
                                    String semtPolKodu = AuthUtils.getUserModel().semtPolKodu != null ? AuthUtils.getUserModel().semtPolKodu.toString() : "";
                                    ProfileCalls.hatirlatmaTalebiKaydet(host, AuthUtils.getUserModel().getToken(), AuthUtils.getUserModel().hastaId, AuthUtils.getUserModel().ilKodu, AuthUtils.getUserModel().kurumKodu, semtPolKodu, AuthUtils.getUserModel().klinikKodu, AuthUtils.getUserModel().hatirlatmaHekimKodu, AuthUtils.getUserModel().hatirlatmaSaatTipi, new Callback<BaseAPIResponse<Boolean>>() {
                                        @Override
                                        public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                                            if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                                if (response.body().infoList.size() != 0) {
                                                    new MaterialDialog.Builder(host)
                                                            .title(R.string.dialog_title_info)
                                                            .content(response.body().infoList.get(0))
                                                            .positiveText(R.string.okay)
                                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                @SuppressLint("NewApi")
                                                                @Override
                                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                                    if (!AuthUtils.getUserModel().bildirimOnayDurumu) {
                                                                        if (!AuthUtils.getUserModel().eNabizUzerindenMi) {
                                                                            openNotificationSettings();
                                                                        } else {
                                                                            Intent i = new Intent(host, MainActivity.class);
                                                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                            host.startActivity(i);
                                                                        }
                                                                    } else {
                                                                        Intent i = new Intent(host, MainActivity.class);
                                                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        host.startActivity(i);
                                                                    }

                                                                }
                                                            }).cancelable(true).show();

                                                } else if (response.body().warningList.size() != 0) {
                                                    new MaterialDialog.Builder(host)
                                                            .title(R.string.dialog_title_info)
                                                            .content(response.body().warningList.get(0))
                                                            .positiveText(R.string.okay)
                                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                @SuppressLint("NewApi")
                                                                @Override
                                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                                    if (!AuthUtils.getUserModel().bildirimOnayDurumu) {
                                                                        if (!AuthUtils.getUserModel().eNabizUzerindenMi) {
                                                                            openNotificationSettings();
                                                                        } else {
                                                                            Intent i = new Intent(host, MainActivity.class);
                                                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                            host.startActivity(i);
                                                                        }
                                                                    } else {
                                                                        Intent i = new Intent(host, MainActivity.class);
                                                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        host.startActivity(i);
                                                                    }

                                                                }
                                                            }).cancelable(true).show();
                                                }
                                            } else {
                                                kaydetButton.setEnabled(true);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                                            kaydetButton.setEnabled(true);
                                            ApiResponseHandler.with(host).parseThrowable(kaydetButton, t);
                                        }
                                    });
                                }
                            });

                            iptalButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hatirlatmaDialog.dismiss();
                                    Intent i = new Intent(host, MainActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    host.startActivity(i);
                                }
                            });
                        }
                    })
                    .negativeText(host.getString(R.string.no))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    }).build().show();
        } else {
            // The non-reminder branch: a plain warning with all the joined messages and only an
            // okay button.
            new MaterialDialog.Builder(host)
                    .title(R.string.dialog_title_warning)
                    .content(info)
                    .positiveText(R.string.okay)
                    .show();
        }
    }

    /**
     * Server-side search. It sends searchQuery with the reservation and ekmi flag and rebuilds the
     * tabs from the reply. The lists are locals that shadow the fields, so kurList, semtList and
     * altList keep the last load results that searchQuery and clearSearch use. No progress dialog
     * or info dialog is shown.
     */
    private void loadSearch() {
        if ((type == TYPE_CLOSEST || type == TYPE_DETAILED || type == TYPE_FOR_RANGE) && reservationModel != null) {
            closeCall = AppointmentCalls.getDoctorsWithClosestDates(host, AuthUtils.getUserToken(host), searchQuery, reservationModel, AuthUtils.getUserModel().ekmi, new Callback<BaseAPIResponse<DoctorsWithCloseDateResponse>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<DoctorsWithCloseDateResponse>> call, Response<BaseAPIResponse<DoctorsWithCloseDateResponse>> response) {
                    if (ApiResponseHandler.with(host).isSuccessful(response) && isAdded()) {
                        try {
                            // Same fixed tab order and clinicId rule as load; only the page
                            // fragment fields are updated.
                            adapter.clear();
                            ArrayList<DoctorModel> kurList = response.body().responseResult.result.kurumHekimleri;
                            ArrayList<DoctorModel> altList = response.body().responseResult.result.alternatifKurumHekimleri;
                            ArrayList<DoctorModel> semtList = response.body().responseResult.result.semtPoliklinikHekimleri;

                            if (kurList != null) {
                                if (kurList.size() > 0) {
                                    kurFragment = DoctorListFragment.newInstance(kurList);
                                    adapter.addFragment(kurFragment, getString(R.string.title_kurum_hekimleri));
                                }
                            }

                            if (semtList != null) {
                                if (semtList.size() > 0) {
                                    semtFragment = DoctorListFragment.newInstance(semtList);
                                    adapter.addFragment(semtFragment, getString(R.string.title_semt_hekimleri));
                                }
                            }

                            if (altList != null) {
                                if (altList.size() > 0 && !clinicId.equals("0")) {
                                    altFragment = DoctorListFragment.newInstance(altList);
                                    adapter.addFragment(altFragment, getString(R.string.title_alternatif_hekimler));
                                }
                            }
                            viewPager.setAdapter(adapter);
                            viewPager.setOffscreenPageLimit(adapter.getCount() + 1);
                        } catch (Exception e) {
                            // If building the tabs throws, the body's warnings are shown, or its
                            // errors when there are no warnings. Tabs added before the exception
                            // remain.
                            if (response.body().warningList.size() > 0) {
                                showWarningDialog(response.body().warningList);
                            } else if (response.body().errorList.size() > 0) {
                                showWarningDialog(response.body().errorList);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<DoctorsWithCloseDateResponse>> call, Throwable t) {
                    // Cancelled calls and a detached fragment report nothing.
                    if (!call.isCanceled() && isAdded()) {
                        ApiResponseHandler.with(host).parseThrowable(viewPager, t);
                    }
                }
            });
        }
    }

    /**
     * Filters locally. Empty text rebuilds all tabs from the cached lists. Otherwise each list
     * that has a tab is filtered by normalised title substring, and only lists with matches get a
     * tab. Example: titles "Dr. Ayşe Öz" and "Dr. Ali Kaya" with query "OZ" normalise to "dr. ayse
     * oz", "dr. ali kaya" and "oz", so only the first matches.
     */
    @Override
    public void searchQuery(String newText) {
        // Ignored while the fragment is detached, so a late search call touches no views.
        if (isAdded()) {
            this.searchQuery = newText;

            adapter.clear();

            if (TextUtils.isEmpty(searchQuery)) {
                if (kurList != null) {
                    if (kurList.size() > 0) {
                        kurFragment = DoctorListFragment.newInstance(kurList);
                        adapter.addFragment(kurFragment, getString(R.string.title_kurum_hekimleri));
                    }
                }

                if (semtList != null) {
                    if (semtList.size() > 0) {
                        semtFragment = DoctorListFragment.newInstance(semtList);
                        adapter.addFragment(semtFragment, getString(R.string.title_semt_hekimleri));
                    }
                }

                if (altList != null) {
                    if (altList.size() > 0 && !clinicId.equals("0")) {
                        altFragment = DoctorListFragment.newInstance(altList);
                        adapter.addFragment(altFragment, getString(R.string.title_alternatif_hekimler));
                    }
                }

                viewPager.setAdapter(adapter);
                viewPager.setOffscreenPageLimit(adapter.getCount() + 1);

            } else {

                // Only lists with a non-null page fragment are scanned, and the query is
                // normalised again for each doctor.
                if (kurFragment != null) {
                    kurFilterList.clear();
                    for (final DoctorModel doctorModel : kurList) {
                        if (getClearedText(doctorModel.getTitle()).contains(getClearedText(newText))) {
                            kurFilterList.add(doctorModel);
                        }
                    }
                }

                if (semtFragment != null) {
                    semtFilterList.clear();
                    for (final DoctorModel doctorModel : semtList) {
                        if (getClearedText(doctorModel.getTitle()).contains(getClearedText(newText))) {
                            semtFilterList.add(doctorModel);
                        }
                    }
                }

                if (altFragment != null) {
                    altFilterList.clear();
                    for (final DoctorModel doctorModel : altList) {
                        if (getClearedText(doctorModel.getTitle()).contains(getClearedText(newText))) {
                            altFilterList.add(doctorModel);
                        }
                    }
                }

                // The clinicId test is not repeated here, because altFragment can only be non-null
                // after a build that passed it.
                if (kurFilterList != null) {
                    if (kurFilterList.size() > 0) {
                        // Replaces the page fragments with ones over the filtered buffers. A list
                        // with no match gets no tab: a query that matches only alternatif doctors
                        // leaves a single tab at position 0.
                        kurFragment = DoctorListFragment.newInstance(kurFilterList);
                        adapter.addFragment(kurFragment, getString(R.string.title_kurum_hekimleri));
                    }
                }

                if (semtFilterList != null) {
                    if (semtFilterList.size() > 0) {
                        semtFragment = DoctorListFragment.newInstance(semtFilterList);
                        adapter.addFragment(semtFragment, getString(R.string.title_semt_hekimleri));
                    }
                }

                if (altFilterList != null) {
                    if (altFilterList.size() > 0) {
                        altFragment = DoctorListFragment.newInstance(altFilterList);
                        adapter.addFragment(altFragment, getString(R.string.title_alternatif_hekimler));
                    }
                }

                viewPager.setAdapter(adapter);
                viewPager.setOffscreenPageLimit(adapter.getCount() + 1);
            }
        }
    }

    /**
     * Restores the unfiltered tabs from the cached lists without contacting the server, using the
     * same order and clinicId rule as load.
     */
    @Override
    public void clearSearch() {
        searchQuery = "";

        adapter.clear();

        if (kurList != null) {
            if (kurList.size() > 0) {
                kurFragment = DoctorListFragment.newInstance(kurList);
                adapter.addFragment(kurFragment, getString(R.string.title_kurum_hekimleri));
            }
        }

        if (semtList != null) {
            if (semtList.size() > 0) {
                semtFragment = DoctorListFragment.newInstance(semtList);
                adapter.addFragment(semtFragment, getString(R.string.title_semt_hekimleri));
            }
        }

        if (altList != null) {
            if (altList.size() > 0 && !clinicId.equals("0")) {
                altFragment = DoctorListFragment.newInstance(altList);
                adapter.addFragment(altFragment, getString(R.string.title_alternatif_hekimler));
            }
        }

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(adapter.getCount() + 1);
    }

    /**
     * Normalises text so that queries typed without these Turkish letters still match. It trims,
     * lowercases with the Turkish locale (which maps "I" to "ı" and "İ" to "i"), then folds ı, ş,
     * ğ, ü, ö and ç to their plain letters. Example: "  IŞIK " becomes "ışık" and then "isik". A
     * null argument throws NullPointerException from trim.
     */
    private String getClearedText(String newText) {
        return newText.trim()
                .toLowerCase(new Locale("tr", "TR"))
                .replace("ı", "i")
                .replace("ş", "s")
                .replace("ğ", "g")
                .replace("ü", "u")
                .replace("ö", "o")
                .replace("ç", "c");
    }

    /**
     * Cancelling pending requests makes their onFailure see isCanceled and skip error reporting.
     * type goes back to TYPE_DETAILED for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (call != null)
            call.cancel();
        if (searchCall != null)
            searchCall.cancel();
        if (closeCall != null)
            closeCall.cancel();

        type = TYPE_DETAILED;
    }

    /**
     * Requires a non-null reservationModel. Clears the date range on the shared reservation,
     * switches to TYPE_CLOSEST and reloads, which rebuilds all tabs and drops the search text.
     */
    public void filterForClosestDate() {
        searchQuery = "";
        type = TYPE_CLOSEST;
        reservationModel.dateModel = null;
        load();
    }

    /**
     * Stores the chosen range on the shared reservation, so the activity holding it sees the range
     * too, then reloads as TYPE_FOR_RANGE. reservationModel must be non-null.
     */
    public void filterForDateRange(DateSelectionModel dateModel) {
        reservationModel.dateModel = dateModel;
        searchQuery = "";
        type = TYPE_FOR_RANGE;
        load();
    }

    /**
     * Takes effect at the next load. onDestroyView resets it to TYPE_DETAILED, so it must be set
     * again for a new view.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Takes the first non-null model in the order AppGeneralActivity, AppDatePriorActivity,
     * AppointmentActivity. If none is set, reservationModel keeps its previous value, which is
     * null on first creation.
     */
    private void initReservationModel() {
        if (AppGeneralActivity.reservationModel != null) {
            reservationModel = AppGeneralActivity.reservationModel;

        } else if (AppDatePriorActivity.reservationModel != null) {
            reservationModel = AppDatePriorActivity.reservationModel;

        } else if (AppointmentActivity.reservationModel != null) {
            // With hatirlatmaTalepleriYonlendirme set, AppointmentActivity's model gets new
            // hospital and clinic objects filled from the user model's reminder name and code
            // fields. These replace any it held, and because the object is shared,
            // AppointmentActivity sees the change.
            if (AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme) {
                reservationModel = AppointmentActivity.reservationModel;
                reservationModel.hospital = new HospitalCapsBaseModel();
                reservationModel.clinic = new ClinicModel();

                reservationModel.hospital.name = AuthUtils.getUserModel().hatirlatmaKurumAdi;
                reservationModel.hospital.code = AuthUtils.getUserModel().hatirlatmaKurumKodu;

                reservationModel.clinic.name = AuthUtils.getUserModel().hatirlatmaKlinikAdi;
                reservationModel.clinic.code = AuthUtils.getUserModel().hatirlatmaKlinikKodu;
            } else {
                reservationModel = AppointmentActivity.reservationModel;
            }
        }

        // Computed after the reservation is chosen; it drives the semt tab selection in load.
        if (reservationModel != null && (reservationModel.neighborhood != null || (reservationModel.hospital != null && reservationModel.hospital.selectedNeighbor != null))) {
            isFromNeighbor = true;
        } else {
            isFromNeighbor = false;
        }
    }

    /**
     * Takes the city id from the first model that has a city, checking AppDatePriorActivity first.
     * With none, cityId is "0".
     */
    private void initCityId() {
        if (AppDatePriorActivity.reservationModel != null && AppDatePriorActivity.reservationModel.city != null) {
            cityId = AppDatePriorActivity.reservationModel.city.getId();

        } else if (AppGeneralActivity.reservationModel != null && AppGeneralActivity.reservationModel.city != null) {
            cityId = AppGeneralActivity.reservationModel.city.getId();

        } else if (AppointmentActivity.reservationModel != null && AppointmentActivity.reservationModel.city != null) {
            cityId = AppointmentActivity.reservationModel.city.getId();
            // A null id from AppointmentActivity's city is replaced by a fixed code, which is also
            // written to that city's cityCode. load copies it into the model's ilKodu when that
            // model is the reservation in use.
            if (cityId == null) {
                AppointmentActivity.reservationModel.city.cityCode = "34";
                cityId = "34";
            }

        } else {
            cityId = "0";
        }
    }

    /**
     * Resolution order: the clinic id from AppDatePriorActivity, then AppGeneralActivity, then
     * AppointmentActivity; then the reminder clinic code when hatirlatmaTalepleriYonlendirme is
     * set; otherwise "0". Any exception is logged and the id falls back to "0".
     */
    private void initClinicId() {
        try {
            if (AppDatePriorActivity.reservationModel != null && AppDatePriorActivity.reservationModel.clinic != null) {
                clinicId = AppDatePriorActivity.reservationModel.clinic.getId();

            } else if (AppGeneralActivity.reservationModel != null && AppGeneralActivity.reservationModel != null && AppGeneralActivity.reservationModel.clinic != null) {
                clinicId = AppGeneralActivity.reservationModel.clinic.getId();

            } else if (AppointmentActivity.reservationModel != null && AppointmentActivity.reservationModel != null && AppointmentActivity.reservationModel.clinic != null) {
                clinicId = AppointmentActivity.reservationModel.clinic.getId();

            } else if (AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme) {
                // A null reminder clinic code keeps clinicId's current value: "0" on first
                // creation, or the value set by an earlier init.
                if (AuthUtils.getUserModel().hatirlatmaKlinikKodu != null) {
                    clinicId = AuthUtils.getUserModel().hatirlatmaKlinikKodu;
                }

            } else {
                clinicId = "0";
            }
        } catch (Exception e) {
            DebugUtils.LogException(e);
            clinicId = "0";
        }
    }

    /**
     * Each branch picks the neighborhood code, then the hospital's selectedNeighbor code, then the
     * hospital id. The AppGeneralActivity branch also accepts a model with only a neighborhood;
     * the ternary reads neighborhood first, so hospital is not dereferenced in that case. A null
     * code in the reminder branch leaves hospitalId unchanged.
     */
    private void initHospitalId() {
        if (AppDatePriorActivity.reservationModel != null && AppDatePriorActivity.reservationModel.hospital != null) {
            hospitalId = AppDatePriorActivity.reservationModel.neighborhood != null ?
                    AppDatePriorActivity.reservationModel.neighborhood.getCode() :
                    AppDatePriorActivity.reservationModel.hospital.selectedNeighbor != null ?
                            AppDatePriorActivity.reservationModel.hospital.selectedNeighbor.getCode() :
                            AppDatePriorActivity.reservationModel.hospital.getId();

        } else if (AppGeneralActivity.reservationModel != null && (AppGeneralActivity.reservationModel.hospital != null || AppGeneralActivity.reservationModel.neighborhood != null)) {
            hospitalId = AppGeneralActivity.reservationModel.neighborhood != null ?
                    AppGeneralActivity.reservationModel.neighborhood.getCode() :
                    AppGeneralActivity.reservationModel.hospital.selectedNeighbor != null ?
                            AppGeneralActivity.reservationModel.hospital.selectedNeighbor.getCode() :
                            AppGeneralActivity.reservationModel.hospital.getId();

        } else if (AppointmentActivity.reservationModel != null && AppointmentActivity.reservationModel.hospital != null) {
            hospitalId = AppointmentActivity.reservationModel.neighborhood != null ?
                    AppointmentActivity.reservationModel.neighborhood.getCode() :
                    AppointmentActivity.reservationModel.hospital.selectedNeighbor != null ?
                            AppointmentActivity.reservationModel.hospital.selectedNeighbor.getCode() :
                            AppointmentActivity.reservationModel.hospital.getId();

        } else if (AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme) {
            if (AuthUtils.getUserModel().hatirlatmaKurumKodu != null) {
                hospitalId = AuthUtils.getUserModel().hatirlatmaKurumKodu;
            }
        } else {
            hospitalId = "0";
        }
    }

    /**
     * If DeviceUtils reports notifications as off, it clears bildirimOnayDurumu and offers the
     * app's notification settings. Otherwise it records "true" through bildirimOnayKontrol and
     * restarts MainActivity.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @NeedsPermission(Manifest.permission.NFC)
    void openNotificationSettings() {
        if (!DeviceUtils.isNotificationConnected(host)) {
            AuthUtils.getUserModel().bildirimOnayDurumu = false;
            new MaterialDialog.Builder(host)
                    .title(R.string.dialog_title_location)
                    .content(R.string.dialog_content_notification_closed)
                    .positiveText(R.string.action_settings)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Closes the host activity, then opens the system screen for this
                            // app's notification settings, identified by the package name and uid
                            // extras.
                            DoctorListPagerFragment.this.host.closeActivity();
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

                            intent.putExtra("app_package", DoctorListPagerFragment.this.host.getPackageName());
                            intent.putExtra("app_uid", DoctorListPagerFragment.this.host.getApplicationInfo().uid);
                            DoctorListPagerFragment.this.host.startActivity(intent);
                        }
                    })
                    .negativeText(R.string.cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        // Declining restarts MainActivity and records "false" on the server.
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent i = new Intent(host, MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            host.startActivity(i);

                            bildirimOnayKontrol("false");
                        }
                    })
                    .show();

        } else {

            bildirimOnayKontrol("true");
            Intent i = new Intent(host, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            host.startActivity(i);
        }
    }

    /**
     * Sends the notification consent state as the string "true" or "false". The reply only passes
     * through ApiResponseHandler, and failures are ignored.
     */
    private void bildirimOnayKontrol(String durum) {
        MiscCalls.bildirimGuncelle(host, AuthUtils.getUserModel().getToken(), durum, new Callback<BaseAPIResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                ApiResponseHandler.with(host).isSuccessful(response);
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                call.isCanceled();
            }
        });
    }

    /**
     * Joins the messages with newlines, as showInfoDialog does. It shows something only when
     * hatirlatmaTalebiAl is true: a yes/no dialog whose yes opens the reminder-request dialog.
     * Otherwise the messages are not displayed.
     */
    private void showWarningDialog(final List<String> infoLists) {
        String info = infoLists.get(0);

        if (infoLists.size() > 0) {
            for (int i = 1; infoLists.size() > i; i++) {
                info = info + "\n" + infoLists.get(i);
            }
        }

        if (AuthUtils.getUserModel().hatirlatmaTalebiAl) {
            new MaterialDialog.Builder(host)
                    .title(host.getString(R.string.dialog_title_warning))
                    .content(info)
                    .positiveText(host.getString(R.string.yes))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @SuppressLint("NewApi")
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // The same reminder flow as the other dialogs, with lookup labels, one
                            // of two preferences, save through ProfileCalls, and cancel to
                            // MainActivity.
                            final Dialog hatirlatmaDialog = new Dialog(host);
                            hatirlatmaDialog.setContentView(R.layout.activity_hatirlatma_talep_olustur);
                            TextView informationalText = hatirlatmaDialog.findViewById(R.id.txtInformationalHatirlatma);
                            final CheckBox saatTercihi = hatirlatmaDialog.findViewById(R.id.cbSaatTercihi);
                            final CheckBox gunTercihi = hatirlatmaDialog.findViewById(R.id.cbGunTercihi);
                            final Button kaydetButton = hatirlatmaDialog.findViewById(R.id.btnHatirlatmaTalepKaydet);
                            Button iptalButton = hatirlatmaDialog.findViewById(R.id.btnHatirlatmaTalepIptal);

                            kaydetButton.setVisibility(View.INVISIBLE);

                            AuthCalls.getHatirlatmaType(host, new Callback<BaseAPIResponse<List<LookUpModel>>>() {
                                @Override
                                public void onResponse(Call<BaseAPIResponse<List<LookUpModel>>> call, Response<BaseAPIResponse<List<LookUpModel>>> response) {
                                    if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                        saatTercihi.setText(response.body().responseResult.result.get(0).lookUpDeger);
                                        gunTercihi.setText(response.body().responseResult.result.get(1).lookUpDeger);
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseAPIResponse<List<LookUpModel>>> call, Throwable t) {

                                }
                            });
                            hatirlatmaDialog.show();

                            saatTercihi.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (saatTercihi.isChecked()) {
                                        saatTercihi.setChecked(true);
                                        saatTercihi.setButtonDrawable(R.drawable.checked_checkbox);
                                        gunTercihi.setChecked(false);
                                        gunTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);
                                        kaydetButton.setVisibility(View.VISIBLE);
                                        AuthUtils.getUserModel().hatirlatmaSaatTipi = "1";
                                    } else {
                                        saatTercihi.setChecked(false);
                                        saatTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);

                                        if (!gunTercihi.isChecked()) {
                                            kaydetButton.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });

                            gunTercihi.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (gunTercihi.isChecked()) {
                                        gunTercihi.setChecked(true);
                                        gunTercihi.setButtonDrawable(R.drawable.checked_checkbox);
                                        saatTercihi.setChecked(false);
                                        saatTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);
                                        kaydetButton.setVisibility(View.VISIBLE);
                                        AuthUtils.getUserModel().hatirlatmaSaatTipi = "2";
                                    } else {
                                        gunTercihi.setChecked(false);
                                        gunTercihi.setButtonDrawable(R.drawable.unchecked_checkbox);

                                        if (!saatTercihi.isChecked()) {
                                            kaydetButton.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });

                            if (gunTercihi.isChecked() || saatTercihi.isChecked()) {
                                kaydetButton.setVisibility(View.VISIBLE);
                            }

                            kaydetButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    kaydetButton.setEnabled(false);
                                    String semtPolKodu = AuthUtils.getUserModel().semtPolKodu != null ? AuthUtils.getUserModel().semtPolKodu.toString() : "";
                                    ProfileCalls.hatirlatmaTalebiKaydet(host, AuthUtils.getUserModel().getToken(), AuthUtils.getUserModel().hastaId, AuthUtils.getUserModel().ilKodu, AuthUtils.getUserModel().kurumKodu, semtPolKodu, AuthUtils.getUserModel().klinikKodu, AuthUtils.getUserModel().hatirlatmaHekimKodu, AuthUtils.getUserModel().hatirlatmaSaatTipi, new Callback<BaseAPIResponse<Boolean>>() {
                                        @Override
                                        public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                                            if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                                if (response.body().infoList.size() != 0) {
                                                    new MaterialDialog.Builder(host)
                                                            .title(R.string.dialog_title_info)
                                                            .content(response.body().infoList.get(0))
                                                            .positiveText(R.string.okay)
                                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                @Override
                                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                                    if (!AuthUtils.getUserModel().bildirimOnayDurumu) {
                                                                        if (!AuthUtils.getUserModel().eNabizUzerindenMi) {
                                                                            openNotificationSettings();
                                                                        } else {
                                                                            Intent i = new Intent(host, MainActivity.class);
                                                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                            host.startActivity(i);
                                                                        }
                                                                    } else {
                                                                        Intent i = new Intent(host, MainActivity.class);
                                                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        host.startActivity(i);
                                                                    }

                                                                }
                                                            }).cancelable(true).show();

                                                } else if (response.body().warningList.size() != 0) {
                                                    new MaterialDialog.Builder(host)
                                                            .title(R.string.dialog_title_info)
                                                            .content(response.body().warningList.get(0))
                                                            .positiveText(R.string.okay)
                                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                @Override
                                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                                    if (!AuthUtils.getUserModel().bildirimOnayDurumu) {
                                                                        if (!AuthUtils.getUserModel().eNabizUzerindenMi) {
                                                                            openNotificationSettings();
                                                                        } else {
                                                                            Intent i = new Intent(host, MainActivity.class);
                                                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                            host.startActivity(i);
                                                                        }
                                                                    } else {
                                                                        Intent i = new Intent(host, MainActivity.class);
                                                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        host.startActivity(i);
                                                                    }

                                                                }
                                                            }).cancelable(true).show();
                                                }
                                            } else {
                                                kaydetButton.setEnabled(true);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                                            kaydetButton.setEnabled(true);
                                            ApiResponseHandler.with(host).parseThrowable(kaydetButton, t);
                                        }
                                    });
                                }
                            });

                            iptalButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hatirlatmaDialog.dismiss();
                                    Intent i = new Intent(host, MainActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    host.startActivity(i);
                                }
                            });
                        }
                    })
                    .negativeText(host.getString(R.string.no))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    }).build().show();
        }
    }

    /**
     * Toggles the ekmi choice and stores it locally and in the user model. Unchecking also sets
     * genelTariheGore, so later init calls force the box unchecked when randevuSecimi is null. It
     * then clears the doctor from the shared reservation, empties the pager, and runs init and
     * load again so the new flag goes out with a fresh request. reservationModel must be non-null.
     */
    @OnClick(R.id.cbEkAppointment)
    void onCheckboxClickedEposta() {
        // The click listener runs after the toggle, so isChecked is already the new state.
        // setChecked repeats that state, and the drawable is swapped to match.
        if (cbEkAppointment.isChecked()) {
            cbEkAppointment.setChecked(true);
            cbEkAppointment.setButtonDrawable(R.drawable.checked_checkbox);
            ekmi = true;
            AuthUtils.getUserModel().ekmi = true;
        } else {
            cbEkAppointment.setChecked(false);
            cbEkAppointment.setButtonDrawable(R.drawable.unchecked_checkbox);
            ekmi = false;
            AuthUtils.getUserModel().ekmi = false;
            genelTariheGore = true;
        }

        reservationModel.doctor = null;

        adapter.clear();

        viewPager.setAdapter(adapter);

        // init builds a new adapter, so load's clear and setAdapter act on that new instance.
        init();
        load();
    }

    /**
     * Fetches a message from the server and shows it in an info dialog when it is non-null; a
     * failure shows nothing.
     */
    @OnClick(R.id.imageEkInfo)
    void onImageEkInfo() {
        AppointmentCalls.mesajGetir(host, new Callback<BaseAPIResponse<MessageKeyModel>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<MessageKeyModel>> call, Response<BaseAPIResponse<MessageKeyModel>> response) {
                if (ApiResponseHandler.with(host).isSuccessful(response)) {
                    if (response.body().responseResult.result.message != null) {
                        new MaterialDialog.Builder(host)
                                .title(R.string.dialog_title_info)
                                .content(response.body().responseResult.result.message)
                                .positiveText(R.string.okay)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    }
                                }).cancelable(true).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<MessageKeyModel>> call, Throwable t) {

            }
        });
    }
}
