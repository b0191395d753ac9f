/*
 * Runs the login screen inside AuthenticationActivity: it checks the typed identity number and
 * password, sends them with ilId through AuthCalls.login, and on success fills the shared
 * AuthUtils user model and chooses which screen opens next. onCreateView binds the views,
 * publishes the fragment through a static getInstance(), adjusts the ilId field, and calls init(),
 * which asks for periyod and wires the language spinner. login() shows a blocking progress dialog,
 * copies the host's launch extras in getBundle(), and then either opens AppApprovementActivity or
 * runs the routing 200 ms later on a Handler. onDestroyView unbinds the views and cancels any
 * pending login request.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.call.MiscCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.CakismaModel;
import tr.com.pelrino.fta.mhrs.data.model.LoginResponseModel;
import tr.com.pelrino.fta.mhrs.data.model.MaxDateFormatModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AppApprovementActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthForgotPassActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DogrulamaHatirlatmaActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.HatirlatmaTalepActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.IlGecisActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.InfoListActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MemberAgreementMainActivity;
import tr.com.pelrino.fta.mhrs.util.AppointmentUtils;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.ValidationUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class AuthLoginFragment extends BaseFragment {

    /**
     * Log tag used only by the bundle log line in getBundle().
     */
    private static final String TAG = "MyFirebaseMsgService";

    @BindView(R.id.textInputTcNo)
    TextInputLayout textInputTcNo;
    @BindView(R.id.edtTcNo)
    TextInputEditText edtTcNo;
    @BindView(R.id.edtPass)
    TextInputEditText edtPass;
    @BindView(R.id.textInputPass)
    TextInputLayout textInputPass;
    @BindView(R.id.cbRememberMe)
    CheckBox cbRememberMe;
    @BindView(R.id.btnFingerprint)
    View btnFingerprint;
    @BindView(R.id.spLanguage)
    Spinner spLanguage;
    @BindView(R.id.btnLogin)
    View btnLogin;
    @BindView(R.id.textInputIl)
    TextInputLayout textInputIl;

    @BindView(R.id.edtIl)
    TextInputEditText edtIl;

    /**
     * Assigned in init(); login() writes to it as soon as the request is enqueued, so login() must
     * not run before init() has run in onCreateView.
     */
    private PrefsUtils prefsUtils;


    /**
     * Set in onCreateView by casting getActivity(), so the fragment must be hosted by
     * AuthenticationActivity, and every method that uses host relies on onCreateView having run
     * first.
     */
    private AuthenticationActivity host;


    /**
     * Language code read from preferences in init(); a successful login copies it into the user
     * model.
     */
    private String language;

    /**
     * Filled by the findPeriyod() response and null until it arrives; while it is null, login()
     * leaves the user model's periyod as the server returned it.
     */
    private Integer periyod;

    private Unbinder unbinder;

    public final ArrayList DOGRULAMA_MESAJI = new ArrayList();
    public final ArrayList dogrulamaMesajiArray = new ArrayList();

    /**
     * The latest login request; onDestroyView cancels it and onFailure checks its canceled state
     * to skip error handling.
     */
    private Call<BaseAPIResponse<LoginResponseModel>> loginCall;


    /**
     * Mirrors the remember-me checkbox; login() and getBundle() save it under
     * "is_user_wants_to_remembered".
     */
    private boolean isUserWantsToRemembered = false;
    /**
     * Holds a request to show the fingerprint button that came in while the views were unbound;
     * onCreateView applies it after binding.
     */
    private boolean showFingerprintButton = false;

    public AuthLoginFragment() {
        // Required empty public constructor
    }

    /**
     * Stays null until setIlKodu() supplies a value, and login() sends whatever it holds.
     */
    private String ilId = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before the fingerprint check, ilGecisKontrol() and init(), because all
        // three touch bound views.
        View view = inflater.inflate(R.layout.fragment_auth_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (showFingerprintButton) {
            btnFingerprint.setVisibility(View.VISIBLE);
        }
        // Static reference to the most recently created fragment; getInstance() returns null until
        // the first onCreateView.
        instance = this;
        // host must be set before ilGecisKontrol() and init(), since both pass it to PrefsUtils
        // and other helpers.
        host = (AuthenticationActivity) getActivity();
        ilGecisKontrol();

        init();
        return view;
    }

    private static AuthLoginFragment instance;

    public static AuthLoginFragment getInstance(){
        return instance;
    }

    /**
     * Sets both the visible text and the id sent at login; edtIl is only bound between
     * onCreateView and onDestroyView, so callers must use it while the view exists.
     */
    public void setIlKodu(String ilId, String ilAi) {
        edtIl.setText(ilAi);
        this.ilId = ilId;
    }

    /**
     * When the preference "il_gecis_aktifmi" is 1 the ilId field is shown. Otherwise the field is
     * hidden and the identity-number field gets new RelativeLayout params: MATCH_PARENT width,
     * WRAP_CONTENT height and a 24-pixel top margin. These new params carry no RelativeLayout
     * rules from the XML layout.
     */
    private void ilGecisKontrol() {
        if (PrefsUtils.getInstance(host).getInt("il_gecis_aktifmi")==1){
            textInputIl.setVisibility(View.VISIBLE);
        }else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(0, 24, 0, 0);
            textInputIl.setVisibility(View.GONE);
            textInputTcNo.setLayoutParams(layoutParams);
        }
    }

    /**
     * Opens IlGecisActivity, where the ilId value is chosen; setIlKodu() is the public entry
     * through which a value can come back to this form.
     */
    @OnClick(R.id.btnIlMenu)
    void illeriListele() {
        startActivity(new Intent(host, IlGecisActivity.class));
    }

    /**
     * Clears the stored city through AppointmentUtils and starts the periyod request before the
     * spinner is set up, so the request is already under way while the user fills in the form.
     */
    private void init() {
        AppointmentUtils.removeCity(host);
        findPeriyod();

        prefsUtils = PrefsUtils.getInstance(host);
        String lang = prefsUtils.getLangCode();

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(host,
                R.array.language_list, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spLanguage.setAdapter(adapter);
        // First restores the saved spinner index; the language code checked below can then
        // override it.
        spLanguage.setSelection(PrefsUtils.getInstance(host).getInt("lang_spinner_index"));
        // The listener is attached before the code-based selection below; its first callback is
        // consumed by fistWave, so setting up the screen does not restart the activity.
        spLanguage.setOnItemSelectedListener(languageListener);

        // Maps the saved code to a position: "tr" 0, "en" 1, "ar" 2, "ru" 3, the same positions
        // the listener maps back to codes. Any other code keeps the index from
        // "lang_spinner_index"; for example, index 1 with code "ru" ends on 3.
        if (lang.equals("tr")) {
            spLanguage.setSelection(0);
        } else if (lang.equals("en")) {
            spLanguage.setSelection(1);
        } else if (lang.equals("ar")) {
            spLanguage.setSelection(2);
        } else if (lang.equals("ru")) {
            spLanguage.setSelection(3);
        }
        // Kept so a successful login can store the chosen language in the user model.
        language = lang;
    }


    /**
     * True until the listener's first callback, which only clears it and changes nothing else.
     */
    private boolean fistWave = true;
    /**
     * After the first callback, each selection saves the index, switches the locale through
     * DeviceUtils, saves "lang_code" and restarts AuthenticationActivity so the screens are
     * rebuilt in the new language.
     */
    private AdapterView.OnItemSelectedListener languageListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (fistWave == false) {
                // The index is saved before the switch, so a position outside 0 to 3 only updates
                // "lang_spinner_index" and does not restart.
                PrefsUtils.getInstance(host).put("lang_spinner_index",position);
            switch (position) {
                case 0:
                    DeviceUtils.changeLocale(host, new Locale("tr"));
                    PrefsUtils.getInstance(host).put("lang_code", "tr");
                    // CLEAR_TASK with NEW_TASK destroys the current task, including this fragment,
                    // and starts a fresh AuthenticationActivity in the new locale.
                    Intent refresh = new Intent(host, AuthenticationActivity.class);
                    refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(refresh);
                    break;
                case 1:
                    DeviceUtils.changeLocale(host, new Locale("en"));
                    PrefsUtils.getInstance(host).put("lang_code", "en");
                    Intent refresh2 = new Intent(host, AuthenticationActivity.class);
                    refresh2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(refresh2);
                    break;
                case 2:
                    DeviceUtils.changeLocale(host, new Locale("ar"));
                    PrefsUtils.getInstance(host).put("lang_code", "ar");
                    Intent refresh3 = new Intent(host, AuthenticationActivity.class);
                    refresh3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(refresh3);
                    break;
                case 3:
                    DeviceUtils.changeLocale(host, new Locale("ru"));
                    PrefsUtils.getInstance(host).put("lang_code", "ru");
                    Intent refresh4 = new Intent(host, AuthenticationActivity.class);
                    refresh4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(refresh4);
                    break;
            }

        } else {
                fistWave = false;

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Returns true when the bottom edge of the remember-me checkbox reaches or passes the top of
     * the login button on screen. For example, a checkbox at y 900 with measured height 60 gives
     * 960; a button top at 950 returns true, while one at 980 returns false.
     */
    public boolean isViewOverlapping() {
        try {
            View view = cbRememberMe;
            View menuRow = btnLogin;
            int[] viewLoc = new int[2];
            int[] menuRowLoc = new int[2];
            // Measuring with UNSPECIFIED gives the checkbox's natural height, independent of its
            // parent's limits.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            view.getLocationOnScreen(viewLoc);
            menuRow.getLocationOnScreen(menuRowLoc);
            // Compare the bottom of the checkbox with the top of the login button in screen coordinates.
            int y1 = viewLoc[1] + view.getMeasuredHeight();
            int y2 = menuRowLoc[1];
            // A zero on either side is taken as "not laid out yet" and reported as no overlap; any
            // exception also gives false.
            if (y1 < y2 || y1 == 0 || y2 == 0) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }


    /**
     * Shows the progress dialog, enqueues the request and saves the remember-me choice at once.
     * The response callback then fills the user model and routes, and each path in onResponse
     * closes the dialog.
     */
    public void login(final String tcNo, final String pass, boolean isAutomaticLogin) {

        // Not cancelable, so only the callbacks below can close it; onFailure leaves it open when
        // the call was canceled or the fragment is no longer added.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(host)
                .title(R.string.progress_dialog_login_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();

        loginCall = AuthCalls.login(host, tcNo, pass, ilId, new Callback<BaseAPIResponse<LoginResponseModel>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<LoginResponseModel>> call, final Response<BaseAPIResponse<LoginResponseModel>> response) {
                // Success path: the server result replaces the global user model, and every later
                // step reads from AuthUtils.getUserModel().
                if (ApiResponseHandler.with(host).isSuccessful(response)) {


                    // The two display flags are reset so that only the routing below can set them
                    // again for this session.
                    AuthUtils.userModel = response.body().responseResult.result;
                    AuthUtils.getUserModel().gizlilikGosterimDurumu = false;
                    AuthUtils.getUserModel().infoListEkranDurumu = false;
                    // Stored accounts are removed before getBundle() adds the account for this
                    // login.
                    AuthUtils.removeAccounts(host);

                    AuthUtils.getUserModel().language = language;
                    AuthUtils.getUserModel().token = response.body().responseResult.result.token;
                    // Keeps the typed password and identity number in the user model; the delayed
                    // step below may replace tcNo.
                    AuthUtils.getUserModel().sifre=pass;
                    AuthUtils.getUserModel().tcNo=tcNo;
                    // Set only when findPeriyod() answered before this login did.
                    if (periyod!=null)
                        AuthUtils.getUserModel().periyod =periyod;


                    // Must run before the notificationYonlendirmesi test below, because
                    // getBundle() sets that flag when the launch extras carry subject "4" or "5"
                    // with type "2".
                    getBundle(tcNo, pass, response);

                    // When the flag is false, routing is posted for 200 ms later; when it is true,
                    // AppApprovementActivity opens at once, with no info dialog.
                    if(AuthUtils.userModel.notificationYonlendirmesi==false){


                        // A Handler with no arguments posts to the looper of the thread running
                        // onResponse, so the routing runs on that same thread after the 200 ms
                        // delay.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The try/finally closes the progress dialog even when routing
                                // throws; the exception is only logged, and the user sees no
                                // error.
                                try {
                                    AuthUtils.addDeviceAccount(host, tcNo, pass, response.body().responseResult.result.token);
                                    AuthUtils.getUserModel().yetkiliKisiKimlikNo = tcNo;
                                    AuthUtils.getUserModel().yetkiliKisiToken = response.body().responseResult.result.token;


                                    // A non-empty tcNo from AuthUtils.getUserTcNo(host) takes
                                    // priority; an empty one falls back to the number typed at
                                    // login.
                                    if (!AuthUtils.getUserTcNo(host).equals("")) {
                                        AuthUtils.getUserModel().tcNo = AuthUtils.getUserTcNo(host);
                                    } else {
                                        AuthUtils.getUserModel().tcNo = tcNo;
                                    }
                                    // Any of these three lists may be null; every check below
                                    // tests for null before size.
                                    final List<CakismaModel> cakismaModelList = response.body().responseResult.result.cakismaModelList;
                                    final List<CakismaModel> lokasyonDegisikligiList = response.body().responseResult.result.lokasyonDegisikligiList;
                                    final List<CakismaModel> randevuDegisikligiList = response.body().responseResult.result.randevuDegisikligiList;
                                    // The info dialog appears only when infoList is non-null, not
                                    // empty, and its first element is not equal to ""; a list
                                    // holding just "" skips to the routing in the else branch.
                                    final List list = response.body().infoList;




                                    //info
                                    if (list != null && list.size() > 0 && !list.get(0).equals("")) {
                                        host.showChildAt(0);
                                        String info = BaseResponseUtils.getContent(response.body().infoList);

                                        final List infoCakismaList = response.body().responseResult.result.cakismaModelList;
                                        final List infoLokasyonList = response.body().responseResult.result.lokasyonDegisikligiList;
                                        final List infoRandevuList = response.body().responseResult.result.randevuDegisikligiList;

                                        // The dialog cannot be dismissed without pressing OK, so
                                        // routing waits for the user and the progress dialog has
                                        // already closed in the finally block.
                                        new MaterialDialog.Builder(host)
                                                .title(R.string.dialog_title_info)
                                                .content(info)
                                                .cancelable(false)
                                                .positiveText(R.string.okay)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        // When any list has entries, InfoListActivity opens
                                                        // first, then the agreement screen if
                                                        // gizlilikPolitikasiArray has items, or else the
                                                        // verification reminder; MainActivity is not started
                                                        // from this branch.
                                                        if ((infoLokasyonList != null && infoLokasyonList.size() > 0) || (infoCakismaList != null && infoCakismaList.size() > 0) || (infoRandevuList != null && infoRandevuList.size() > 0)) {

                                                            AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                            InfoListActivity.startInstance(host, infoCakismaList, infoLokasyonList, infoRandevuList, response);
                                                            if (response.body().responseResult.result.gizlilikPolitikasiArray != null && response.body().responseResult.result.gizlilikPolitikasiArray.size()>0) {
                                                                AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                                AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                                Intent intent = new Intent(host, MemberAgreementMainActivity.class);
                                                                host.startActivity(intent);

                                                            }
                                                            else if ((response.body().responseResult.result.cepTelDogrulandi ==false && response.body().responseResult.result.telefon != null)|| (response.body().responseResult.result.ePostaDogrulandi == false && response.body().responseResult.result.email!=null)) {
                                                                Intent intent = new Intent(host, DogrulamaHatirlatmaActivity.class);
                                                                AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                                host.startActivity(intent);

                                                            }

                                                            else if ((infoLokasyonList != null && infoLokasyonList.size() > 0) || (infoCakismaList != null && infoCakismaList.size() > 0) || (infoRandevuList != null && infoRandevuList.size() > 0)) {
                                                                AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                            }
                                                            else if(!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")){
                                                                talepEkraniGetir(response);
                                                            }


                                                        } else if (response.body().responseResult.result.gizlilikPolitikasiArray != null && response.body().responseResult.result.gizlilikPolitikasiArray.size()>0) {
                                                            AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                            AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                            Intent intent = new Intent(host, MemberAgreementMainActivity.class);

                                                            host.startActivity(intent);

                                                        }


                                                        else if ((response.body().responseResult.result.cepTelDogrulandi ==false && response.body().responseResult.result.telefon != null)|| (response.body().responseResult.result.ePostaDogrulandi == false && response.body().responseResult.result.email!=null)) {
                                                            InfoListActivity.startInstance(host, infoCakismaList, infoLokasyonList, infoRandevuList, response);
                                                            Intent intent = new Intent(host, DogrulamaHatirlatmaActivity.class);
                                                            AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                            host.startActivity(intent);

                                                        }
                                                        else if(!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")){
                                                            talepEkraniGetir(response);
                                                        }else {
                                                            Intent intent = new Intent(host, MainActivity.class);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                            // NEW_TASK with CLEAR_TASK removes the login task,
                                                            // so going back from MainActivity does not return to
                                                            // this screen.
                                                            startActivityForResult(intent, 1);
                                                        }
                                                    }
                                                })
                                                .show();
                                    }


                                    else {

                                        // dataType comes only from the launch extras read in
                                        // getBundle(). When it is "1", or the subject is "4" or "5", only "1"
                                        // opens a screen here, and no other branch of this chain runs.
                                        if ("1".equals(AuthUtils.getUserModel().dataType) || "4".equals(AuthUtils.getUserModel().dataSubject) || "5".equals(AuthUtils.getUserModel().dataSubject)) {
                                            if ("1".equals(AuthUtils.getUserModel().dataType)) {
                                                Intent intent = new Intent(host, HatirlatmaTalepActivity.class);
                                                startActivity(intent);

                                            }
                                        }
                                        else if((lokasyonDegisikligiList != null && lokasyonDegisikligiList.size() > 0) || (cakismaModelList != null && cakismaModelList.size() > 0) || (randevuDegisikligiList != null && randevuDegisikligiList.size() > 0)) {

                                            AuthUtils.getUserModel().infoListEkranDurumu = true;
                                            InfoListActivity.startInstance(host, cakismaModelList, lokasyonDegisikligiList, randevuDegisikligiList, response);
                                            if (response.body().responseResult.result.gizlilikPolitikasiArray.size()>0) {
                                                AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                Intent intent = new Intent(host, MemberAgreementMainActivity.class);
                                                host.startActivity(intent);

                                            }
                                            else if ((response.body().responseResult.result.cepTelDogrulandi ==false && response.body().responseResult.result.telefon != null)|| (response.body().responseResult.result.ePostaDogrulandi == false && response.body().responseResult.result.email!=null)) {
                                                Intent intent = new Intent(host, DogrulamaHatirlatmaActivity.class);
                                                AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                host.startActivity(intent);

                                            }else if ((lokasyonDegisikligiList != null && lokasyonDegisikligiList.size() > 0) || (cakismaModelList != null && cakismaModelList.size() > 0) || (randevuDegisikligiList != null && randevuDegisikligiList.size() > 0)) {
                                                AuthUtils.getUserModel().infoListEkranDurumu = true;


                                            }
                                            else if(!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")){
                                                talepEkraniGetir(response);
                                            }
                                        }

                                        else if (response.body().responseResult.result.gizlilikPolitikasiArray.size()>0) {
                                            AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                            AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                            Intent intent = new Intent(host, MemberAgreementMainActivity.class);
                                            host.startActivity(intent);
                                        }
                                        else if ((response.body().responseResult.result.cepTelDogrulandi ==false && response.body().responseResult.result.telefon != null)|| (response.body().responseResult.result.ePostaDogrulandi == false && response.body().responseResult.result.email!=null)) {
                                            // InfoListActivity is started first, with the same
                                            // lists, and the reminder is started right after it.
                                            InfoListActivity.startInstance(host, cakismaModelList, lokasyonDegisikligiList, randevuDegisikligiList, response);
                                            Intent intent = new Intent(host, DogrulamaHatirlatmaActivity.class);
                                            AuthUtils.getUserModel().infoListEkranDurumu = true;
                                            host.startActivity(intent);

                                        }
                                        else if(!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")){
                                            talepEkraniGetir(response);
                                        } else {
                                            Intent intent = new Intent(host, MainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivityForResult(intent, 1);

                                        }
                                    }

                                } catch (Exception ex) {
                                    DebugUtils.LogException(ex);
                                } finally {
                                    progressDialog.dismiss();

                                }
                            }
                        }, 200);
                    }
                    else {

                        // Notification route: both flags are set before AppApprovementActivity
                        // opens, and the progress dialog closes immediately because no delayed
                        // step runs here.
                        AuthUtils.getUserModel().notificationYonlendirmesi = true;
                        AuthUtils.getUserModel().arkaPlanKapali = true;
                        Intent intent = new Intent(host, AppApprovementActivity.class);
                        startActivity(intent);
                        progressDialog.dismiss();

                    }
                } else {

                    // A dialog appears only when a body exists and errorList has at least one
                    // entry; its first entry is the text shown. Code 101 offers the store page,
                    // code 100 offers password recovery or continuing, and any other code shows a
                    // plain error.
                    try {
                        if (response.body() != null && response.body().errorList.size() > 0) {


                            //hata kodu döndü

                            if (response.body().responseResult.result.errorCode == 101) {
                                new MaterialDialog.Builder(host)
                                        .title(R.string.error_basic)
                                        .content(response.body().errorList.get(0))
                                        .cancelable(false)
                                        .positiveText(R.string.okay)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {

                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                                                // Opens the application's store listing, built from
                                                // this package's name.
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + host.getPackageName()));
                                                host.startActivity(intent);

                                            }
                                        })
                                        .build()
                                        .show();


                            } else if (response.body().responseResult.result.errorCode == 100) {
                                new MaterialDialog.Builder(host)
                                        .content(response.body().errorList.get(0))
                                        .title(R.string.dialog_title_warning)
                                        .negativeText(R.string.btn_continue_fiil)
                                        .positiveText(R.string.forgot_pass_error)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                Intent intent = new Intent(host, AuthForgotPassActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                host.startActivity(intent);


                                            }
                                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Continuing restarts AuthenticationActivity and sets the
                                        // remember preference to false, overwriting the value
                                        // login() saved after enqueueing.
                                        Intent intent = new Intent(host, AuthenticationActivity.class);
                                        host.startActivity(intent);
                                        prefsUtils.put("is_user_wants_to_remembered", false);

                                    }
                                }).cancelable(true)
                                        .build().show();
                            } else {
                                new MaterialDialog.Builder(host)
                                        .title(R.string.error_basic)
                                        .content(response.body().errorList.get(0))
                                        .cancelable(false)
                                        .positiveText(R.string.okay)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            }
                                        })
                                        .build()
                                        .show();
                            }
                        }
                    } catch (Exception e) {
                        // An exception while reading the error body, for example a null result, is
                        // only printed; the dialog still closes below.
                        e.printStackTrace();
                    }
                    // Placed after the try so the progress dialog closes whether or not an error
                    // dialog was shown.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<LoginResponseModel>> call, Throwable t) {
                // Checks loginCall, the field, rather than call; a request canceled in
                // onDestroyView ends here silently.
                if (!loginCall.isCanceled()) {
                    if (isAdded()) {
                        // Passes the throwable, with textInputTcNo, to ApiResponseHandler, which
                        // decides what the user sees.
                        ApiResponseHandler.with(host).parseThrowable(textInputTcNo, t);
                        progressDialog.dismiss();

                    }


                }
            }
        });

        // Runs right after enqueueing, before any response, so the remember choice is saved even
        // when the login later fails.
        prefsUtils.put("is_user_wants_to_remembered", isUserWantsToRemembered);
    }

    /**
     * Adds the device account, sets the authorized-person fields and saves the remember
     * preference, then copies data, subject, type and the message id from the host's launch extras
     * into the user model. Without extras, those fields are left as they are.
     */
    private void getBundle(String tcNo, String pass, Response<BaseAPIResponse<LoginResponseModel>> response) {
        AuthUtils.addDeviceAccount(host, tcNo, pass, response.body().responseResult.result.token);
        AuthUtils.getUserModel().yetkiliKisiKimlikNo = tcNo;
        AuthUtils.getUserModel().yetkiliKisiToken = response.body().responseResult.result.token;

        prefsUtils.put("is_user_wants_to_remembered", isUserWantsToRemembered);


        Bundle bundle = host.getIntent().getExtras();
        if (bundle != null) {

            Log.i(TAG, "bundle: 1 " + bundle.getString("subject"));
            String bodyString = null;


            // A missing key yields null, and the routing in login() compares these values with
            // constant-first equals calls.
            AuthUtils.getUserModel().data = bundle.getString("data");
            AuthUtils.getUserModel().dataSubject = bundle.getString("subject");
            AuthUtils.getUserModel().dataType = bundle.getString("type");


            // The key "google.message_id" is the message id Firebase Cloud Messaging puts in
            // notification extras; it is stored as messageId.
            for (String key : bundle.keySet()) {
                if (key.equals("google.message_id")) {
                    Object value = bundle.get(key);
                    bodyString = (String) value;
                    AuthUtils.getUserModel().messageId = bodyString;
                }
            }


            // Set to true whenever launch extras exist; talepEkraniGetir() is the only place in
            // this class that sets it back to false.
            AuthUtils.getUserModel().talebUygunlukYonlendirme = true;

            if (AuthUtils.getUserModel().talebUygunlukYonlendirme) {

                // Only subjects "4" and "5" trigger a redirect. With these subjects, type "2"
                // marks notificationYonlendirmesi so login() opens AppApprovementActivity, and type "1"
                // is left to login(), which opens HatirlatmaTalepActivity. Any other type opens MainActivity.
                if (AuthUtils.getUserModel().dataSubject != null && (AuthUtils.getUserModel().dataSubject.equals("4") || AuthUtils.getUserModel().dataSubject.equals("5"))) {
                    if ("2".equals(AuthUtils.getUserModel().dataType)) {


                        AuthUtils.getUserModel().notificationYonlendirmesi = true;

                    } else if ("1".equals(AuthUtils.getUserModel().dataType)) {
                        AuthUtils.getUserModel().talebUygunlukYonlendirme = true;

                    } else {
                        // For subjects "4" or "5" with any type other than "1" or "2",
                        // MainActivity is started here, before login() continues with its own
                        // routing.
                        startActivity(new Intent(host, MainActivity.class));
                    }
                }
            }
        }
    }

    /**
     * Clears talebUygunlukYonlendirme and opens MainActivity in a fresh task; the response
     * argument is not read.
     */
    private void talepEkraniGetir(Response<BaseAPIResponse<LoginResponseModel>> response) {
        AuthUtils.getUserModel().talebUygunlukYonlendirme = false;
        Intent intent = new Intent(host, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(intent, 1);
    }

    /**
     * Starts the same validation as the button when the password keyboard's Done action fires;
     * returning false leaves the event unconsumed, so default handling still runs.
     */
    @OnEditorAction(R.id.edtPass)
    boolean action(EditText view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            attemptLogin();
        }
        return false;
    }

    /**
     * Both fields are trimmed before checking, and each field's error is set on its own, so both
     * errors can show at once. An identity number "123" gets the length error; 11 or more
     * characters go on to ValidationUtils.isTCNoValid. login() runs only when no error was set.
     */
    @OnClick(R.id.btnLogin)
    void attemptLogin() {
        String tcNo = edtTcNo.getText().toString().trim();
        String pass = edtPass.getText().toString().trim();
        boolean cancel = false;
        if (TextUtils.isEmpty(tcNo)) {
            edtTcNo.setError(getString(R.string.error_tc_empty));
            cancel = true;
        } else {
            if (tcNo.length() < 11) {
                edtTcNo.setError(getString(R.string.error_tc_lenght));
                cancel = true;
            } else if (!ValidationUtils.isTCNoValid(tcNo)) {
                edtTcNo.setError(getString(R.string.error_tc_invalid));
                cancel = true;
            }
        }
        if (TextUtils.isEmpty(pass)) {
            edtPass.setError(getString(R.string.error_tc_pass));
            cancel = true;

        }
        if (!cancel) {
            login(tcNo, pass, false);
        }
    }

    /**
     * Only updates the field; the value reaches preferences when login() or getBundle() runs.
     */
    @OnCheckedChanged(R.id.cbRememberMe)
    void onRememberMeClicked(boolean isChecked) {
        isUserWantsToRemembered = isChecked;
    }

    /**
     * On Lollipop and later, the host's logo is shared into AuthForgotPassActivity as a scene
     * transition under the name in R.string.transition_image; older versions open the activity
     * plainly.
     */
    @OnClick(R.id.tvForgotPass)
    void forgotPass() {
        Intent intent = new Intent(host, AuthForgotPassActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(host,
                            Pair.create(host.getMhrsLogo(), host.getString(R.string.transition_image)))
                            .toBundle());
        } else {
            startActivity(intent);
        }
    }

    /**
     * Fingerprint login is handled entirely by the host activity.
     */
    @OnClick(R.id.btnFingerprint)
    void fingerPrintLogin() {
        host.loginWithFingerprint();
    }

    /**
     * The bound view is null before onCreateView and after unbind. In that case the request is
     * kept in showFingerprintButton and applied in onCreateView.
     */
    public void enableFingerprintButton() {
        if (btnFingerprint != null) {
            btnFingerprint.setVisibility(View.VISIBLE);
        } else {
            showFingerprintButton = true;
        }
    }

    /**
     * Unbinding sets the bound view fields to null. Canceling the call makes Retrofit report it to
     * onFailure as canceled, and the loginCall check there skips the error handling.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        if (loginCall != null) {
            loginCall.cancel();
        }
    }

    /**
     * Stores periyod only from a successful response; failures are ignored. Because the request is
     * asynchronous, a login that finishes before it leaves periyod null for that login.
     */
    private void findPeriyod() {


        MiscCalls.findPeriyod(host, new Callback<BaseAPIResponse<MaxDateFormatModel>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<MaxDateFormatModel>> call, Response<BaseAPIResponse<MaxDateFormatModel>> response) {
                if (ApiResponseHandler.with(host).isSuccessful(response)) {

                    periyod = response.body().responseResult.result.periyod;


                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<MaxDateFormatModel>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }

            }
        });
    }

}
