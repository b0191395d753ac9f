/*
 * Shows the user one scrolling list of appointments affected by conflicts, location changes and
 * time changes, and lets each one be cancelled or approved through the server. startInstance packs
 * the three lists into the intent with Parceler, and init unwraps them into one flat list in which
 * each non-empty group is preceded by a title row. InfoListAdapter renders that list and reports
 * cancel, approve and empty-list events back through AppointmentInfoListener. After a successful
 * server call the appointment is removed from the adapter and from the matching list on
 * AuthUtils.getUserModel(), so that shared user model stays in step with what is shown. The okay
 * button, the adapter running out of items, and back all set cakismaGosterildi and route to
 * MainActivity.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.model.AppointmentModel;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.CakismaModel;
import tr.com.pelrino.fta.mhrs.data.model.LoginResponseModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.InfoListAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.AppointmentInfoListener;
import tr.com.pelrino.fta.mhrs.ui.adapter.decoration.SlideInItemAnimator;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class InfoListActivity extends BaseActivity {
    /**
     * Intent extra keys: each list is stored as a Parceler-wrapped Parcelable under its own key,
     * and init reads it back with the same key.
     */
    private static final String EXTRA_CAKISMA_LIST = "extra_cakisma";
    private static final String EXTRA_LOKASYON_DEGISIM_LIST = "extra_lokasyon_degisim";
    private static final String EXTRA_RANDEVU_ZAMAN_DEGISIM_LIST = "extra_randevu_zaman_degisim";
    private static final String RESPONSE = "response";

    // Latest non-null host that started this screen; reused when the info list screen is not active
    private static Activity infoHost;

    /**
     * Set by ButterKnife.bind in onCreate and stays null before that; the binding's unbind sets it
     * back to null.
     */
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Holds the displayed rows, title rows included. cancel, approve and clearTitlesIfNecessary
     * all remove from it, and it calls noItemLeft when it runs empty.
     */
    private InfoListAdapter adapter;


    /**
     * Starts the screen with the three lists. When the user model's infoListEkranDurumu flag is
     * set, the given host launches it, so host must be non-null there. Otherwise the kept infoHost
     * launches it, which lets a caller pass null as long as an earlier call kept a host. Both
     * branches build the same intent; only the launching Activity differs.
     */
    public static void startInstance(Activity host, List<CakismaModel> cakismaList,
                                     List<CakismaModel> lokasyonDegisimList, List<CakismaModel> randevuZamanDegisimList,
                                     Response<BaseAPIResponse<LoginResponseModel>> response) {

        // A non-null host replaces the kept one, so the else branch starts from the latest caller.
        // A null host gets the kept one.
        if (host != null){
            infoHost = host;
        }
        Intent intent;

        if (AuthUtils.userModel.infoListEkranDurumu){
            intent = new Intent(host, InfoListActivity.class);
            intent.putExtra(EXTRA_CAKISMA_LIST, Parcels.wrap(cakismaList));
            intent.putExtra(EXTRA_LOKASYON_DEGISIM_LIST, Parcels.wrap(lokasyonDegisimList));
            intent.putExtra(EXTRA_RANDEVU_ZAMAN_DEGISIM_LIST, Parcels.wrap(randevuZamanDegisimList));
            // String.valueOf stores the text form of the Response object, or "null", not its
            // parsed body.
            intent.putExtra(RESPONSE, String.valueOf(response));

            // CLEAR_TASK together with NEW_TASK empties the task before this activity starts. It
            // becomes the only screen there, so back cannot return to the caller's screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            host.startActivity(intent);
        }else {
            intent = new Intent(infoHost, InfoListActivity.class);
            intent.putExtra(EXTRA_CAKISMA_LIST, Parcels.wrap(cakismaList));
            intent.putExtra(EXTRA_LOKASYON_DEGISIM_LIST, Parcels.wrap(lokasyonDegisimList));
            intent.putExtra(EXTRA_RANDEVU_ZAMAN_DEGISIM_LIST, Parcels.wrap(randevuZamanDegisimList));
            intent.putExtra(RESPONSE, String.valueOf(response));

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            infoHost.startActivity(intent);
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        // bind must follow setContentView because it looks the views up in the inflated layout,
        // and init needs recyclerView already bound.
        ButterKnife.bind(this);

        init();
    }

    /**
     * Builds the rows in a fixed order: cancel-info group, location-change group, then time-change
     * group. A group is added only when its list is non-null and non-empty, and it gets a title
     * row first. Example: lists of 2, 0 and 1 items give five rows: title, 2 items, title, 1 item.
     */
    private void init() {
        // These lists come from the extras that startInstance wrapped; a null list is skipped by
        // the checks below.
        List<CakismaModel> cakismaList = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_CAKISMA_LIST));
        List<CakismaModel> lokasyonDegisimList = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_LOKASYON_DEGISIM_LIST));
        List<CakismaModel> randevuZamanDegisimList = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_RANDEVU_ZAMAN_DEGISIM_LIST));


        List<CakismaModel> items = new ArrayList<>();

        if (cakismaList != null && cakismaList.size() > 0) {
            // A CakismaModel with isTitle set stands in as a section header;
            // clearTitlesIfNecessary tells headers from appointments only by this flag.
            CakismaModel cM = new CakismaModel();
            cM.isTitle = true;
            cM.title = getString(R.string.appointment_cancel_info);

            items.add(cM);

            items.addAll(cakismaList);
        }

        if (lokasyonDegisimList != null && lokasyonDegisimList.size() > 0) {
            CakismaModel cM = new CakismaModel();
            cM.isTitle = true;
            cM.title = getString(R.string.appointment_loc_change_info);

            items.add(cM);

            // Location-change and time-change items are marked isChange on the list's own objects
            // before they are added; conflict items are left as they came.
            for (CakismaModel cakismaModel : lokasyonDegisimList) {
                cakismaModel.isChange = true;
            }
            items.addAll(lokasyonDegisimList);
        }

        if (randevuZamanDegisimList != null && randevuZamanDegisimList.size() > 0) {
            CakismaModel cM = new CakismaModel();
            cM.isTitle = true;
            cM.title = getString(R.string.appointment_rand_change_info);

            items.add(cM);

            for (CakismaModel cakismaModel : randevuZamanDegisimList) {
                cakismaModel.isChange = true;
            }
            items.addAll(randevuZamanDegisimList);
        }
        // Routes adapter events to cancel, approve and finishInfo, so removing the last item
        // leaves the screen the same way the okay button does.
        adapter = new InfoListAdapter(this, new AppointmentInfoListener() {
            @Override
            public void cancelAppointment(CakismaModel appointment) {
                InfoListActivity.this.cancel(appointment);
            }

            @Override
            public void acceptAppointment(CakismaModel appointment) {
                InfoListActivity.this.approve(appointment);
            }

            @Override
            public void noItemLeft() {
                InfoListActivity.this.finishInfo();
            }
        });
        adapter.addItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setClipToPadding(false);
        // The slide-in animator animates the rows that adapter.remove takes out after a cancel or
        // approve.
        recyclerView.setItemAnimator(new SlideInItemAnimator());
    }

    /**
     * Shows a confirmation dialog with a summary of the appointment. Only on yes does it send the
     * cancel request with the user's token and the appointment's HRN. Nothing changes locally
     * until the server answers successfully.
     */
    private void cancel(final CakismaModel appointment) {
        String detailed = "";

        // When ekmi is 1, the summary adds the ek label and an end time. The end time is the part
        // of randevuBitisZamani after its first space, so that string must contain a space or
        // split(" ")[1] throws. For example, start "d 10:00" and end "d 10:20" show as "d
        // 10:00-10:20".
        if (appointment.ekmi == 1) {
            String ek = "(" + getString(R.string.ek_randevu) + ")";
            detailed = appointment.kurumAdi + "\n" + appointment.klinikAdi + " "
                    + ek + "\n" + appointment.altKlinikAdi+"\n"+appointment.randevuBaslangicZamani+"-"+
                    appointment.randevuBitisZamani.split(" ")[1];
        } else {
            detailed = appointment.kurumAdi + "\n" + appointment.klinikAdi + " \n" + appointment.altKlinikAdi+ "\n"+appointment.randevuBaslangicZamani;
        }

        new MaterialDialog.Builder(this)
                .title(R.string.dialog_title_warning)
                .content(getString(R.string.sure_to_cancel_appointment, detailed))
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The progress dialog cannot be cancelled, so the user cannot act again
                        // until onResponse or onFailure dismisses it.
                        final MaterialDialog progressDialog = new MaterialDialog.Builder(InfoListActivity.this)
                                .title(R.string.progress_dialog_appointment_cancelling_title)
                                .content(R.string.please_wait).progress(true, 0).cancelable(false)
                                .progressIndeterminateStyle(true).show();
                        AppointmentCalls.cancelAppointment(InfoListActivity.this, AuthUtils.getUserModel().getToken(), appointment.HRN,
                                new Callback<BaseAPIResponse<List<AppointmentModel>>>() {
                                    @Override
                                    public void onResponse(Call<BaseAPIResponse<List<AppointmentModel>>> call, Response<BaseAPIResponse<List<AppointmentModel>>> response) {
                                        // Only a response that isSuccessful accepts changes local
                                        // state; in any other case just the progress dialog
                                        // closes.
                                        if (ApiResponseHandler.with(InfoListActivity.this).isSuccessful(response)) {
                                            // The appointment may sit in any of the three
                                            // user-model lists. Each loop removes the first entry
                                            // with the same HRN, shows the server's info messages
                                            // in a dialog if there are any, and stops. An HRN
                                            // found in more than one list shows one dialog per
                                            // list.
                                            List<CakismaModel> cakismaModelsList = AuthUtils.getUserModel().cakismaModelList;
                                            for (int i = 0; i < cakismaModelsList.size(); i++) {
                                                if (TextUtils.equals(cakismaModelsList.get(i).HRN,appointment.HRN)){
                                                    // Breaking right after the removal keeps the index
                                                    // loop valid; continuing would skip the element that
                                                    // shifts into index i.
                                                    AuthUtils.getUserModel().cakismaModelList.remove(cakismaModelsList.get(i));

                                                    String errors = BaseResponseUtils.getContent(response.body().errorList);
                                                    String infos = BaseResponseUtils.getContent(response.body().infoList);
                                                    if (!TextUtils.isEmpty(errors)){
                                                        String stringContent = BaseResponseUtils.getContent(response.body().errorList);
                                                    }
                                                    if (!TextUtils.isEmpty(infos)){
                                                        String stringContent = BaseResponseUtils.getContent(response.body().infoList);
                                                        new MaterialDialog.Builder(InfoListActivity.this)
                                                                .title(R.string.dialog_title_info)
                                                                .content(stringContent)
                                                                .cancelable(false)
                                                                .positiveText(R.string.okay)
                                                                .build()
                                                                .show();
                                                    }
                                                    break;
                                                }
                                            }

                                            // Same removal and message dialog as above, applied to
                                            // the location-change list.
                                            List<CakismaModel> lokasyonDegisikligiList = AuthUtils.getUserModel().lokasyonDegisikligiList;
                                            for (int i = 0; i < lokasyonDegisikligiList.size(); i++) {
                                                if (TextUtils.equals(lokasyonDegisikligiList.get(i).HRN,appointment.HRN)){
                                                    AuthUtils.getUserModel().lokasyonDegisikligiList.remove(lokasyonDegisikligiList.get(i));

                                                    String errors = BaseResponseUtils.getContent(response.body().errorList);
                                                    String infos = BaseResponseUtils.getContent(response.body().infoList);
                                                    if (!TextUtils.isEmpty(errors)){
                                                        String stringContent = BaseResponseUtils.getContent(response.body().errorList);
                                                    }
                                                    if (!TextUtils.isEmpty(infos)){
                                                        String stringContent = BaseResponseUtils.getContent(response.body().infoList);
                                                        new MaterialDialog.Builder(InfoListActivity.this)
                                                                .title(R.string.dialog_title_info)
                                                                .content(stringContent)
                                                                .cancelable(false)
                                                                .positiveText(R.string.okay)
                                                                .build()
                                                                .show();
                                                    }
                                                    break;
                                                }
                                            }

                                            // And to the time-change list.
                                            List<CakismaModel> randevuDegisikligiList = AuthUtils.getUserModel().randevuDegisikligiList;
                                            for (int i = 0; i < randevuDegisikligiList.size(); i++) {
                                                if (TextUtils.equals(randevuDegisikligiList.get(i).HRN,appointment.HRN)){
                                                    AuthUtils.getUserModel().randevuDegisikligiList.remove(randevuDegisikligiList.get(i));
                                                    String errors = BaseResponseUtils.getContent(response.body().errorList);
                                                    String infos = BaseResponseUtils.getContent(response.body().infoList);
                                                    if (!TextUtils.isEmpty(errors)){
                                                        String stringContent = BaseResponseUtils.getContent(response.body().errorList);
                                                    }
                                                    if (!TextUtils.isEmpty(infos)){
                                                        String stringContent = BaseResponseUtils.getContent(response.body().infoList);
                                                        new MaterialDialog.Builder(InfoListActivity.this)
                                                                .title(R.string.dialog_title_info)
                                                                .content(stringContent)
                                                                .cancelable(false)
                                                                .positiveText(R.string.okay)
                                                                .build()
                                                                .show();
                                                    }
                                                    break;
                                                }
                                            }

                                            // The row leaves the adapter only after the user-model
                                            // lists are pruned; then any title left without items
                                            // below it is dropped.
                                            adapter.remove(appointment);

                                            InfoListActivity.this.clearTitlesIfNecessary();
                                        }
                                        // Dismissed on every response, successful or not.
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onFailure(Call<BaseAPIResponse<List<AppointmentModel>>> call, Throwable t) {
                                        // A failed call passes the throwable and recyclerView to
                                        // parseThrowable and leaves every list as it was.
                                        ApiResponseHandler.with(InfoListActivity.this).parseThrowable(recyclerView, t);
                                        progressDialog.dismiss();
                                    }
                                });
                    }
                }).show();
    }

    // Removes section titles that are left without any appointment below them
    private void clearTitlesIfNecessary() {
        // Makes one pass over adapter.getItems() and removes a title that is the last row, or a
        // title directly followed by another title. Example: [T1, a, T2] loses T2, and [T1, T2, b]
        // loses T1. Any exception during the pass is logged and swallowed, so the rows stay as
        // they are at that point.
        try {
            List<CakismaModel> items = adapter.getItems();
            if (!items.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    if (i == items.size() - 1) {
                        if (items.get(i).isTitle) {
                            adapter.remove(items.get(i));
                        }
                    }

                    if (items.get(i).isTitle && i < items.size() - 1) {
                        if (items.get(i + 1).isTitle) {
                            adapter.remove(items.get(i));
                        }
                    }
                }
            }

        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
    }

    /**
     * Sends the approval for the appointment's HRN at once, with no confirmation dialog, behind a
     * progress dialog that cannot be cancelled. On success it removes the row and its orphaned
     * titles first, then the matching entries in the user-model lists.
     */
    private void approve(final CakismaModel appointment) {
        final MaterialDialog progressDialog = new MaterialDialog.Builder(this)
                .title(R.string.progress_dialog_appointment_approving_title)
                .content(R.string.please_wait).progress(true, 0).cancelable(false)
                .progressIndeterminateStyle(true).show();
        AppointmentCalls.approveAppointment(this, appointment.HRN, new Callback<BaseAPIResponse>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse> call, Response<BaseAPIResponse> response) {
                        if (ApiResponseHandler.with(InfoListActivity.this).isSuccessful(response)) {
                            adapter.remove(appointment);
                            InfoListActivity.this.clearTitlesIfNecessary();

                            // The conflict list is only pruned here; unlike cancel, this loop
                            // shows no server message.
                            List<CakismaModel> cakismaModelsList = AuthUtils.getUserModel().cakismaModelList;
                            for (int i = 0; i < cakismaModelsList.size(); i++) {
                                if (TextUtils.equals(cakismaModelsList.get(i).HRN,appointment.HRN)){
                                    AuthUtils.getUserModel().cakismaModelList.remove(cakismaModelsList.get(i));

                                    break;
                                }
                            }
                            // For location-change and time-change entries, a match also shows the
                            // server's info messages in a dialog, as cancel does.
                            List<CakismaModel> lokasyonDegisikligiList = AuthUtils.getUserModel().lokasyonDegisikligiList;
                            for (int i = 0; i < lokasyonDegisikligiList.size(); i++) {

                                if (TextUtils.equals(lokasyonDegisikligiList.get(i).HRN,appointment.HRN)){
                                    AuthUtils.getUserModel().lokasyonDegisikligiList.remove(lokasyonDegisikligiList.get(i));

                                    String errors = BaseResponseUtils.getContent(response.body().errorList);
                                    String infos = BaseResponseUtils.getContent(response.body().infoList);
                                    if (!TextUtils.isEmpty(errors)){
                                        String stringContent = BaseResponseUtils.getStringContent(response.body().errorList);
                                    }
                                    if (!TextUtils.isEmpty(infos)){
                                        String stringContent = BaseResponseUtils.getStringContent(response.body().infoList);
                                        new MaterialDialog.Builder(InfoListActivity.this)
                                                .title(R.string.dialog_title_info)
                                                .content(stringContent)
                                                .cancelable(false)
                                                .positiveText(R.string.okay)
                                                .build()
                                                .show();
                                    }

                                    break;
                                }
                            }
                            List<CakismaModel> randevuDegisikligiList = AuthUtils.getUserModel().randevuDegisikligiList;
                            for (int i = 0; i < randevuDegisikligiList.size(); i++) {
                                if (TextUtils.equals(randevuDegisikligiList.get(i).HRN,appointment.HRN)){
                                    AuthUtils.getUserModel().randevuDegisikligiList.remove(randevuDegisikligiList.get(i));

                                    String errors = BaseResponseUtils.getContent(response.body().errorList);
                                    String infos = BaseResponseUtils.getContent(response.body().infoList);
                                    if (!TextUtils.isEmpty(errors)){
                                        String stringContent = BaseResponseUtils.getStringContent(response.body().errorList);
                                    }
                                    if (!TextUtils.isEmpty(infos)){
                                        String stringContent = BaseResponseUtils.getStringContent(response.body().infoList);
                                        new MaterialDialog.Builder(InfoListActivity.this)
                                                .title(R.string.dialog_title_info)
                                                .content(stringContent)
                                                .cancelable(false)
                                                .positiveText(R.string.okay)
                                                .build()
                                                .show();
                                    }

                                    break;
                                }
                            }

                        }
                        // Dismissed whether or not the approval succeeded.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<BaseAPIResponse> call, Throwable t) {
                        // A failed call leaves the rows and user-model lists unchanged.
                        ApiResponseHandler.with(InfoListActivity.this).parseThrowable(recyclerView, t);
                        progressDialog.dismiss();
                    }
                }
        );
    }

    /**
     * Marks the info as shown on the user model, then goes to MainActivity. A non-empty
     * talebeUygunRandevuBulunduMsg sends it through talepEkraniGetir instead. That message must
     * not be null, because equals is called on it.
     */
    @OnClick(R.id.btnOkay)
    void finishInfo() {
        AuthUtils.getUserModel().cakismaGosterildi = true;
        if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")){
            talepEkraniGetir();

        }else {
            Intent i = new Intent(this, MainActivity.class);
            // The cleared new task makes MainActivity the only screen left.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

    /**
     * Back is consumed and triggers onBackPressed. Other keys reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Same routing as finishInfo, but closeActivity runs first and the plain MainActivity
        // intent carries no task flags.
        AuthUtils.getUserModel().cakismaGosterildi = true;
        closeActivity();
        if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")){
            talepEkraniGetir();

        }else {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        }
    }
    /**
     * Clears talebUygunlukYonlendirme, then starts MainActivity with NEW_TASK and CLEAR_TASK, so
     * the task it lands in is emptied first; request code 1 goes to startActivityForResult.
     */
    private void talepEkraniGetir() {
        AuthUtils.getUserModel().talebUygunlukYonlendirme = false;
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(intent, 1);
    }
}
