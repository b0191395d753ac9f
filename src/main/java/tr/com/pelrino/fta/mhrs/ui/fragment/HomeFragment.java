/*
 * Home screen fragment that shows the user's active appointments and the entry buttons for the
 * family-doctor and nearby-hospital option panels. When the shared AuthUtils user model has
 * kendiHesabimaDon set, it first logs in again with the stored yetkiliKisi identity and token,
 * rebuilds the user model from the server result, and routes to follow-up screens after a short
 * delay. Each onResume flushes BaseActivity statics and reloads the appointment list through a
 * delayed, cancellable request. The option panels live on MainActivity and are revealed from and
 * collapsed back to this fragment's images. Location access for nearby hospitals goes through
 * PermissionsDispatcher, and most steps read or write the static AuthUtils user model.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaouan.revealator.Revealator;

import java.util.Arrays;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.call.MiscCalls;
import tr.com.pelrino.fta.mhrs.data.model.AppointmentModel;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.CakismaModel;
import tr.com.pelrino.fta.mhrs.data.model.LoginResponseModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthForgotPassActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DogrulamaHatirlatmaActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.HatirlatmaTalepActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.InfoListActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MemberAgreementMainActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.NearbyHospitalsActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.AppointmentHomeAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.decoration.SlideInItemAnimator;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.AppointmentUtils;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.SnackbarUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

/**
 * PermissionsDispatcher generates the HomeFragmentPermissionsDispatcher helper from this
 * annotation, and onRequestPermissionsResult hands permission results to it.
 */
@RuntimePermissions
public class HomeFragment extends BaseFragment {

    /**
     * The ButterKnife-bound views below are valid only between the bind call in onCreateView and
     * unbinder.unbind() in onDestroyView, so callbacks that can arrive later must check isAdded()
     * or null first.
     */
    @BindView(R.id.btnFamilyDocImage)
    ImageView btnFamilyDocImage;
    @BindView(R.id.btnNearbyHospitals)
    LinearLayout btnNearbyHospitals;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    /**
     * Shown while load() is waiting or fetching, and hidden when a response or a non-cancelled
     * failure arrives.
     */
    @BindView(R.id.progressAppointments)
    View progressAppointments;
    /**
     * Faded in when the server returns an empty appointment list, and hidden at the start of each
     * load.
     */
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;
    /**
     * Faded in only when the appointment list has at least one item.
     */
    @BindView(R.id.containerUpcomingTitle)
    View containerUpcomingTitle;
    /**
     * Besides showing the coloured heading, this view is the anchor passed to the snackbar helpers
     * and to parseThrowable.
     */
    @BindView(R.id.txtTitle)
    TextView textView;
    /**
     * Holds the number of appointments from the last non-empty response.
     */
    @BindView(R.id.txtCount)
    TextView txtCount;
    /**
     * Starting and ending point of the nearby-hospitals panel reveal animation.
     */
    @BindView(R.id.appointmentImg)
    ImageView appointmentImg;
    /**
     * Its drawable is picked by language code in init().
     */
    @BindView(R.id.imageBulunamamaktadir)
    ImageView imageBulunamamaktadir;
    /**
     * Created in init() and cleared and refilled by each load() cycle.
     */
    private AppointmentHomeAdapter adapter;
    private PrefsUtils prefsUtils;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Captured in onCreateView as a BaseActivity. The reveal and unreveal methods cast it to
     * MainActivity, so they only work when that activity hosts the fragment.
     */
    private BaseActivity host;
    private boolean isUserWantsToRemembered = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstance) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to come before init(), which writes to the bound views.
        unbinder = ButterKnife.bind(this, v);
        // host must be set before kendiHesabimaDon() and init(), because both use it as the
        // Context.
        host = (BaseActivity) getActivity();

        // Every time the view is created, the reminder doctor, institution and clinic codes and
        // the same-doctor flag on the shared user model are cleared.
        AuthUtils.getUserModel().hatirlatmaHekimKodu = "";
        AuthUtils.getUserModel().hatirlatmaKurumKodu = "";
        AuthUtils.getUserModel().hatirlatmaKlinikKodu = "";
        AuthUtils.getUserModel().ayniHekimUzerindenMi = false;
        // The re-login runs asynchronously, so init() below still runs at once and the routing
        // happens later in the login callback.
        if (AuthUtils.getUserModel().kendiHesabimaDon == true)
            kendiHesabimaDon();
        init();
        return v;
    }

    /**
     * Saves kimlikNo, token, language and sifre from the current model before the call. On
     * success, AuthUtils.userModel is replaced by the server result, and these four values are
     * written back into the new model.
     */
    private void kendiHesabimaDon() {
        final String kimlikNo = AuthUtils.getUserModel().yetkiliKisiKimlikNo;
        final String token = AuthUtils.getUserModel().yetkiliKisiToken;
        final String language = AuthUtils.getUserModel().language;
        final String sifre = AuthUtils.getUserModel().sifre;

        AuthUtils.getUserPass(host);

        // Non-cancelable indeterminate dialog. It is dismissed in the finally block of the delayed
        // runnable on success, after error handling on an unsuccessful response, or in onFailure
        // when the call was not cancelled and the fragment is still added.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(host)
                .title(R.string.progress_dialog_login_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true).show();

        // The call is kept in loginCall so onFailure can tell a cancellation apart from a real
        // failure.
        loginCall = AuthCalls.loginToken(host, kimlikNo, "123456", token, new Callback<BaseAPIResponse<LoginResponseModel>>() {
            // Suppresses lint's API-level warning for the direct call to syncNotificationApproval
            // below, which is annotated RequiresApi N.
            @SuppressLint("NewApi")
            @Override
            public void onResponse(Call<BaseAPIResponse<LoginResponseModel>> call, final Response<BaseAPIResponse<LoginResponseModel>> response) {
                if (ApiResponseHandler.with(host).isSuccessful(response)) {
                    // Replaces the static model with the login result, so any field not copied
                    // back below is taken from the server object.
                    AuthUtils.userModel = null;
                    AuthUtils.userModel = response.body().responseResult.result;
                    AuthUtils.getUserModel().language = language;
                    AuthUtils.getUserModel().yetkiliKisiToken = token;
                    AuthUtils.getUserModel().tcNo = kimlikNo;
                    AuthUtils.getUserModel().sifre = sifre;

                    // These screen flags start as false and are set to true only by the branches
                    // that actually open those screens.
                    AuthUtils.getUserModel().gizlilikGosterimDurumu = false;
                    AuthUtils.getUserModel().kendiHesabimaDon = false;
                    AuthUtils.getUserModel().infoListEkranDurumu = false;

                    // Notification approval is synced with the server only when eNabizUzerindenMi
                    // is false.
                    if (!AuthUtils.getUserModel().eNabizUzerindenMi) {
                        syncNotificationApproval();
                    }

                    // The routing below runs 200 ms later through a Handler bound to the looper of
                    // the thread that runs this callback.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception during routing is logged and the remaining steps are
                            // skipped, but the finally block still dismisses the progress dialog.
                            try {
                                // Registers the device account token with the saved kimlikNo and
                                // token before any screen is opened.
                                AuthUtils.addDeviceAccountToken(host, kimlikNo, null, token);

                                // Every check of these three change lists tests for null before
                                // size, so a null list counts as empty. In the conditions below,
                                // && binds tighter than ||, so each null check pairs with its own
                                // size check.
                                final List<CakismaModel> list = response.body().responseResult.result.cakismaModelList;
                                final List<CakismaModel> lokasyonDegisikligiList = response.body().responseResult.result.lokasyonDegisikligiList;
                                final List<CakismaModel> randevuDegisikligiList = response.body().responseResult.result.randevuDegisikligiList;
                                // infoList is read as a raw List. A non-blank first entry makes
                                // the info dialog come before any routing.
                                List telMailList = response.body().infoList;

                                // The dialog opens only when the list exists, has at least one
                                // element, and its first element is not "". For example, ["", "x"]
                                // shows no dialog, while ["x"] does.
                                if (telMailList != null && telMailList.size() > 0 && !telMailList.get(0).equals("")) {
                                    // The dialog is non-cancelable, so routing happens only when
                                    // the user presses the positive button.
                                    new MaterialDialog.Builder(host)
                                            .title(R.string.dialog_title_info)
                                            .content(BaseResponseUtils.getContent(response.body().infoList))
                                            .cancelable(false)
                                            .positiveText(R.string.okay)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // When any change list has items, InfoListActivity
                                                    // opens first. Then at most one of these follows:
                                                    // the privacy agreement, the verification reminder,
                                                    // only the flag, or the request-match dialog.
                                                    if (lokasyonDegisikligiList != null && lokasyonDegisikligiList.size() > 0 || list != null && list.size() > 0
                                                            || randevuDegisikligiList != null && randevuDegisikligiList.size() > 0) {

                                                        AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                        // The whole response is passed along so
                                                        // InfoListActivity gets the same login result.
                                                        InfoListActivity.startInstance(host, list, lokasyonDegisikligiList, randevuDegisikligiList, response);
                                                        // A null gizlilikPolitikasiArray is treated as empty.
                                                        if(response.body().responseResult.result.gizlilikPolitikasiArray != null && response.body().responseResult.result.gizlilikPolitikasiArray.size() > 0) {
                                                            // Marks that the privacy agreement screen is being
                                                            // shown for this login.
                                                            AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                            AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                            Intent i = new Intent(host, MemberAgreementMainActivity.class);
                                                            host.startActivity(i);
                                                        }
                                                        else if ((!response.body().responseResult.result.cepTelDogrulandi && response.body().responseResult.result.telefon != null) || (!response.body().responseResult.result.ePostaDogrulandi && response.body().responseResult.result.email != null)) {
                                                            Intent i = new Intent(host, DogrulamaHatirlatmaActivity.class);
                                                            AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                            host.startActivity(i);
                                                        } else if (lokasyonDegisikligiList != null && lokasyonDegisikligiList.size() > 0 || list != null && list.size() > 0 || randevuDegisikligiList != null && randevuDegisikligiList.size() > 0) {
                                                            // InfoListActivity was already started above, so
                                                            // this branch only records that flag.
                                                            AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                        } else if (!(AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg).equals("")) {
                                                            talepEkraniGetir(response);
                                                            return;
                                                        }
                                                    } else if(response.body().responseResult.result.gizlilikPolitikasiArray != null && response.body().responseResult.result.gizlilikPolitikasiArray.size() > 0) {
                                                        AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                        AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                        Intent i = new Intent(host, MemberAgreementMainActivity.class);
                                                        host.startActivity(i);
                                                    }
                                                    else if ((!response.body().responseResult.result.cepTelDogrulandi && response.body().responseResult.result.telefon != null) || (!response.body().responseResult.result.ePostaDogrulandi && response.body().responseResult.result.email != null)) {
                                                        // In this branch InfoListActivity is started
                                                        // together with the verification reminder, even
                                                        // though no change list had items.
                                                        InfoListActivity.startInstance(host, list, lokasyonDegisikligiList, randevuDegisikligiList, response);
                                                        Intent i = new Intent(host, DogrulamaHatirlatmaActivity.class);
                                                        AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                        host.startActivity(i);
                                                    } else if (!(AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg).equals("")) {
                                                        talepEkraniGetir(response);
                                                        return;
                                                    } else {
                                                        // Fallback when nothing else applies. CLEAR_TASK
                                                        // with NEW_TASK starts MainActivity in a fresh task,
                                                        // replacing the current stack.
                                                        final Intent i2 = new Intent(host, MainActivity.class);
                                                        i2.addFlags(FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_NEW_TASK);
                                                        startActivityForResult(i2, 1);
                                                    }
                                                    // The host is closed once the next screens have
                                                    // started, so they open in place of it. It stays
                                                    // open while the request-match dialog is shown on it.
                                                    host.closeActivity();
                                                }
                                            })
                                            .show();
                                } else if (lokasyonDegisikligiList != null && lokasyonDegisikligiList.size() > 0 || list != null && list.size() > 0 || randevuDegisikligiList != null && randevuDegisikligiList.size() > 0) {
                                    AuthUtils.getUserModel().infoListEkranDurumu = true;
                                    InfoListActivity.startInstance(host, list, lokasyonDegisikligiList, randevuDegisikligiList, response);
                                    // Unlike the dialog path, this check reads
                                    // gizlilikPolitikasiArray without a null test.
                                    if(response.body().responseResult.result.gizlilikPolitikasiArray.size() > 0) {
                                        AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                        AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                        Intent i = new Intent(host, MemberAgreementMainActivity.class);
                                        host.startActivity(i);
                                    }
                                    else if ((!response.body().responseResult.result.cepTelDogrulandi && response.body().responseResult.result.telefon != null) || (!response.body().responseResult.result.ePostaDogrulandi && response.body().responseResult.result.email != null)) {
                                        Intent i = new Intent(host, DogrulamaHatirlatmaActivity.class);
                                        AuthUtils.getUserModel().infoListEkranDurumu = true;
                                        host.startActivity(i);

                                    } else if (lokasyonDegisikligiList != null && lokasyonDegisikligiList.size() > 0 || list != null && list.size() > 0 || randevuDegisikligiList != null && randevuDegisikligiList.size() > 0) {
                                        AuthUtils.getUserModel().infoListEkranDurumu = true;
                                    } else if (!(AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg).equals("")) {
                                        talepEkraniGetir(response);

                                    }
                                }
                                else if(response.body().responseResult.result.gizlilikPolitikasiArray.size() > 0) {
                                    AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                    AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                    Intent i = new Intent(host, MemberAgreementMainActivity.class);
                                    host.startActivity(i);
                                }
                                else if ((!response.body().responseResult.result.cepTelDogrulandi && response.body().responseResult.result.telefon != null) || (!response.body().responseResult.result.ePostaDogrulandi && response.body().responseResult.result.email != null)) {
                                    // InfoListActivity is started here before the verification
                                    // reminder, just as in the dialog path.
                                    InfoListActivity.startInstance(host, list, lokasyonDegisikligiList, randevuDegisikligiList, response);
                                    final Intent i = new Intent(host, DogrulamaHatirlatmaActivity.class);
                                    AuthUtils.getUserModel().infoListEkranDurumu = true;
                                    host.startActivity(i);
                                } else if (!(AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg).equals("")) {
                                    talepEkraniGetir(response);
                                } else {
                                    final Intent i2 = new Intent(host, MainActivity.class);
                                    i2.addFlags(FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_NEW_TASK);
                                    startActivityForResult(i2, 1);
                                }
                            } catch (Exception e) {
                                // The exception is only logged, so the user stays on this screen
                                // with no routing.
                                DebugUtils.LogException(e);
                            } finally {
                                progressDialog.dismiss();
                            }

                        }
                    }, 200);
                }
                else
                    {
                    // An unsuccessful response shows a dialog only when the error list is
                    // non-empty and errorCode is 100. Any exception from missing body fields is
                    // caught and printed.
                    try {
                        if (response.body().errorList.size() > 0) {
                            // For code 100 the first server error is shown, with a choice between
                            // the forgot-password screen and continuing to the login screen.
                            if (response.body().responseResult.result.errorCode == 100) {
                                new MaterialDialog.Builder(host)
                                        .content(response.body().errorList.get(0))
                                        .title(R.string.dialog_title_warning)
                                        .negativeText(R.string.btn_continue_fiil)
                                        .positiveText(R.string.forgot_pass_error)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                Intent i = new Intent(host, AuthForgotPassActivity.class);
                                                // NEW_TASK lets the forgot-password screen start as
                                                // the root of a new task when needed.
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                host.startActivity(i);
                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                // Returns to AuthenticationActivity and stores false
                                                // under "is_user_wants_to_remembered" in
                                                // preferences.
                                                Intent intent = new Intent(host, AuthenticationActivity.class);
                                                host.startActivity(intent);
                                                PrefsUtils.getInstance(host).put("is_user_wants_to_remembered", false);
                                            }
                                        })
                                        .cancelable(true)
                                        .build().show();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the try/catch, so the progress dialog closes whether or not the
                    // error dialog could be built.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<LoginResponseModel>> call, Throwable t) {
                // A cancelled call or a detached fragment skips the dismissal. No error is shown
                // to the user on failure.
                if (!loginCall.isCanceled()) {
                    if (isAdded()) {
                        progressDialog.dismiss();
                    }

                }
            }
        });
    }

    /**
     * Compares the stored language code case-insensitively with "tr"; any other code, such as
     * "en", gets the English drawable.
     */
    private void init() {
        if (PrefsUtils.getInstance(host).getLangCode().equalsIgnoreCase("tr")) {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir));
        } else {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir_en));
        }

        // Colours the heading up to its first space in steelPurple and the rest in secondaryGrey.
        // For "Upcoming Appointments", indexOf(" ") is 8, so chars 0–8 are purple and 8–21 grey.
        // The string must contain a space for these span bounds to be valid.
        SpannableString ss1 = new SpannableString(getString(R.string.upoming_appointments));
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(host, R.color.steelPurple)), 0, ss1.toString().indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(host, R.color.secondaryGrey)), ss1.toString().indexOf(" "), ss1.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(ss1);
        textView.setVisibility(View.VISIBLE);

        adapter = new AppointmentHomeAdapter(host);
        // Horizontal list. Nested scrolling is off, so the enclosing layout handles scroll
        // gestures, and fixed size lets item changes skip relayout of the RecyclerView itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new SlideInItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the server's talebeUygunRandevuBulunduMsg with yes and no buttons. Both buttons clear
     * the message in the user model, so a later check of it does not reopen the dialog. Yes sets
     * talebUygunlukYonlendirme and opens HatirlatmaTalepActivity, and no clears it and opens
     * MainActivity, each in a fresh task. Dismissing the dialog with back or an outside tap
     * changes nothing and opens nothing.
     */
    private void talepEkraniGetir(final Response<BaseAPIResponse<LoginResponseModel>> response) {
        new MaterialDialog.Builder(host)
                .content(response.body().responseResult.result.talebeUygunRandevuBulunduMsg)
                .title(R.string.dialog_title_info)
                .negativeText(R.string.no)
                .positiveText(R.string.yes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AuthUtils.getUserModel().talebUygunlukYonlendirme = true;
                        final Intent i2 = new Intent(host, HatirlatmaTalepActivity.class);
                        i2.addFlags(FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(i2, 1);
                        AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg = "";

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AuthUtils.getUserModel().talebUygunlukYonlendirme = false;
                        final Intent i2 = new Intent(host, MainActivity.class);
                        i2.addFlags(FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(i2, 1);
                        AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg = "";
                    }
                })
                .cancelable(true)
                .build().show();
    }

    /**
     * Resets the list UI to the loading state at once, then fetches after 500 ms. Removing pending
     * callbacks first means repeated calls within that window run a single request: two resumes
     * 100 ms apart give one fetch, 500 ms after the second.
     */
    private void load() {
        adapter.clear();

        progressAppointments.setVisibility(View.VISIBLE);
        containerEmptyList.setVisibility(View.GONE);
        containerUpcomingTitle.setVisibility(View.GONE);

        loadHandler.removeCallbacksAndMessages(null);
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The adapter is cleared again just before the request, so items added during the
                // delay do not pile up with the new result.
                adapter.clear();
                // With no user model, no request is sent and the progress indicator stays visible.
                if (AuthUtils.userModel != null)
                    appointmentCalls = AppointmentCalls.getActiveAppointments(host, new Callback<BaseAPIResponse<List<AppointmentModel>>>() {
                        @Override
                        public void onResponse(Call<BaseAPIResponse<List<AppointmentModel>>> call, final Response<BaseAPIResponse<List<AppointmentModel>>> response) {
                            // The response can arrive after the view is destroyed, when the bound
                            // views are unbound, so everything here is skipped unless the fragment
                            // is still added.
                            if (isAdded()) {
                                if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                    final List<AppointmentModel> list = response.body().responseResult.result;
                                    if (!list.isEmpty()) {
                                        AnimUtils.basicFadeIn(containerUpcomingTitle);
                                        // AppointmentUtils processes the list before it is counted
                                        // and handed to the adapter.
                                        AppointmentUtils.processAppointmentList(host, list);
                                        txtCount.setText(String.valueOf(list.size()));
                                        adapter.addItems(list);
                                        containerEmptyList.setVisibility(View.GONE);
                                    } else {
                                        AnimUtils.basicFadeIn(containerEmptyList);
                                    }
                                }
                                // The progress indicator is hidden after both successful and
                                // unsuccessful responses. The null check covers views that were
                                // unbound.
                                if (progressAppointments != null)
                                    progressAppointments.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseAPIResponse<List<AppointmentModel>>> call, Throwable t) {
                            // Cancellation comes from onDestroyView, and Retrofit reports it as a
                            // failure with isCanceled() true, so it is ignored here.
                            if (!call.isCanceled()) {
                                if (isAdded()) {
                                    // Lets ApiResponseHandler turn the throwable into a message
                                    // anchored on the heading view.
                                    ApiResponseHandler.with(host).parseThrowable(textView, t);
                                    progressAppointments.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
            }
        }, 500);
    }

    /**
     * When the family doctor has a hekimTcNo, reveals MainActivity's family options panel from the
     * doctor image, hides the home content once the animation ends, and disables the app bar.
     * Otherwise shows an info dialog with aileHekimiBilgi.
     */
    @OnClick(R.id.btnFamilyDocImage)
    void onFamilyDocClick() {
        AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme = false;
        if (AuthUtils.userModel != null) {
            if (AuthUtils.userModel.aileHekimi.hekimTcNo != null) {
                AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme = false;
                Revealator.reveal(((MainActivity) host).getOptionsLayoutFamily())
                        .from(btnFamilyDocImage)
                        .withCurvedTranslation()
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                contentLayout.setVisibility(View.GONE);
                            }
                        }).withChildsAnimation()
                        .start();
                ((MainActivity) host).disableAppbar();
            } else {
                if (TextUtils.isEmpty(AuthUtils.userModel.aileHekimiBilgi)) {
                    // The default text is written into the shared user model, so later clicks
                    // reuse it without this check filling it again.
                    AuthUtils.userModel.aileHekimiBilgi = getString(R.string.no_family_doc);
                }
                new MaterialDialog.Builder(host)
                        .title(R.string.dialog_title_info)
                        .content(AuthUtils.userModel.aileHekimiBilgi)
                        .positiveText(R.string.okay)
                        .show();
            }

        }
    }

    /**
     * Opens MainActivity's nearby-hospitals options panel with the same reveal pattern, starting
     * from appointmentImg, then disables the app bar.
     */
    @OnClick(R.id.btnNearbyHospitals)
    void btnShowNearby() {
        AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme = false;
        Revealator.reveal(((MainActivity) host).getOptionsLayout())

                .from(appointmentImg)

                .withCurvedTranslation()

                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        contentLayout.setVisibility(View.GONE);
                    }
                }).withChildsAnimation()
                .start();
        ((MainActivity) host).disableAppbar();
    }

    /**
     * Reset animation.
     */
    public void unreveal() {
        // Collapses the panel back into appointmentImg. contentLayout is shown right away, without
        // waiting for the animation to end.
        Revealator.unreveal(((MainActivity) host).getOptionsLayout())

                .to(appointmentImg)

                .withCurvedTranslation()

                .start();
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reset animation.
     */
    public void unrevealFamily() {
        // Same as unreveal() for the family-doctor panel, ending at btnFamilyDocImage.
        Revealator.unreveal(((MainActivity) host).getOptionsLayoutFamily())

                .to(btnFamilyDocImage)

                .withCurvedTranslation()

                .start();
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called only with fine location granted. It opens NearbyHospitalsActivity when GPS is on, and
     * otherwise offers a dialog leading to the system location settings.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    void showNearbyHospitals() {
        if (DeviceUtils.isGpsEnabled(host)) {
            startActivity(new Intent(host, NearbyHospitalsActivity.class));
        } else {
            new MaterialDialog.Builder(host)
                    .title(R.string.dialog_title_location)
                    .content(R.string.dialog_content_location_closed)
                    .positiveText(R.string.action_settings)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The settings screen is opened on its own. The user has to come back
                            // and tap again to reach the hospitals list.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    })
                    .negativeText(R.string.cancel)
                    .show();
        }
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationPermissionNeverAskAgain() {
        // Permanently refused: the snackbar tells the user the permission is needed.
        SnackbarUtils.showNeedFineLocationPermission(textView);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationPermissionDenied() {
        // Refused this time: the snackbar points to the settings where it can be changed.
        SnackbarUtils.showCanEditInSettings(textView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher handles the result first. The lines below then check the grant
        // on their own.
        HomeFragmentPermissionsDispatcher.dispatchPermissionResult(this, requestCode, grantResults);
        // Finds the position of fine location in the requested array and reads the grant at the
        // same index. For example, [COARSE, FINE] with grants [-1, 0] gives index 1, which means
        // granted, so the hospitals screen opens.
        List<String> permissionsList = Arrays.asList(permissions);
        if (permissionsList.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
                grantResults[permissionsList.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)] == PackageManager.PERMISSION_GRANTED) {
            showNearbyHospitals();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the action bar title each time the fragment resumes.
        host.getSupportActionBar().setTitle("");
        // Reset static variables.
        BaseActivity.flushStatics();
        // Reloads appointments on every resume, so returning from another screen refreshes the
        // list.
        load();
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views, drops any pending delayed load, and cancels an in-flight request.
        // This way no callback that comes later starts a fetch or touches unbound views.
        super.onDestroyView();
        unbinder.unbind();
        loadHandler.removeCallbacksAndMessages(null);
        if (appointmentCalls != null)
            appointmentCalls.cancel();
    }

    /**
     * Latest active-appointments request, kept so onDestroyView can cancel it.
     */
    private Call<BaseAPIResponse<List<AppointmentModel>>> appointmentCalls;
    /**
     * A single handler for load(), so removeCallbacksAndMessages(null) can drop a pending delayed
     * fetch. It is created with the fragment on the constructing thread's looper.
     */
    private final Handler loadHandler = new Handler();

    @RequiresApi(api = Build.VERSION_CODES.N)
    @NeedsPermission({Manifest.permission.NFC})
    void syncNotificationApproval() {
        if (!DeviceUtils.isNotificationConnected(host)) {
            bildirimOnayKontrol("false");
            AuthUtils.getUserModel().bildirimOnayDurumu = false;
        } else {
            bildirimOnayKontrol("true");
            AuthUtils.getUserModel().bildirimOnayDurumu = true;
        }
    }

    /**
     * Posts the approval state with the user's token. The success response only goes through
     * ApiResponseHandler's own handling, and the fragment takes no further action on either
     * outcome.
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

                }

        );
    }

    /**
     * Set when kendiHesabimaDon starts the login, and read in its onFailure to skip cancelled
     * calls.
     */
    private Call<BaseAPIResponse<LoginResponseModel>> loginCall;


}
