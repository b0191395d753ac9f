/*
 * Runs the signed-in main screen. It reads the static user model in AuthUtils, builds the
 * navigation drawer, swaps content fragments into contentFrame and starts the appointment flows
 * from buttons on the home screen. onCreate runs init, then initDrawer, then controlIntent, and
 * only when the model has a tcNo. init may log in again by token, may offer fingerprint login
 * backed by an AndroidKeyStore cipher, reports the notification state and shows HomeFragment. Many
 * handlers write flags into the shared user model just before starting another activity, so those
 * screens depend on the state set here. The app bar's expansion, enabled state, search view and
 * the isAppBarDraggable flag are switched together, and location permission goes through the
 * generated MainActivityPermissionsDispatcher.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.Manifest;
import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v13.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import jp.wasabeef.blurry.Blurry;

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
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.call.MiscCalls;
import tr.com.pelrino.fta.mhrs.data.call.ProfileCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.CakismaModel;
import tr.com.pelrino.fta.mhrs.data.model.ClinicModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.data.model.LoginResponseModel;
import tr.com.pelrino.fta.mhrs.data.model.MaxDateFormatModel;
import tr.com.pelrino.fta.mhrs.data.model.MenuItemModel;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.data.model.UserResponseModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.NavDrawerAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.ui.fragment.AboutFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.AnnouncementsFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.AppointmentsFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.DoctorGeneralListFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.EnabizYetkiFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.FavoritesFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.HatirlatmaTalepleriFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.HomeFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.NearbyHospitalsFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.SettingsFragment;
import tr.com.pelrino.fta.mhrs.util.AppointmentUtils;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.SnackbarUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;
import tr.com.pelrino.fta.mhrs.util.auth.FingerprintUiHelper;

/**
 * Main screen hosting the navigation drawer and the content fragments.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity {

    /**
     * Request code for ProfileActivity. onActivityResult rebuilds the drawer and the greeting only
     * when this code comes back with RESULT_OK, so a changed name shows up without restarting the
     * screen.
     */
    private static final int REQUEST_CODE_PROFILE = 7124;
    /**
     * Set to this in onCreate; network callbacks use it for ApiResponseHandler and for the dialogs
     * and intents in the login error path.
     */
    private Context context;
    private PrefsUtils prefsUtils;
    /**
     * Read by the DragCallback that init installs on the app bar. Every path here that collapses
     * the app bar sets it to false, so the user cannot drag the bar back open over a non-home
     * screen; the expanding paths set it back to true.
     */
    private boolean isAppBarDraggable = true;
    /**
     * Assigned in init. changeFragment returns without doing anything while this is null, so
     * fragment changes asked for before init runs are dropped.
     */
    private FragmentManager frgManager;
    /**
     * Assigned in initDrawer. onKeyDown allows it to be null, but navItemClickListener,
     * enableAppbar and disableAppbar dereference it, so they rely on initDrawer having run.
     */
    private DrawerLayout drawer;
    /**
     * Holds the same model object that AuthUtils.getUserModel returns at the time modelReset runs,
     * so writes through it change the shared model.
     */
    private LoginResponseModel userModel;
    /**
     * Fingerprint state. setupFingerprint creates the key store, key generator and cipher before
     * createKey and initCipher use them; showFingerprintInputDialog is reached only through
     * attemptFingerprintInput, which setupFingerprint calls after they exist.
     */
    private FingerprintUiHelper mFingerprintUiHelper;
    private FingerprintManager fingerprintManager;
    private FingerprintManager.CryptoObject mCryptoObject;
    private KeyStore mKeyStore;
    private KeyGenerator mKeyGenerator;
    private Cipher defaultCipher;
    /**
     * Read from AuthUtils in onCreate; setupFingerprint does nothing when it is null, so no
     * fingerprint prompt appears without a stored account.
     */
    private Account userAcount;
    /**
     * Kept so that a second initDrawer call, after the profile screen returns, can remove the
     * previous toggle before adding the new one; without it the drawer would notify two toggles.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * These fields are filled by ButterKnife.bind in onCreate, which needs them non-private; they
     * must not be touched before setContentView and bind have run.
     */
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txtAvatar)
    TextView txtAvatar;
    @BindView(R.id.txtUsername)
    TextView txtUsername;
    @BindView(R.id.txtTcNo)
    TextView txtTcNo;
    @BindView(R.id.imgBackground)
    ImageView navImgBackground;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView((R.id.imgMainYetkilendirilmis))
    ImageButton imgMainYetkilendirilmis;
    /**
     * Returned by getOptionsLayout to callers outside this class; nothing in this class changes
     * its visibility.
     */
    @BindView(R.id.optionsLayout)
    FrameLayout optionsLayout;
    @BindView(R.id.optionsLayoutFamily)
    FrameLayout optionsLayoutFamily;
    @BindView(R.id.txtFamilyDoctor)
    TextView txtFamilyDoctor;
    @BindView(R.id.txtFamilyHospital)
    TextView txtFamilyHospital;
    /**
     * Made visible in init only when the user model allows it; nothing here hides it again, so its
     * starting visibility comes from the layout.
     */
    @BindView(R.id.familyCheckupAppointment)
    LinearLayout familyCheckupAppointment;
    @BindView(R.id.familyTaramaAppointment)
    LinearLayout familyTaramaAppointment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and the toolbar must become the support
        // action bar before getSupportActionBar is used on the next lines.
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The action bar title is blanked because the greeting is shown in txtTitle by
        // setToolbarTitle instead.
        getSupportActionBar().setTitle("");

        prefsUtils = PrefsUtils.getInstance(MainActivity.this);
        setToolbarTitle();
        userAcount = AuthUtils.getUserAccount(this);
        // The drawer, fragments and intent handling depend on a signed-in model. When tcNo is null
        // they are all skipped, leaving frgManager and drawer null, and onResume then decides
        // whether to send the user to AuthenticationActivity.
        if (AuthUtils.getUserModel().tcNo != null) {


            init();
            initDrawer();

            // Runs after init, so HomeFragment has been committed before the detail screen that
            // controlIntent posts 300 ms later is opened on top.
            controlIntent();


        }

    }

    /**
     * Sets up the screen for a signed-in user. The order matters: the stale selection fields are
     * cleared before any new flow starts, the token login and fingerprint checks run before the
     * search view is wired, and HomeFragment is committed before the app bar drag callback is
     * posted.
     */
    @SuppressLint({"NewApi", "WrongConstant"})
    private void init() {
        //Talebe uygun randevu varsa ekranı getir
        if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
            // The no-argument variant shows the model's message; both of its buttons clear that
            // message, so it is offered at most once per message.
            talepEkraniGetir();
        }
        //Tarama öğrencisi ve görüntülü muayene durumuna göre aile hekimi sekmeleri görünür yapılır.
        if (AuthUtils.userModel != null) {
            if (AuthUtils.getUserModel().taramaOgrencisiMi) {
                familyTaramaAppointment.setVisibility(View.VISIBLE);
            }
            if (AuthUtils.getUserModel().aileHekimiGoruntuluMuayeneGorsunMu) {
                familyCheckupAppointment.setVisibility(View.VISIBLE);
            }
        }
        // Clears the selections left over from an earlier appointment search before any
        // appointment flow can start from this screen.
        modelReset();

        // Set when the user arrived from a notification. vatandasGiris and getIdInfo are started
        // back to back and neither waits for the other, so getIdInfo uses the token held before
        // the login reply replaces the model. vatandasGiris sets both flags to false on success,
        // so a later init does not repeat this.
        if (AuthUtils.getUserModel().notificationYonlendirmesi == true && AuthUtils.getUserModel().notificationYonlendirmeToken == true) {

            vatandasGiris();
            ProfileCalls.getIdInfo(this, AuthUtils.getUserModel().token, new Callback<BaseAPIResponse<UserResponseModel>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<UserResponseModel>> call, Response<BaseAPIResponse<UserResponseModel>> response) {

                    // Any exception while reading the response body is printed and swallowed, so a
                    // malformed reply does not reach the activity.
                    try {

                        if (ApiResponseHandler.with(MainActivity.this).isSuccessful(response)) {
                            UserResponseModel resModel = response.body().responseResult.result;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();


                    }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<UserResponseModel>> call, Throwable t) {


                }
            });
        }

        //Parmak izi kontrolleri ekrana vurulacak mı kontrol ediliyor.
        if (AuthUtils.getUserModel().eNabizUzerindenMi == false) {
            // Called directly rather than through the permissions dispatcher, so no permission
            // request is made here; it only reports the current notification state to the server.
            enableNotifications();
            // The fingerprint prompt needs a stored user name that differs from the current tcNo
            // and fingerPrintControlStatus still true. For example, stored name A with current
            // tcNo B prompts; once onAuthenticated stores B, the next sign-in as B does not
            // prompt.
            if (!prefsUtils.getString("user_name").equals("")
                    && !prefsUtils.getString("user_name").equals(AuthUtils.getUserModel().tcNo)
                    && AuthUtils.getUserModel().fingerPrintControlStatus) {
                setupFingerprint();
                //Parmak iziyle giriş ekranı yalnızca bir kez gösterilir.
                AuthUtils.getUserModel().fingerPrintControlStatus = false;
            }
        }
        // Gets the same PrefsUtils instance as onCreate, so this reassignment keeps the field as
        // it was.
        prefsUtils = PrefsUtils.getInstance(this);
        frgManager = getFragmentManager();
        // With setIconified(false) and setIconifiedByDefault(false) the query field stays
        // expanded; setSearchViewOnClickListener then makes its children non-focusable and routes
        // their taps to openSearch, so tapping opens SearchActivity instead of typing here.
        searchView.setEnabled(false);
        searchView.setQueryHint(getString(R.string.main_search_hint));
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);

        setSearchViewOnClickListener(searchView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearch();
            }
        });

        // HomeFragment becomes the first back-stack entry; onKeyDown and onBackPressed treat a
        // count of one as the root and ask before closing.
        changeFragment(new HomeFragment());

        // the drag callback can only be set once the app bar has been laid out
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the app bar has not been laid out after 200 ms, no callback is installed and
                // dragging is not tied to isAppBarDraggable for the rest of this activity's life.
                if(ViewCompat.isLaidOut(appbarLayout)) {
                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams()).getBehavior();
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            // Evaluated on each drag attempt, so later changes to the flag take
                            // effect without installing the callback again.
                            return isAppBarDraggable;
                        }
                    });
                }
            }
        }, 200);
        }


    /**
     * Has two modes. With the flag true it checks the device and either explains what is missing
     * or shows the sensor dialog. With the flag false it only asks whether to turn on fingerprint
     * login, and answering yes marks the user as enrolled before the sensor dialog opens.
     */
    private void attemptFingerprintInput(boolean withDialogFingerPrintWindow) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
                // The lock screen is checked before enrolled fingerprints, so a device with
                // neither gets the secure lock message first.
                if (!fingerprintManager.hasEnrolledFingerprints()
                        || !keyguardManager.isKeyguardSecure()) {
                    if (withDialogFingerPrintWindow) {
                        if (!keyguardManager.isKeyguardSecure()) {
                            new MaterialDialog.Builder(this)
                                    .title(R.string.dialog_title_secure_lock_info)
                                    .content(R.string.dialog_content_secure_lock_content)
                                    .positiveText(R.string.action_settings)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // The settings screen is opened for a result, but
                                            // onActivityResult only handles REQUEST_CODE_PROFILE,
                                            // so returning from settings changes nothing here
                                            // until setupFingerprint runs again.
                                            startActivityForResult(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS), 0);
                                        }
                                    })
                                    .negativeText(R.string.cancel)
                                    .show();
                        } else {
                            new MaterialDialog.Builder(this)
                                    .title(R.string.dialog_title_fingerprint_info)
                                    .content(R.string.dialog_content_fingerprint_enroll)
                                    .positiveText(R.string.action_settings)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            startActivityForResult(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS), 0);
                                        }
                                    })
                                    .negativeText(R.string.cancel)
                                    .show();
                        }
                    }
                    // Returns in both missing-setup cases, so with the flag false the user sees
                    // nothing when the device lacks a lock or fingerprints.
                    return;
                }
                if (withDialogFingerPrintWindow) {
                    showFingerprintInputDialog();
                } else {
                    // The neutral button stores false under this key, so that answer stops this
                    // question on later calls.
                    if (prefsUtils.getPositiveBoolean("ask_for_fingerpring_login")) {
                        new MaterialDialog.Builder(this)
                                .title(R.string.dialog_title_fingerprint_info)
                                .content(R.string.dialog_content_fingerprint_main_info)
                                .positiveText(R.string.yes)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        prefsUtils.put("is_user_enrolled_fingerprint_login", true);
                                        showFingerprintInputDialog();
                                    }
                                })
                                .negativeText(R.string.no)
                                .neutralText(R.string.dialog_action_dont_show_again)
                                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        prefsUtils.put("ask_for_fingerpring_login", false);
                                    }
                                })
                                .show();
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, including an unavailable system service, is only logged; the user sees
            // no error.
            DebugUtils.LogException(ex);
        }
    }

    /**
     * Resets fingerprintManager to null on each call, then, on M and later with a stored account
     * and fingerprint hardware, creates the key store objects, generates a key under the fixed
     * alias and picks the mode from the stored enrolment flag.
     */
    void setupFingerprint() {
        fingerprintManager = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (userAcount != null) {

                    fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                    if (fingerprintManager.isHardwareDetected()) {
                        try {
                            mKeyGenerator = KeyGenerator.getInstance(
                                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                            mKeyStore = KeyStore.getInstance("AndroidKeyStore");
                            defaultCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                            // A key is generated on every call under the same alias, and it is
                            // created to be invalidated by new fingerprint enrolment.
                            createKey("default_key_for_fingerprint", true);
                            // The CryptoObject keeps this cipher instance; initCipher later
                            // initialises the same instance in showFingerprintInputDialog, so the
                            // object handed to the sensor carries that initialisation.
                            mCryptoObject = new FingerprintManager.CryptoObject(defaultCipher);
                            // A user who has enrolled before goes straight to the sensor dialog;
                            // others are asked first.
                            if (prefsUtils.getBoolean("is_user_enrolled_fingerprint_login")) {
                                attemptFingerprintInput(true);
                            } else {
                                attemptFingerprintInput(false);
                            }
                        } catch (Exception ex) {
                            DebugUtils.LogException(ex);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            DebugUtils.LogException(ex);
        }
    }

    /**
     * Clears the clinic, neighbourhood, hospital, same-doctor and reminder selections so the next
     * appointment flow does not start with choices from a previous one; clinicAdi is cleared only
     * by resetClinic.
     */
    private void modelReset() {
        userModel = AuthUtils.getUserModel();
        userModel.chooseClinic = false;
        userModel.selectedNeighbor = "";
        userModel.hastaneAdiForSemt = "";
        userModel.hastaneKoduForSemt = "";
        userModel.semtKoduForSemt = null;
        userModel.semtAdiForSemt = null;
        userModel.ayniHekimUzerindenMi = false;
        userModel.clinicKodu = null;
        userModel.hatirlatmaHekimKodu = "";
        userModel.hatirlatmaKlinikKodu = "";
        userModel.hatirlatmaKurumKodu = "";
    }

    /**
     * Walks the view tree recursively, going into LinearLayout and RelativeLayout children only.
     * Each direct child of a visited group gets the listener, TextViews are also made
     * non-focusable so a tap cannot start editing, and the view passed in does not get the
     * listener itself.
     */
    public static void setSearchViewOnClickListener(View v, View.OnClickListener listener) {

        if (v instanceof ViewGroup) {
            int childCount = ((ViewGroup) v).getChildCount();

            for (int i = 0; i < childCount; i++) {
                View child = ((ViewGroup) v).getChildAt(i);

                if (child instanceof LinearLayout || child instanceof RelativeLayout) {
                    setSearchViewOnClickListener(child, listener);
                }
                if (child instanceof TextView) {

                    TextView ColoredTv = ((TextView) child);
                    ColoredTv.setFocusable(false);
                }

                child.setOnClickListener(listener);
            }
        }
    }

    /**
     * Initialises defaultCipher with the stored key, shows a dialog with the fingerprint layout
     * and starts listening through FingerprintUiHelper. The cancel button turns fingerprint login
     * off; a successful read turns it on and stores the sign-in details.
     */
    private void showFingerprintInputDialog() {
        try {
            initCipher(defaultCipher);
            final MaterialDialog fingerprintDialog = new MaterialDialog.Builder(this)
                    .title(R.string.sign_in_with_fingerprint)
                    .customView(R.layout.dialog_fingerprint, false)
                    .negativeText(R.string.cancel)
                    .neutralText(R.string.disable)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            prefsUtils.put("is_user_enrolled_fingerprint_login", false);
                        }
                    })
                    .show();

            View v = fingerprintDialog.getCustomView();
            // FingerprintUiHelper is only created on M and later; startListening further down also
            // needs mCryptoObject, which setupFingerprint creates on the same API levels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mFingerprintUiHelper = new FingerprintUiHelper(
                        getSystemService(FingerprintManager.class),
                        (ImageView) v.findViewById(R.id.fingerprint_icon),
                        (TextView) v.findViewById(R.id.fingerprint_status),
                        new FingerprintUiHelper.Callback() {

                            @SuppressLint("WrongConstant")
                            @Override
                            public void onAuthenticated() {
                                prefsUtils.put("is_user_enrolled_fingerprint_login", true);
                                fingerprintDialog.dismiss();
                                // Both branches store the same user name, password and package
                                // name; the first authentication also records is_first_open.
                                // Storing tcNo as user_name makes the check in init fail for this
                                // user next time, so the prompt is not offered again.
                                if (!prefsUtils.getBoolean("is_first_open")) {
                                    prefsUtils.put("is_first_open", true);
                                    prefsUtils.put("user_name", AuthUtils.getUserModel().tcNo);
                                    prefsUtils.put("user_pw", AuthUtils.getUserModel().sifre);
                                    prefsUtils.put("type", getPackageName());
                                    new Account(prefsUtils.getString("user_name"), prefsUtils.getString("type"));

                                } else {
                                    prefsUtils.put("user_name", AuthUtils.getUserModel().tcNo);
                                    prefsUtils.put("user_pw", AuthUtils.getUserModel().sifre);
                                    prefsUtils.put("type", getPackageName());
                                    new Account(prefsUtils.getString("user_name"), prefsUtils.getString("type"));

                                }
                            }

                            @Override
                            public void onError() {
                                // An authentication error is only logged; the dialog stays open
                                // until the user dismisses it.
                                Log.d("fingerprint", "error101");

                            }
                        });
            }
            if (mCryptoObject != null) {
                mFingerprintUiHelper.startListening(mCryptoObject);
            }
        } catch (Exception ex) {
            DebugUtils.LogException(ex);
        }
    }

    /**
     * Generates an AES key in the Android key store under keyName for CBC with PKCS7 padding,
     * usable for encryption and decryption only after user authentication. It is only called from
     * setupFingerprint under the M check, so the builder is non-null where it is used.
     */
    public void createKey(String keyName, boolean invalidatedByBiometricEnrollment) {
        try {
            // Loading with a null parameter initialises the key store, which must happen before
            // entries can be created or read.
            mKeyStore.load(null);
            KeyGenParameterSpec.Builder builder = null;
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder = new KeyGenParameterSpec.Builder(keyName,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(
                                KeyProperties.ENCRYPTION_PADDING_PKCS7);
            }

            // On N and later, passing true makes enrolling a new fingerprint invalidate the key;
            // initCipher then fails to initialise and returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                mKeyGenerator.init(builder.build());

            mKeyGenerator.generateKey();

        } catch (Exception ex) {
            DebugUtils.LogException(ex);
        }
    }

    /**
     * Loads the key stored under the fingerprint alias and puts the cipher in encrypt mode. It
     * returns false on any exception, such as a missing or invalidated key, after logging it.
     */
    private boolean initCipher(Cipher cipher) {
        try {
            mKeyStore.load(null);
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) mKeyStore.getKey("default_key_for_fingerprint", null));
            return true;
        } catch (Exception ex) {
            DebugUtils.LogException(ex);
            return false;
        }
    }

    /**
     * Builds the drawer toggle, the menu list and the header. It can run more than once; each menu
     * id added here must match a case in navItemClickListener, and the header reads name, surname
     * and tcNo from the current model.
     */
    private void initDrawer() {
        drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, 0, 0) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Hides the soft keyboard whenever the drawer opens, so it does not stay over the
                // menu.
                DeviceUtils.hideIme(toolbar);
            }
        };
        if (drawerToggle != null) {
            drawer.removeDrawerListener(drawerToggle);
        }
        drawerToggle = toggle;
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        List<MenuItemModel> mMenuItems = new ArrayList<MenuItemModel>();
        // A user in the e-Nabız mode gets item 11 first and Home is not marked; otherwise Home is
        // first and its fourth constructor argument is true.
        if (AuthUtils.getUserModel().eNabizUzerindenMi) {
            mMenuItems.add(new MenuItemModel(11, getString(R.string.nav_title_kendi_hesabim), R.drawable.geri, false));
            mMenuItems.add(new MenuItemModel(1, getString(R.string.nav_title_home), R.drawable.anasayfa, false));
        } else {
            mMenuItems.add(new MenuItemModel(1, getString(R.string.nav_title_home), R.drawable.anasayfa, true));
        }

        mMenuItems.add(new MenuItemModel(2, getString(R.string.nav_title_appointments), R.drawable.randevularim, false));
        // Items 12 and 10 appear only when their model flags allow; the rest of the menu is always
        // built in the same order.
        if (AuthUtils.getUserModel().bosRandevuHatirlatAcikMi) {
            mMenuItems.add(new MenuItemModel(12, getString(R.string.nav_title_hatirlatma_talepleri), R.drawable.reminder, false));
        }
        mMenuItems.add(new MenuItemModel(9, getString(R.string.nav_title_nearby_hospitals), R.drawable.side_cevremdeki_hastaneler, false));
        mMenuItems.add(new MenuItemModel(3, getString(R.string.nav_title_favorites), R.drawable.favorlerim, false));
        mMenuItems.add(new MenuItemModel(4, getString(R.string.nav_title_doctors), R.drawable.hekimler, false));
        if(AuthUtils.getUserModel().enabizYetkiKontrolDurumu.equals("1")) {
            mMenuItems.add(new MenuItemModel(10, getString(R.string.nav_title_yetkili_kisiler), R.drawable.cocuklarim_g, false));
        }
        mMenuItems.add(new MenuItemModel(5, getString(R.string.nav_title_announcements), R.drawable.duyurular, false));
        mMenuItems.add(new MenuItemModel(6, getString(R.string.nav_title_settings), R.drawable.ayarlar, false));
mMenuItems.add(new MenuItemModel(7, getString(R.string.nav_title_about), R.drawable.hakkinda, false));
        mMenuItems.add(new MenuItemModel(8, getString(R.string.action_logout), R.drawable.cikis_yap, false));

        NavDrawerAdapter adapter = new NavDrawerAdapter(this, mMenuItems, navItemClickListener);
        recyclerView.setAdapter(adapter);

        if(AuthUtils.getUserModel() != null) {
            String name = AuthUtils.getUserModel().ad;
            String surname = AuthUtils.getUserModel().soyad;
            name = (name == null) ? "" : name;
            surname = (surname == null) ? "" : surname;

            // Initials are shown only when both parts are non-empty; for example name "ab" and
            // surname "cd" give "ac", shown as "AC". Otherwise txtAvatar keeps its previous text.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(surname)) {
                String initials = name.substring(0, 1) + surname.substring(0, 1);
                txtAvatar.setText(initials.toUpperCase());
            }


            // Null parts were turned into empty strings above, so a missing surname shows the name
            // followed by a space.
            txtUsername.setText(name + " " + surname);
            txtTcNo.setText(AuthUtils.getUserTcNo(this));


            Glide.with(this)
                    .load(R.drawable.side_menu_img)
                    .into(navImgBackground);
        }
    }


    /**
     * On each resume, a missing model or a model without a name sends the user to
     * AuthenticationActivity and clears the remember flag; this activity is not finished here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AuthUtils.userModel == null || (AuthUtils.userModel != null && AuthUtils.getUserModel().ad == null)) {
            /// Handle User not logged in case
            Intent mainIntent = new Intent(this, AuthenticationActivity.class);
            startActivity(mainIntent);
            prefsUtils.put("is_user_wants_to_remembered", false);
        }

    }

    /**
     * Replaces whatever is in contentFrame with a fade and adds the change to the back stack. Each
     * call adds one entry; for example Home, then Appointments, then Favorites gives a count of
     * three, and each back press removes one.
     */
    public void changeFragment(@NonNull Fragment fragment) {
        // Returns quietly while the activity is finishing or before init has set frgManager.
        if (isFinishing() || fragment == null || frgManager == null) {
            return;
        }
        FragmentTransaction transaction = frgManager.beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        try {
            // The fragment's current tag is used as both the transaction tag and the back-stack
            // name; commit is asynchronous, and an exception from it, such as a commit after the
            // state was saved, is only logged.
            transaction.replace(R.id.contentFrame, fragment, fragment.getTag())
                    .addToBackStack(fragment.getTag())
                    .commit();

            setTitle(fragment.getTag());
            // Each fragment change clears the subtitle so one screen's subtitle does not carry
            // over to the next.
            getSupportActionBar().setSubtitle("");
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
    }

    @OnClick(R.id.searchView)
    final void openSearch() {
        // On Lollipop and later the search view is a shared element under the transition name
        // string, so it animates into SearchActivity; earlier versions start it plainly.
        Intent intent = new Intent(MainActivity.this, SearchActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(
                            this,
                            Pair.<View, String>create(searchView, getString(R.string.transition_text))).toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Deprecated
    @OnClick(R.id.logo)
    final void openProfileMenu(View anchor) {
        // Only the logout item is handled; returning false leaves other menu ids to the default
        // handling.
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_logout:
                        logout();
                        break;
                }
                return false;
            }
        });
        popup.inflate(R.menu.nav_profile_menu);
        popup.show();
    }

    /**
     * Maps drawer item ids to screens. The switch runs 1000 ms after the drawer starts closing, so
     * the fragment change follows the close animation. Every id other than 1 collapses and locks
     * the app bar; for example id 11 shows HomeFragment with the app bar collapsed, and id 8
     * collapses it even if the logout dialog is cancelled.
     */
    OnItemClickListener<Integer> navItemClickListener = new OnItemClickListener<Integer>() {
        @Override
        public void onClick(final Integer itemId) {
            drawer.closeDrawer(Gravity.START);

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switch (itemId) {
                        case 1:
                            // favoriMi is set for Home, Appointments and Favorites so later
                            // screens can tell whether they were opened from the favourites list.
                            AuthUtils.getUserModel().favoriMi = false;
                            changeFragment(new HomeFragment());
                            break;
                        case 2:
                            AuthUtils.getUserModel().favoriMi = false;
                            changeFragment(new AppointmentsFragment());
                            break;
                        case 3:
                            AuthUtils.getUserModel().favoriMi = true;
                            AuthUtils.getUserModel().ayniHekimUzerindenMi = false;
                            changeFragment(new FavoritesFragment());
                            break;
                        case 4:
                            changeFragment(new DoctorGeneralListFragment());
                            break;
                        case 5:
                            changeFragment(new AnnouncementsFragment());
                            break;
                        case 6:
                            changeFragment(new SettingsFragment());
                            break;
                        case 7:
                            changeFragment(new AboutFragment());
                            break;
                        case 8:
                            logout();
                            break;
                        case 9:
                            // Location-dependent: goes through the generated dispatcher, which
                            // checks or requests the permission, instead of changing the fragment
                            // directly.
                            MainActivityPermissionsDispatcher.showNearbyHospitalsWithCheck(MainActivity.this);
                            break;
                        case 10:
                            changeFragment(new EnabizYetkiFragment());
                            break;
                        case 11:
                            // Marks the switch back to the user's own account before HomeFragment
                            // is shown again.
                            AuthUtils.getUserModel().kendiHesabimaDon = true;
                            changeFragment(new HomeFragment());
                            break;
                        case 12:
                            changeFragment(new HatirlatmaTalepleriFragment());
                            break;
                    }

                    if (itemId != 1) {
                        appbarLayout.setExpanded(false, true);
                        appbarLayout.setEnabled(false);
                        searchView.setEnabled(false);
                        isAppBarDraggable = false;
                    } else {
                        appbarLayout.setExpanded(true, true);
                        appbarLayout.setEnabled(true);
                        searchView.setEnabled(true);
                        isAppBarDraggable = true;
                    }
                }
            }, 1000);
        }
    };

    /**
     * Asks for confirmation, then tells the server the user is signing out. Only a successful
     * reply clears the remember flag, nulls the shared model and starts AuthenticationActivity in
     * a new task that clears this one; a failed call leaves the user signed in on this screen.
     */
    private void logout() {
        new MaterialDialog.Builder(MainActivity.this)
                .content(R.string.dialog_content_close_app)
                .positiveText(R.string.yes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AuthCalls.vatandasCikis(MainActivity.this, new Callback<BaseAPIResponse<Boolean>>() {
                            @Override
                            public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {

                                if (ApiResponseHandler.with(MainActivity.this).isSuccessful(response)) {

                                    prefsUtils.put("is_user_wants_to_remembered", false);
                                    Intent mainIntent = new Intent(MainActivity.this, AuthenticationActivity.class);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    // The model is nulled before the new activity starts, so
                                    // nothing running later in this process reads the signed-out
                                    // user's data through AuthUtils.userModel.
                                    AuthUtils.userModel = null;
                                    startActivity(mainIntent);
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {

                            }
                        });
                    }
                })
                .negativeText(R.string.no)
                .cancelable(true)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the profile screen rebuilds the drawer and greeting; other request
        // codes and cancelled results are ignored here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PROFILE:
                    initDrawer();
                    setToolbarTitle();
                    break;
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @OnClick(R.id.txtAvatar)
    void onProfileClick() {

        // On Lollipop and later the avatar is the shared element for the profile screen's
        // transition; both branches use REQUEST_CODE_PROFILE so the result reaches
        // onActivityResult.
        Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivityForResult(intent,
                    REQUEST_CODE_PROFILE,
                    ActivityOptions.makeSceneTransitionAnimation(
                            this,
                            Pair.<View, String>create(txtAvatar, getString(R.string.transition_image)))
                            .toBundle());
        } else {
            startActivityForResult(intent,
                    REQUEST_CODE_PROFILE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // At the root, meaning a back-stack count of one or zero with the drawer closed or absent,
        // the back key shows the exit dialog and returns true so onBackPressed does not run. With
        // a count of two or more the key falls through to the default handling, which calls
        // onBackPressed to pop one entry.
        if (keyCode == KeyEvent.KEYCODE_BACK && (drawer == null || !drawer.isDrawerOpen(Gravity.START))
                && getFragmentManager().getBackStackEntryCount() <= 1) {
            new MaterialDialog.Builder(MainActivity.this)
                    .content(R.string.dialog_content_close_app)
                    .positiveText(R.string.yes)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            closeActivity();
                        }
                    })
                    .negativeText(R.string.no)
                    .cancelable(true)
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Looks the drawer up again instead of using the field, so it works even before initDrawer
        // has assigned it.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        int entryCount = getFragmentManager().getBackStackEntryCount();
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (entryCount > 1) {
            // Pops synchronously so that the fragment check below sees the screen that is now
            // shown.
            getFragmentManager().popBackStackImmediate();
            getSupportActionBar().setSubtitle("");
            // The app bar is expanded only when the fragment now shown is not HomeFragment; with a
            // count of zero none of these branches runs.
            if (getFragmentManager().findFragmentById(R.id.contentFrame) instanceof HomeFragment) {
            } else {
                appbarLayout.setExpanded(true, true);
            }
        } else if (entryCount == 1) {
            new MaterialDialog.Builder(MainActivity.this)
                    .content(R.string.dialog_content_close_app)
                    .positiveText(R.string.yes)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            closeActivity();
                        }
                    })
                    .negativeText(R.string.no)
                    .cancelable(true)
                    .show();
        }
    }

    /**
     * Picks the greeting from the hour of day: hours 6 to 9 give the morning text, so 5 gives
     * hello, 9 gives good morning and 10 gives hello. The title is the greeting, a comma, a line
     * break, then name and surname, and a null part appears as the word null.
     */
    private void setToolbarTitle() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        String title;

        if (hour > 5 && hour < 10) {
            title = getString(R.string.good_morning);
        } else {
            title = getString(R.string.hello);
        }
        if(AuthUtils.getUserModel() != null) {
            txtTitle.setText(String.format("%s,\n" + AuthUtils.getUserModel().ad + " " + AuthUtils.getUserModel().soyad, title));
        }
    }

    private void controlIntent() {
        // The appointment extra is passed on unchanged. After 300 ms the content view is blurred
        // with Blurry and AppDetailActivity is opened for a result; the blur is not removed in
        // this class.
        if (getIntent().hasExtra("extra_appointment")) {
            final Parcelable appointment = getIntent().getParcelableExtra("extra_appointment");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MainActivity.this, AppDetailActivity.class);
                    intent.putExtra("extra_appointment", appointment);
                    Blurry.with(MainActivity.this)
                            .radius(25)
                            .async()
                            .animate(500)
                            .sampling(2)
                            .onto((ViewGroup) findViewById(android.R.id.content));

                    startActivityForResult(intent, 51221);
                }
            }, 300);
        }
    }

    //region MAIN SCREEN ACTIONS

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void openNearbyHospitals() {
        // With GPS on, the nearby hospitals screen opens; otherwise a dialog offers the location
        // settings, and returning from there does not reopen this check.
        if (DeviceUtils.isGpsEnabled(this)) {
            changeFragment(new NearbyHospitalsFragment());
        } else {
            new MaterialDialog.Builder(this)
                    .title(R.string.dialog_title_location)
                    .content(R.string.dialog_content_location_closed)
                    .positiveText(R.string.action_settings)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    })
                    .negativeText(R.string.cancel)
                    .show();
        }
    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    void showLocationRationale(PermissionRequest request) {
        // Called by the dispatcher before it asks again; the snackbar gets the request so the user
        // can proceed or cancel.
        SnackbarUtils.showFineLocationRationale(toolbar, request);
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void onLocationNeverAskAgain() {
        // The user chose not to be asked again, so the snackbar only explains that the permission
        // is needed.
        SnackbarUtils.showNeedFineLocationPermission(toolbar);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void onLocationPermissionDenied() {
        // A plain denial only tells the user it can be changed in the settings.
        SnackbarUtils.showCanEditInSettings(toolbar);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result to the generated dispatcher, which calls the annotated method for
        // the permission's outcome.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @NeedsPermission(Manifest.permission.NFC)
    void enableNotifications() {

        // Reports the device's notification state to the server as the text "true" or "false" and
        // mirrors it in bildirimOnayDurumu. The local flag is set right away and does not wait for
        // the server's reply.
        if (DeviceUtils.isNotificationConnected(this) == false) {
            bildirimOnayKontrol("false");
            AuthUtils.getUserModel().bildirimOnayDurumu = false;

        } else {
            bildirimOnayKontrol("true");
            AuthUtils.getUserModel().bildirimOnayDurumu = true;


        }

    }

    private void bildirimOnayKontrol(String onayDurumu) {
        // The reply is only passed to ApiResponseHandler and nothing is stored; a failed call
        // changes nothing here.
        MiscCalls.bildirimGuncelle(MainActivity.this, AuthUtils.getUserModel().getToken(), onayDurumu, new Callback<BaseAPIResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {

                ApiResponseHandler.with(context).isSuccessful(response);


            }

            @Override
            public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                if (call.isCanceled()) {

                }

            }
        });
    }

    @OnNeverAskAgain(Manifest.permission.NFC)
    void onNotificationNeverAskAgain() {
        // Shown when the user chose not to be asked again for this permission.
        SnackbarUtils.showNeedFineNotificationPermission(toolbar);
    }

    @OnPermissionDenied(Manifest.permission.NFC)
    void onNotificationPermissionDenied() {
        // Shown after a plain denial of this permission.
        SnackbarUtils.showCanEditInSettings(toolbar);
    }

    /**
     * Forwards to the dispatcher like onRequestPermissionsResult, then opens the nearby hospitals
     * flow if NFC is among the permissions and its result is granted. For example permissions
     * {NFC} with results {GRANTED} lead to openNearbyHospitals; indexOf uses the first matching
     * entry.
     */
    public void onRequestNotificationPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

        List<String> permissionsList = Arrays.asList(permissions);
        if (permissionsList.contains(Manifest.permission.NFC)
                && grantResults[permissionsList.indexOf(Manifest.permission.NFC)] == PackageManager.PERMISSION_GRANTED) {
            openNearbyHospitals();
        }
    }

    public FrameLayout getOptionsLayout() {
        // Gives callers outside this class the options panel bound in onCreate.
        return optionsLayout;
    }

    @OnClick(R.id.txtCancel)
    void cancelReveal() {
        unreveal();
    }
    @OnClick(R.id.txtCancelFamily)
    void cancelRevealFamily() {
        unrevealFamily();
    }

    public FrameLayout getOptionsLayoutFamily() {
        // Fills in the family doctor's name and institution each time it is called, so the panel
        // shows current model data; it needs aileHekimi to be set on the model.
        txtFamilyDoctor.setText(AuthUtils.userModel.aileHekimi.hekimAdi);
        txtFamilyHospital.setText(AuthUtils.userModel.aileHekimi.kurumAdi);
        return optionsLayoutFamily;
    }

    /**
     * Undoes disableAppbar: expands the bar, re-enables it and the search view, allows dragging
     * and unlocks the drawer.
     */
    public void enableAppbar() {
        appbarLayout.setExpanded(true, true);
        appbarLayout.setEnabled(true);
        searchView.setEnabled(true);
        isAppBarDraggable = true;
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Collapses the app bar, disables it and the search view, stops dragging and locks the drawer
     * closed so it cannot be swiped open.
     */
    public void disableAppbar() {
        appbarLayout.setExpanded(false, true);
        appbarLayout.setEnabled(false);
        searchView.setEnabled(false);
        isAppBarDraggable = false;
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Acts only when HomeFragment is the shown fragment; on any other screen the app bar stays as
     * it is.
     */
    public void unreveal() {
        //TODO Implement abstract methods to avoid using concrete implementation
        Fragment homeFragment = getFragmentManager().findFragmentById(R.id.contentFrame);
        if (homeFragment instanceof HomeFragment) {
            ((HomeFragment) homeFragment).unreveal();
            enableAppbar();
        }
    }

    public void unrevealFamily() {
        //TODO Implement abstract methods to avoid using concrete implementation
        Fragment homeFragment = getFragmentManager().findFragmentById(R.id.contentFrame);
        if (homeFragment instanceof HomeFragment) {
            ((HomeFragment) homeFragment).unrevealFamily();
            enableAppbar();
        }
    }

    /**
     * The 200 ms delay lets the activity started just before begin its transition; the fragment is
     * looked up again when the delay ends, so a screen change during the wait is respected.
     */
    public void unrevealDelayed() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment homeFragment = getFragmentManager().findFragmentById(R.id.contentFrame);
                if (homeFragment instanceof HomeFragment) {
                    ((HomeFragment) homeFragment).unreveal();
                    enableAppbar();
                }
            }
        }, 200);

    }

    @OnClick(R.id.btnHospital)
    void onHospitalClick() {
        // findPeriyod is asynchronous, so periyod is written whenever its reply arrives, which can
        // be after the next activity has started.
        findPeriyod();
        AuthUtils.getUserModel().randevuSecimi = 1;
        AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme = false;
        AuthUtils.getUserModel().hatirlatmaHekimKodu = "";
        AuthUtils.getUserModel().kurumKodu = null;
        AuthUtils.getUserModel().klinikKodu = null;

        // Clears the clinic choice as well as the institution and clinic codes above, so the new
        // flow does not start from an old selection.
        resetClinic();

        Boolean isCityChosen = AppointmentUtils.hasSelectedCity(this);
        // With a city already chosen the flow goes straight to AppointmentActivity; otherwise the
        // city list is shown first.
        if (isCityChosen) {
            AppointmentActivity.startInstance(this, 711);

        } else {
            CityListActivity.startInstance(this, 711);

        }
        unrevealDelayed();
    }

    @OnClick(R.id.btnSection)
    void onSectionClick() {
        // Same steps as the hospital button, but randevuSecimi is 2 and the other request code is
        // passed on.
        findPeriyod();
        AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme = false;
        AuthUtils.getUserModel().randevuSecimi = 2;
        AuthUtils.getUserModel().hatirlatmaHekimKodu = "";
        AuthUtils.getUserModel().kurumKodu = null;
        AuthUtils.getUserModel().klinikKodu = null;
        resetClinic();
        Boolean isCityChosen = AppointmentUtils.hasSelectedCity(this);
        if (isCityChosen) {
            AppointmentActivity.startInstance(this, 712);
        } else {
            CityListActivity.startInstance(this, 712);
        }
        unrevealDelayed();
    }

    @OnClick(R.id.btnDate)
    void onDateClick() {
        // Date-first flow: no city check and no reset of institution or clinic codes, unlike the
        // hospital and section buttons.
        AuthUtils.getUserModel().randevuSecimi = 3;
        findPeriyod();
        AuthUtils.getUserModel().hatirlatmaHekimKodu = "";
        AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme = false;
        startActivity(new Intent(this, AppDatePriorActivity.class));
        unrevealDelayed();
    }

    @OnClick(R.id.btnGeneral)
    void onGeneralClick() {
        // General flow: sets randevuSecimi to 4 and, like the date flow, opens its own activity
        // without a city check.
        AuthUtils.getUserModel().randevuSecimi = 4;
        findPeriyod();
        AuthUtils.getUserModel().hatirlatmaHekimKodu = "";
        AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme = false;
        startActivity(new Intent(this, AppGeneralActivity.class));
        unrevealDelayed();
    }

    @OnClick(R.id.familyCheckupAppointment)
    void onFamilyCheckupAppointmentClick() {
        // Builds a reservation for the family doctor from aileHekimi with clinic code "2" under
        // the family doctor clinic name and familyType 103. Without a doctor TC number it shows
        // aileHekimiBilgi instead; exceptions are logged and unrevealDelayed runs in every case.
        try {
            if (AuthUtils.userModel != null) {
                if (AuthUtils.getUserModel().aileHekimi.hekimTcNo != null) {
                    ReservationModel reservation = new ReservationModel();
                    reservation.doctor = new DoctorModel(TextUtils.isEmpty(AuthUtils.getUserModel().aileHekimi.hekimAdi) ? "" : AuthUtils.getUserModel().aileHekimi.hekimAdi, AuthUtils.getUserModel().aileHekimi.hekimTcNo);
                    reservation.hospital = new HospitalCapsBaseModel(AuthUtils.getUserModel().aileHekimi.kurumKodu, AuthUtils.getUserModel().aileHekimi.kurumAdi);
                    reservation.clinic = new ClinicModel("2", getString(R.string.family_doc_clinic));
                    reservation.doctor.cinsiyet = AuthUtils.getUserModel().aileHekimi.aileHekimiCinsiyeti;
                    reservation.doctor.klinikAdi = getString(R.string.family_doc_clinic);
                    reservation.doctor.klinikKodu = "2";
                    reservation.doctor.kurumKodu = AuthUtils.getUserModel().aileHekimi.kurumKodu;
                    reservation.doctor.kurumAdi = AuthUtils.getUserModel().aileHekimi.kurumAdi;
                    reservation.familyType = 103;
                    AppHourSelectionActivity.startInstance(this, reservation, true, "Aile Hekiminden");
                } else {
                    // An empty message is replaced with the default no-family-doctor text and
                    // stored on the model, so later taps reuse it.
                    if (TextUtils.isEmpty(AuthUtils.getUserModel().aileHekimiBilgi)) {
                        AuthUtils.getUserModel().aileHekimiBilgi = getString(R.string.no_family_doc);


                    }
                    new MaterialDialog.Builder(this)
                            .title(R.string.dialog_title_info)
                            .content(AuthUtils.getUserModel().aileHekimiBilgi)
                            .positiveText(R.string.okay)
                            .show();
                }
            }
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
        unrevealDelayed();
    }

    @OnClick(R.id.familyNormalAppointment)
    void onFamilyNormalAppointmentClick() {
        // Same construction as the checkup button, but with familyType 1.
        try {
            if (AuthUtils.userModel != null) {
                if (AuthUtils.getUserModel().aileHekimi.hekimTcNo != null) {
                    ReservationModel reservation = new ReservationModel();
                    reservation.doctor = new DoctorModel(TextUtils.isEmpty(AuthUtils.getUserModel().aileHekimi.hekimAdi) ? "" : AuthUtils.getUserModel().aileHekimi.hekimAdi, AuthUtils.getUserModel().aileHekimi.hekimTcNo);
                    reservation.hospital = new HospitalCapsBaseModel(AuthUtils.getUserModel().aileHekimi.kurumKodu, AuthUtils.getUserModel().aileHekimi.kurumAdi);
                    reservation.clinic = new ClinicModel("2", getString(R.string.family_doc_clinic));
                    reservation.doctor.cinsiyet = AuthUtils.getUserModel().aileHekimi.aileHekimiCinsiyeti;
                    reservation.doctor.klinikAdi = getString(R.string.family_doc_clinic);
                    reservation.doctor.klinikKodu = "2";
                    reservation.doctor.kurumKodu = AuthUtils.getUserModel().aileHekimi.kurumKodu;
                    reservation.doctor.kurumAdi = AuthUtils.getUserModel().aileHekimi.kurumAdi;
                    reservation.familyType = 1;

                    AppHourSelectionActivity.startInstance(this, reservation, true, "Aile Hekiminden");
                } else {
                    if (TextUtils.isEmpty(AuthUtils.getUserModel().aileHekimiBilgi)) {
                        AuthUtils.getUserModel().aileHekimiBilgi = getString(R.string.no_family_doc);


                    }
                    new MaterialDialog.Builder(this)
                            .title(R.string.dialog_title_info)
                            .content(AuthUtils.getUserModel().aileHekimiBilgi)
                            .positiveText(R.string.okay)
                            .show();
                }
            }
        } catch (Exception ex) {
            DebugUtils.LogException(ex);
        }
        unrevealDelayed();
    }

    @OnClick(R.id.familyTaramaAppointment)
    void onFamilyTaramaAppointmentClick() {
        // Same construction as the other family doctor buttons, but with familyType 104.
        try {
            if (AuthUtils.getUserModel() != null) {
                if (AuthUtils.getUserModel().aileHekimi.hekimTcNo != null) {
                    ReservationModel reservation = new ReservationModel();
                    reservation.doctor = new DoctorModel(TextUtils.isEmpty(AuthUtils.getUserModel().aileHekimi.hekimAdi) ? "" : AuthUtils.getUserModel().aileHekimi.hekimAdi, AuthUtils.getUserModel().aileHekimi.hekimTcNo);
                    reservation.hospital = new HospitalCapsBaseModel(AuthUtils.getUserModel().aileHekimi.kurumKodu, AuthUtils.getUserModel().aileHekimi.kurumAdi);
                    reservation.clinic = new ClinicModel("2", getString(R.string.family_doc_clinic));
                    reservation.doctor.cinsiyet = AuthUtils.getUserModel().aileHekimi.aileHekimiCinsiyeti;
                    reservation.doctor.klinikAdi = getString(R.string.family_doc_clinic);
                    reservation.doctor.klinikKodu = "2";
                    reservation.doctor.kurumKodu = AuthUtils.getUserModel().aileHekimi.kurumKodu;
                    reservation.doctor.kurumAdi = AuthUtils.getUserModel().aileHekimi.kurumAdi;
                    reservation.familyType = 104;
                    AppHourSelectionActivity.startInstance(this, reservation, true, "Aile Hekiminden");
                } else {
                    if (TextUtils.isEmpty(AuthUtils.getUserModel().aileHekimiBilgi)) {
                        AuthUtils.getUserModel().aileHekimiBilgi = getString(R.string.no_family_doc);

                    }
                    new MaterialDialog.Builder(this)
                            .title(R.string.dialog_title_info)
                            .content(AuthUtils.getUserModel().aileHekimiBilgi)
                            .positiveText(R.string.okay)
                            .show();

                }
            }
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
        unrevealDelayed();
    }

    //endregion
    //region AUTHENTICATION CALLS
    private Call<BaseAPIResponse<LoginResponseModel>> loginCall;

    /**
     * Logs in again with the stored tcNo and token. On success the whole shared model is replaced
     * by the reply, so tcNo, password and language, which defaults to "tr", are captured or read
     * first and copied back onto the new model. The notification flags are cleared, and the
     * follow-up screens are decided 200 ms later.
     */
    private void vatandasGiris() {
        findPeriyod();
        final String Password = AuthUtils.getUserModel().sifre;
        final String TcNo = AuthUtils.getUserModel().tcNo;
        final Boolean notificationKontrol = AuthUtils.getUserModel().notificationYonlendirmesi;
        loginCall = AuthCalls.loginToken(MainActivity.this, AuthUtils.getUserModel().tcNo, "123456", AuthUtils.getUserModel().token, new Callback<BaseAPIResponse<LoginResponseModel>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<LoginResponseModel>> call, Response<BaseAPIResponse<LoginResponseModel>> response) {
                // Read inside the callback from the model that is about to be replaced, before the
                // assignment on the next lines.
                String lang = AuthUtils.userModel.language;
                if (lang == null || lang.isEmpty()) {
                    lang = "tr";
                }

                if (ApiResponseHandler.with(context).isSuccessful(response)) {
                    AuthUtils.userModel = response.body().responseResult.result;

                    AuthUtils.getUserModel().language = lang;
                    AuthUtils.getUserModel().yetkiliKisiToken = AuthUtils.getUserToken(MainActivity.this);
                    AuthUtils.getUserModel().gizlilikGosterimDurumu = false;
                    AuthUtils.getUserModel().kendiHesabimaDon=false;
                    AuthUtils.getUserModel().infoListEkranDurumu = false;
                    // Clearing both notification flags stops a later init from starting this login
                    // again.
                    AuthUtils.getUserModel().notificationYonlendirmesi=false;
                    AuthUtils.getUserModel().yetkiliKisiKimlikNo=TcNo;
                    AuthUtils.getUserModel().notificationYonlendirmeToken=false;
                    Log.e("MainActivity", "Pass1");
                    AuthUtils.getUserModel().tcNo = TcNo;
                    AuthUtils.getUserModel().sifre = Password;

                    // With a result present, the delegated-person token is set to the new session
                    // token, replacing the value assigned a few lines above.
                    if (response.body().responseResult.result != null) {
                        AuthUtils.getUserModel().yetkiliKisiToken = AuthUtils.getUserModel().token;
                        AuthUtils.getUserModel().token = AuthUtils.getUserModel().token;
                    } else {
                        AuthUtils.getUserModel().yetkiliKisiToken = AuthUtils.getUserToken(MainActivity.this);
                        AuthUtils.getUserModel().token = AuthUtils.getUserToken(MainActivity.this);
                    }



                        // The follow-up screens are chosen after 200 ms; any exception while
                        // reading the reply there is only logged.
                        new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {

                    List<CakismaModel> cakismaModelList1 = response.body().responseResult.result.cakismaModelList;
                    List<CakismaModel> lokasyonDegisikligiList1 = response.body().responseResult.result.lokasyonDegisikligiList;
                    List<CakismaModel> randevuDegisikligiList1 = response.body().responseResult.result.randevuDegisikligiList;
                    List<String> infoList = response.body().infoList;
                    // A non-empty first info entry first shows a dialog that cannot be cancelled,
                    // and the same choice of screens runs when it is confirmed; without info the
                    // choice runs at once.
                    if (infoList != null && infoList.size() > 0 && !infoList.get(0).equals("")) {
                        String PopupContent = BaseResponseUtils.getContent(response.body().infoList);
                        List<CakismaModel> cakismaModelList = response.body().responseResult.result.cakismaModelList;
                        List<CakismaModel> lokasyonDegisikligiList = response.body().responseResult.result.lokasyonDegisikligiList;
                        List<CakismaModel> randevuDegisikligiList = response.body().responseResult.result.randevuDegisikligiList;
                        new MaterialDialog.Builder(MainActivity.this)
                                .title(R.string.dialog_title_info).content(PopupContent).cancelable(false).positiveText(R.string.okay).

                                onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // When any change list is non-empty, InfoListActivity
                                        // starts first, then at most one more screen: the privacy
                                        // policy if the array has entries, else the verification
                                        // reminder. Without changes, the policy comes first, then
                                        // info list with reminder, then the suitable-appointment
                                        // dialog.
                                        if (lokasyonDegisikligiList != null && lokasyonDegisikligiList.size() > 0 || cakismaModelList != null && cakismaModelList.size() > 0 || randevuDegisikligiList != null && randevuDegisikligiList.size() > 0) {
                                            AuthUtils.getUserModel().infoListEkranDurumu = true;
                                            InfoListActivity.startInstance(MainActivity.this, cakismaModelList, lokasyonDegisikligiList, randevuDegisikligiList, response);

                                            if (response.body().responseResult.result.gizlilikPolitikasiArray.size() > 0) {
                                                AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                Intent TermsIntent = new Intent(MainActivity.this, MemberAgreementMainActivity.class);
                                                startActivity(TermsIntent);
                                            } else if (response.body().responseResult.result.cepTelDogrulandi == false && response.body().responseResult.result.telefon != null || response.body().responseResult.result.ePostaDogrulandi == false && response.body().responseResult.result.email != null) {
                                                Intent remindVerifyIntent = new Intent(MainActivity.this, DogrulamaHatirlatmaActivity.class);
                                                AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                startActivity(remindVerifyIntent);
                                            } else if (lokasyonDegisikligiList != null && lokasyonDegisikligiList.size() > 0 || cakismaModelList != null && cakismaModelList.size() > 0 || randevuDegisikligiList != null && randevuDegisikligiList.size() > 0) {
                                                AuthUtils.getUserModel().infoListEkranDurumu = true;
                                            } else if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
                                                talepEkraniGetir(response);
                                            }
                                        } else {
                                            if (response.body().responseResult.result.gizlilikPolitikasiArray.size() > 0) {
                                                AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                Intent TermsIntent = new Intent(MainActivity.this, MemberAgreementMainActivity.class);
                                                startActivity(TermsIntent);
                                            } else if (response.body().responseResult.result.cepTelDogrulandi == false && response.body().responseResult.result.telefon != null || response.body().responseResult.result.ePostaDogrulandi == false && response.body().responseResult.result.email != null) {
                                                InfoListActivity.startInstance(MainActivity.this, cakismaModelList, lokasyonDegisikligiList, randevuDegisikligiList, response);
                                                Intent remindVerifyIntent = new Intent(MainActivity.this, DogrulamaHatirlatmaActivity.class);
                                                AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                startActivity(remindVerifyIntent);
                                            } else if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
                                                talepEkraniGetir(response);
                                            }
                                        }
                                    }
                                })
                                .show();
                    } else {
                                        if (lokasyonDegisikligiList1 != null && lokasyonDegisikligiList1.size() > 0 || cakismaModelList1 != null && cakismaModelList1.size() > 0 || randevuDegisikligiList1 != null && randevuDegisikligiList1.size() > 0) {
                                            AuthUtils.getUserModel().infoListEkranDurumu = true;
                                            InfoListActivity.startInstance(MainActivity.this, cakismaModelList1, lokasyonDegisikligiList1, randevuDegisikligiList1, response);

                                            if (response.body().responseResult.result.gizlilikPolitikasiArray.size() > 0) {
                                                AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                Intent TermsIntent = new Intent(MainActivity.this, MemberAgreementMainActivity.class);
                                                startActivity(TermsIntent);
                                            } else if (response.body().responseResult.result.cepTelDogrulandi == false && response.body().responseResult.result.telefon != null || response.body().responseResult.result.ePostaDogrulandi == false && response.body().responseResult.result.email != null) {
                                                Intent remindVerifyIntent = new Intent(MainActivity.this, DogrulamaHatirlatmaActivity.class);
                                                AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                startActivity(remindVerifyIntent);
                                            } else if (lokasyonDegisikligiList1 != null && lokasyonDegisikligiList1.size() > 0 || cakismaModelList1 != null && cakismaModelList1.size() > 0 || randevuDegisikligiList1 != null && randevuDegisikligiList1.size() > 0) {
                                                AuthUtils.getUserModel().infoListEkranDurumu = true;
                                            } else if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
                                                talepEkraniGetir(response);
                                            }
                                        } else {
                                            if (response.body().responseResult.result.gizlilikPolitikasiArray.size() > 0) {
                                                AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                AuthUtils.getUserModel().gizlilikGosterimDurumu = true;
                                                Intent TermsIntent = new Intent(MainActivity.this, MemberAgreementMainActivity.class);
                                                startActivity(TermsIntent);
                                            } else if (response.body().responseResult.result.cepTelDogrulandi == false && response.body().responseResult.result.telefon != null || response.body().responseResult.result.ePostaDogrulandi == false && response.body().responseResult.result.email != null) {
                                                InfoListActivity.startInstance(MainActivity.this, cakismaModelList1, lokasyonDegisikligiList1, randevuDegisikligiList1, response);
                                                Intent remindVerifyIntent = new Intent(MainActivity.this, DogrulamaHatirlatmaActivity.class);
                                                AuthUtils.getUserModel().infoListEkranDurumu = true;
                                                startActivity(remindVerifyIntent);
                                            } else if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
                                                talepEkraniGetir(response);
                                            }
                                        }
                                    }
                        }
                            catch (Exception ex) {
                                DebugUtils.LogException(ex);
                            }
                            }
                    }, 200);
                } else {
                    try {
                        // Only a reply with errors and errorCode 100 gets a dialog, offering
                        // password recovery or a return to AuthenticationActivity; other failed
                        // replies are left to ApiResponseHandler, and any exception here is
                        // printed.
                        if ((response.body().errorList.size()) > 0 && (response.body().responseResult.result.errorCode) == 100) {
                            new MaterialDialog.Builder(context)
                                    .content(response.body().errorList.get(0))
                                    .title(R.string.dialog_title_warning)
                                    .negativeText(R.string.btn_continue_fiil)
                                    .positiveText(R.string.forgot_pass_error)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            Intent intent = new Intent(context, AuthForgotPassActivity.class);
                                            // The intent is started through context, so NEW_TASK
                                            // is added for that start.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            Intent intent = new Intent(context, AuthenticationActivity.class);
                                            context.startActivity(intent);
                                        }
                                    })
                                    .cancelable(true)
                                    .build()
                                    .show();
                        }

                    }
                    catch(Exception ex){
                        ex.printStackTrace();
                    }


                }


            }

            @Override
            public void onFailure(Call<BaseAPIResponse<LoginResponseModel>> call, Throwable t) {
            }
        });

    }
    //endregion

    public void showMainYetki(View view) {

        // Same state as disableAppbar, but the drawer is not locked before the authorisation
        // screen is shown.
        appbarLayout.setExpanded(false, true);
        appbarLayout.setEnabled(false);
        searchView.setEnabled(false);
        isAppBarDraggable = false;
        changeFragment(new EnabizYetkiFragment());

    }

    /**
     * Shows the suitable-appointment message from the login reply. Yes starts
     * HatirlatmaTalepActivity and No starts MainActivity again; both use NEW_TASK with CLEAR_TASK,
     * which removes this activity. The message is cleared in the same click handler, before the
     * new activity's onCreate can run, so its init does not show it again.
     */
    private void talepEkraniGetir(Response<BaseAPIResponse<LoginResponseModel>> response) {
        new MaterialDialog.Builder(MainActivity.this)
                .content(response.body().responseResult.result.talebeUygunRandevuBulunduMsg)
                .title(R.string.dialog_title_info)
                .negativeText(R.string.no)
                .positiveText(R.string.yes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        AuthUtils.getUserModel().talebUygunlukYonlendirme = true;
                        Intent intent = new Intent(MainActivity.this, HatirlatmaTalepActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivityForResult(intent, 1);

                        AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg = "";
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        AuthUtils.getUserModel().talebUygunlukYonlendirme = false;
                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivityForResult(intent, 1);
                        AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg = "";
                    }
                })
                .cancelable(true)
                .build()
                .show();

    }

    /**
     * Asks the server for the appointment period and writes it to the model on success; callers
     * continue at once, and a failed call leaves the previous period in place.
     */
    private void findPeriyod() {
        //Randevu periyodunu sunucudan alıp kullanıcı modeline yazar.
        MiscCalls.findPeriyod(MainActivity.this, new Callback<BaseAPIResponse<MaxDateFormatModel>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<MaxDateFormatModel>> call, Response<BaseAPIResponse<MaxDateFormatModel>> response) {
                if (ApiResponseHandler.with(MainActivity.this).isSuccessful(response)) {
                    AuthUtils.getUserModel().periyod = response.body().responseResult.result.periyod;

                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<MaxDateFormatModel>> call, Throwable t) {
                if (call.isCanceled()) {

                }
            }
        });
    }

    /**
     * Same dialog as the response variant but reads the message from the model. No only clears the
     * flag and the message and stays on this screen, while Yes starts HatirlatmaTalepActivity in a
     * cleared task.
     */
    private void talepEkraniGetir() {
        new MaterialDialog.Builder(MainActivity.this)
                .content(AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg)
                .title(R.string.dialog_title_info)
                .negativeText(R.string.no)
                .positiveText(R.string.yes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        AuthUtils.getUserModel().talebUygunlukYonlendirme = true;
                        Intent intent = new Intent(MainActivity.this, HatirlatmaTalepActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivityForResult(intent, 1);
                        AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg = "";
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        AuthUtils.getUserModel().talebUygunlukYonlendirme = false;
                        AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg = "";
                    }
                })
                .cancelable(true)
                .build()
                .show();


    }

    /**
     * Clears the chosen clinic's code and name; modelReset clears the code too but not the name.
     */
    private void resetClinic(){
        AuthUtils.getUserModel().clinicKodu = null;
        AuthUtils.getUserModel().clinicAdi = null;
    }
}
