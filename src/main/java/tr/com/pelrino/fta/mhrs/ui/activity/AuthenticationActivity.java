/*
 * Runs the sign-in screen. onCreate applies the saved language, shows a notice whose OK button
 * opens another app's store page, and asks the server for the il gecis flag. Whether that call
 * succeeds or fails, rootCheckControl runs next, and initialize then routes notification extras,
 * builds the three-page pager, handles an email-approval link and animates the header. Each
 * onResume separately prepares fingerprint login: an AndroidKeyStore AES key and cipher feed a
 * FingerprintUiHelper, and its success path replays stored credentials into
 * AuthLoginFragment.login. State passes between these steps through fields and through prefsUtils
 * keys such as is_user_enrolled_fingerprint_login, user_name, type and user_pw.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import jp.wasabeef.blurry.Blurry;

import retrofit2.Call;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.BuildConfig;
import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.LoginResponseModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.PagerAdapter;
import tr.com.pelrino.fta.mhrs.ui.fragment.AuthLoginFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.AuthRegisterFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.AuthTempPassFragment;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;
import tr.com.pelrino.fta.mhrs.util.auth.FingerprintUiHelper;

public class AuthenticationActivity extends BaseActivity {
    @BindView(R.id.mhrsLogo) ImageView mhrsLogo;
    @BindView(R.id.background) ImageView background;
    @BindView(R.id.txtHeadline) TextView txtHeadline;
    @BindView(R.id.txtSubHeadline) TextView txtSubHeadline;
    @BindView(R.id.txtAppVersion) TextView txtAppVersion;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * The activity itself, set in onCreate and used as the context for dialogs and API calls;
     * isGmsAvailable checks it for null.
     */
    private Activity host;
    /**
     * Shared model from AuthUtils.getUserModel; initialize writes the launch extras and redirect
     * flags into it.
     */
    private LoginResponseModel userModel;
    /**
     * Account from AuthUtils.getUserAccount, set in init; while it is null, setupFingerprintLogin
     * does nothing and login ignores it.
     */
    private Account userAcount;
    /**
     * First pager page, created in init; it receives enableFingerprintButton and the credential
     * replay from login.
     */
    private AuthLoginFragment authLoginFragment;
    /**
     * AndroidKeyStore handle; it is loaded before each key generation and each cipher init.
     */
    private KeyStore mKeyStore;
    private KeyGenerator mKeyGenerator;
    /**
     * Wraps defaultCipher so the fingerprint helper can authenticate against the key-backed
     * cipher.
     */
    private FingerprintManager.CryptoObject mCryptoObject;
    private FingerprintUiHelper mFingerprintUiHelper;
    /**
     * AES/CBC/PKCS7 cipher; initCipher binds it to default_key_for_fingerprint before listening
     * starts.
     */
    private Cipher defaultCipher;
    /**
     * Reset to null on every setupFingerprintLogin; attemptFingerprintInput reads it to check
     * enrolled fingerprints.
     */
    private FingerprintManager fingerprintManager;
    /**
     * Set true by googleApiAvailability when a listed package is installed; rootCheckControl()
     * reads it before initialize.
     */
    private boolean rootCheckControl;
    private PrefsUtils prefsUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before the layout, so the flag is already set when rootCheckControl reads it after
        // the network reply.
        googleApiAvailability();
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);

        //Locale Changer
        prefsUtils = PrefsUtils.getInstance(this);
        // The saved language code becomes the activity's locale.
        String languageCode = prefsUtils.getLangCode();
        DeviceUtils.changeLocale(this, new Locale(languageCode));

        super.onCreate(savedInstanceState);
        host = this;

        // The notice does not block setup: findIlGecisAktifMi is called right after show(), not
        // from the dialog callback.
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_title_info)
                .content("MHRS Güncellenen yeni uygulaması ile hizmet vermeye devam etmektedir. Tamam butonuna tıklayarak güncel MHRS uygulaması ile randevu hizmetlerinden faydalanmaya devam edebilirsiniz.")
                .positiveText(R.string.okay)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                        // With Play services the store page opens over https; without them an
                        // appmarket scheme URI is used.
                        if(isGmsAvailable()){
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=tr.gov.saglik.MHRSMOBIL")));
                        }else{
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=tr.gov.saglik.MHRSMOBIL")));
                        }


                    }
                })
                .cancelable(true)
                .show();
        // The rest of the screen setup waits for this call's reply.
        findIlGecisAktifMi();
    }

    /**
     * False when host is unset or Play services report anything other than SUCCESS.
     */
    private boolean isGmsAvailable(){
        return host != null
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(host) == ConnectionResult.SUCCESS;
    }

    /**
     * When the flag is set, initialize runs only after the user presses OK on the notice;
     * otherwise it runs at once.
     */
    private void rootCheckControl(){
        if(rootCheckControl){
            new MaterialDialog.Builder(this)
                    .title(R.string.dialog_title_info)
                    .content(R.string.rootMessage)
                    .positiveText(R.string.okay)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            initialize();
                        }
                    })
                    .cancelable(true)
                    .show();
        }else{
            initialize();
        }
    }

    /**
     * A failed request is only logged; the flow continues to rootCheckControl, and
     * il_gecis_aktifmi keeps whatever value it already had.
     */
    private void findIlGecisAktifMi(){
        AuthCalls.ilGecisKontrol(host, new retrofit2.Callback<BaseAPIResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<Integer>> call, Response<BaseAPIResponse<Integer>> response) {
                ilGecisKontrolDonus(response);
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<Integer>> call, Throwable t) {
                DebugUtils.LogException(new Exception(t));
                rootCheckControl();
            }
        });
    }

    /**
     * The result is stored only when the response counts as successful, but rootCheckControl runs
     * in either case.
     */
    private void ilGecisKontrolDonus(Response<BaseAPIResponse<Integer>> response){
        if (ApiResponseHandler.with(host).isSuccessful(response)) {
            int ilGecisAktifMi = response.body().responseResult.result;
            prefsUtils.put("il_gecis_aktifmi", ilGecisAktifMi);
        }
        rootCheckControl();
    }

    /**
     * Handles a launch whose intent carries data: query parameters k and i are sent to
     * approveEmailCode. While that call runs, the content view is blurred and a non-cancelable
     * dialog shows progress.
     */
    private void controlUri() {
        final Intent intent = getIntent();
        final Uri data = intent.getData();
        if (data != null) {
            String token = data.getQueryParameter("k");
            String email = data.getQueryParameter("i");
            Blurry.with(this)
                    .radius(25)
                    .async()
                    .animate(500)
                    .sampling(2)
                    .onto((ViewGroup) findViewById(android.R.id.content));
            // Only the OK button removes the blur.
            final MaterialDialog emailDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_email_approvement, true)
                    .cancelable(false)
                    .positiveText(R.string.okay)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Blurry.delete((ViewGroup) findViewById(android.R.id.content));
                        }
                    })
                    .show();
            View v = emailDialog.getCustomView();
            final View progressView = v.findViewById(R.id.progressBar);
            final TextView titleView = v.findViewById(R.id.title);

            final TextView successTitleView = v.findViewById(R.id.successTitle);
            // OK stays disabled until the server answers, so the dialog cannot be closed while the
            // call runs.
            emailDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);

            AuthCalls.approveEmailCode(this, token, email, new retrofit2.Callback<BaseAPIResponse<Object>>() {
                @Override
                public void onResponse(Call<BaseAPIResponse<Object>> call, Response<BaseAPIResponse<Object>> response) {
                    if (ApiResponseHandler.with(AuthenticationActivity.this).isSuccessful(response)) {
                        successTitleView.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                        titleView.setVisibility(View.GONE);
                        emailDialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                        // A successful reply can still carry messages. Only the first error and
                        // the first info entry are shown, each in its own dialog.
                        if (response.body().errorList.size() != 0
                                && response.body().errorList.get(0) != null) {
                            new MaterialDialog.Builder(host)
                                    .title(R.string.error_basic)
                                    .content(response.body().errorList.get(0))
                                    .positiveText(R.string.okay)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                        }
                                    })
                                    .cancelable(true)
                                    .show();
                        }
                        if (response.body().infoList.size() != 0
                                && response.body().infoList.get(0) != null) {
                            new MaterialDialog.Builder(host)
                                    .title(R.string.dialog_title_info)
                                    .content(response.body().infoList.get(0))
                                    .positiveText(R.string.okay)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                        }
                                    })
                                    .cancelable(true)
                                    .show();
                        }
                    } else {
                        // An unsuccessful reply closes the dialog without showing the success
                        // title.
                        emailDialog.dismiss();
                    }

                }

                @Override
                public void onFailure(Call<BaseAPIResponse<Object>> call, Throwable t) {
                    // txtHeadline is the view handed to the error parser for showing the failure.
                    ApiResponseHandler.with(txtHeadline.getContext()).parseThrowable(txtHeadline, t);
                    emailDialog.dismiss();
                }
            });
        }

    }

    /**
     * Builds the visible screen: logo, background, account lookup, tabs and pager. initialize
     * calls it once the startup checks finish.
     */
    private void init() {
        if (BuildConfig.DEBUG_MODE) {
            txtAppVersion.setText(String.format("version %s", "7.0.6"));
            txtAppVersion.setVisibility(View.VISIBLE);
        }

        // Clears the enrolled flag on each init. On the next resume, setupFingerprintLogin
        // therefore only enables the fingerprint button and does not open the dialog.
        prefsUtils.put("is_user_enrolled_fingerprint_login", false);


        // tr loads the Turkish logo; en, ar and ru share the English one; any other code leaves
        // mhrsLogo as the layout defines it.
        if (prefsUtils.getLangCode().equalsIgnoreCase("tr")) {
            Glide.with(this).load(R.drawable.login_logo_new_tr).diskCacheStrategy(DiskCacheStrategy.NONE).into(mhrsLogo);
        } else if (prefsUtils.getLangCode().equalsIgnoreCase("en")) {
            Glide.with(this).load(R.drawable.login_logo_new_en).diskCacheStrategy(DiskCacheStrategy.NONE).into(mhrsLogo);
        } else if(prefsUtils.getLangCode().equalsIgnoreCase("ar")) {
            Glide.with(this).load(R.drawable.login_logo_new_en).diskCacheStrategy(DiskCacheStrategy.NONE).into(mhrsLogo);
        } else if(prefsUtils.getLangCode().equalsIgnoreCase("ru")) {
            Glide.with(this).load(R.drawable.login_logo_new_en).diskCacheStrategy(DiskCacheStrategy.NONE).into(mhrsLogo);
        }

        Glide.with(this).load(R.drawable.login_image).into(background);

        userAcount = AuthUtils.getUserAccount(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorAccentRed));

        // Page order is fixed: 0 login, 1 register, 2 temp pass. showChildAt and the sign-up extra
        // rely on these indexes.
        PagerAdapter adapter = new PagerAdapter(getFragmentManager());
        authLoginFragment = new AuthLoginFragment();
        adapter.addFragment(authLoginFragment, getString(R.string.tab_title_login));
        adapter.addFragment(new AuthRegisterFragment(), getString(R.string.tab_title_register));
        adapter.addFragment(new AuthTempPassFragment(), getString(R.string.tab_title_temp_pass));

        viewPager.setPageMargin(DeviceUtils.convertDipToPixels(this, 24));
        viewPager.setAdapter(adapter);

        // An action extra equal to show_sign_up opens page 1, the register page.
        if (getIntent().hasExtra("action") && TextUtils.equals(getIntent().getStringExtra("action"), "show_sign_up")) {
            viewPager.setCurrentItem(1);
        }
    }

    @SuppressWarnings("deprecation")
    private void initWindowOptions() {
        // Lays the content out behind the status and navigation bars.
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        View decorView = getWindow().getDecorView();
        // On API 23+ the status bar gets dark icons. On older versions SYSTEM_UI_FLAG_VISIBLE is
        // 0, so the OR leaves the flags unchanged.
        if (Build.VERSION.SDK_INT >= 23) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_VISIBLE);
        }

    }

    /**
     * onResume calls this on every return to the screen. init runs only from the server callback,
     * so on the first resume userAcount is normally still null and nothing happens. Once an
     * account exists on API 23+ hardware, the key is regenerated under the same alias. Then, if
     * the user model has fingerPrint set, an enrolled user gets the dialog and anyone else just
     * gets the button enabled.
     */
    @SuppressWarnings("deprecation")
    void setupFingerprintLogin() {
        // Reset first so a device without API 23 or an account leaves no manager from an earlier
        // resume.
        fingerprintManager = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.userAcount != null) {
                fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                if (fingerprintManager.isHardwareDetected()) {
                    try {
                        mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                        mKeyStore = KeyStore.getInstance("AndroidKeyStore");

                        defaultCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                        createKey("default_key_for_fingerprint", true);
                        mCryptoObject = new FingerprintManager.CryptoObject(defaultCipher);
                        if (prefsUtils.getBoolean("is_user_enrolled_fingerprint_login")) {
                            if (AuthUtils.getUserModel().fingerPrint) {
                                attemptFingerprintInput(true);
                            }
                        } else {
                            if (AuthUtils.getUserModel().fingerPrint) {
                                attemptFingerprintInput(false);
                            }
                        }
                    } catch (Exception e) {
                        DebugUtils.LogException(e);
                    }
                }
            }
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }

    }


    /**
     * Loads the key store and puts the cipher in encrypt mode with the fingerprint key. Any
     * exception is logged and reported as false.
     */
    @TargetApi(23)
    private boolean initCipher(Cipher cipher) {
        try {
            mKeyStore.load(null);
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) mKeyStore.getKey("default_key_for_fingerprint", null));
            return true;
        } catch (Exception e) {
            DebugUtils.LogException(e);
            return false;
        }
    }

    /**
     * Shows the fingerprint prompt and starts listening. Cancel clears the enrolled flag, so the
     * next resume falls back to only enabling the button.
     */
    @SuppressWarnings("deprecation")
    private void showFingerprintInputDialog() {
        try {
            initCipher(defaultCipher);
            final MaterialDialog dialog = new MaterialDialog.Builder(this)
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
            View customView = dialog.getCustomView();
            if (Build.VERSION.SDK_INT >= 23) {
                // The helper is created only on API 23+; attemptFingerprintInput, the only caller,
                // already requires that level.
                mFingerprintUiHelper = new FingerprintUiHelper(
                        getSystemService(FingerprintManager.class),
                        (ImageView) customView.findViewById(R.id.fingerprint_icon),
                        (TextView) customView.findViewById(R.id.fingerprint_status),
                        new FingerprintUiHelper.Callback() {
                            @Override
                            @SuppressLint("WrongConstant")
                            public void onAuthenticated() {
                                // A successful scan marks the user as enrolled before logging in,
                                // so later resumes open this dialog directly.
                                prefsUtils.put("is_user_enrolled_fingerprint_login", true);
                                dialog.dismiss();
                                // First time (is_first_open false): logs in with userAcount and
                                // sets the flag. After that, an Account is rebuilt from the stored
                                // user_name, with the package name stored and used as its type.
                                if (!prefsUtils.getBoolean("is_first_open")) {
                                    login(userAcount);
                                    prefsUtils.put("is_first_open", true);
                                } else {
                                    prefsUtils.put("type", getPackageName());
                                    Account account = new Account(prefsUtils.getString("user_name"), prefsUtils.getString("type"));
                                    login(account);
                                }
                            }

                            @Override
                            public void onError() {
                                Log.d("fingerprint", "error101");
                            }
                        });
            }
            // Listening needs the crypto object, which setupFingerprintLogin creates.
            if (mCryptoObject != null) {
                mFingerprintUiHelper.startListening(mCryptoObject);
            }
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }

    }

    /**
     * isActive true means the user asked for fingerprint login. It shows the prompt, or explains
     * what is missing. With false, a ready device only gets the button enabled, and anything
     * missing is skipped silently.
     */
    private void attemptFingerprintInput(boolean isActive) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
                // Either missing enrolled fingerprints or a missing secure lock screen stops the
                // flow here.
                if (!fingerprintManager.hasEnrolledFingerprints()
                        || !keyguardManager.isKeyguardSecure()) {
                    if (isActive) {
                        // If the lock is secure, the missing piece must be fingerprints, so that
                        // title and text are chosen; otherwise the lock-screen text is chosen.
                        // Either way the button opens security settings.
                        boolean secure = keyguardManager.isKeyguardSecure();
                        new MaterialDialog.Builder(this)
                                .title(secure ? R.string.dialog_title_fingerprint_info : R.string.dialog_title_secure_lock_info)
                                .content(secure ? R.string.dialog_content_fingerprint_enroll : R.string.dialog_content_secure_lock_content)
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
                    return;
                }
                if (isActive) {
                    showFingerprintInputDialog();
                } else {
                    authLoginFragment.enableFingerprintButton();
                }
            }
        } catch (Exception ex) {
            DebugUtils.LogException(ex);
        }
    }

    /**
     * Generates an AES key in AndroidKeyStore for CBC with PKCS7 padding, usable only after user
     * authentication. On API 24+ the flag decides whether enrolling a new fingerprint invalidates
     * it. Failures are only logged.
     */
    public void createKey(String keyName, boolean invalidatedByEnrollment) {
        try {
            mKeyStore.load(null);
            KeyGenParameterSpec.Builder builder = null;
            // The builder exists only on API 23+, so key generator init is guarded by the same
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder = new KeyGenParameterSpec.Builder(keyName,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        // Require the user to authenticate with a fingerprint to authorize every use
                        // of the key
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setInvalidatedByBiometricEnrollment(invalidatedByEnrollment);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mKeyGenerator.init(builder.build());
            }
            mKeyGenerator.generateKey();
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }

    }

    /**
     * Replays stored credentials through the login fragment. A null account does nothing.
     */
    @SuppressLint("WrongConstant")
    private void login(Account account) {
        if (account != null) {
            String userPassword = prefsUtils.getString("user_pw");
            AccountManager am = AccountManager.get(this);
            // The password cached under user_pw wins. Only when it is empty is it read from
            // AccountManager and then cached for later calls.
            if (!userPassword.equals("")) {
                userPassword = prefsUtils.getString("user_pw");

            } else {
                userPassword = am.getPassword(account);
                prefsUtils.put("user_pw", userPassword);
            }

            // The account's name and type are stored so later fingerprint logins can rebuild the
            // Account.
            prefsUtils.put("user_name", account.name);
            prefsUtils.put("type", account.type);
            authLoginFragment.login(account.name, userPassword, true);

        }
    }

    /**
     * Public entry that forces active mode, so a missing setup shows the settings dialog instead
     * of failing silently.
     */
    public void loginWithFingerprint() {
        attemptFingerprintInput(true);
    }

    /**
     * Fades in the logo, then runs the intro animation over both headlines with 24 as the
     * animation parameter.
     */
    private void animate() {
        AnimUtils.basicFadeIn(mhrsLogo);
        List<View> views = new ArrayList<>();
        views.add(txtHeadline);
        views.add(txtSubHeadline);
        AnimUtils.animateViewsIntro(this, views, 24);
    }

    @SuppressWarnings("unused")
    public ImageView getMhrsLogo() {
        return mhrsLogo;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupFingerprintLogin();
    }

    /**
     * Only hides the subheadline, and no shown code makes it visible again. Before init creates
     * the fragment, the check is skipped.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (authLoginFragment != null) {
            if (authLoginFragment.isViewOverlapping()) {
                changeForSmallScreen();
            }
        }
    }

    public void changeForSmallScreen() {
        txtSubHeadline.setVisibility(View.GONE);
    }


    /**
     * Stops the fingerprint listener so the sensor is not held while the screen is in the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mFingerprintUiHelper != null) {
            mFingerprintUiHelper.stopListening();
        }
    }

    /**
     * Index into the pager's fixed page order, 0 to 2.
     */
    public void showChildAt(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Scans installed apps only when Play services are available. Any of the eight listed package
     * names sets the flag. Without Play services the flag is forced to false and no scan runs.
     */
    public void googleApiAvailability() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) ==
                ConnectionResult.SUCCESS){
            final List<ApplicationInfo> packages;
            PackageManager pm;
            pm = getPackageManager();
            packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            for(ApplicationInfo packageInfo : packages) {
                if(packageInfo.packageName.equals("eu.chainfire.supersu")||
                        packageInfo.packageName.equals("com.joeykrim.rootcheck")||
                        packageInfo.packageName.equals("com.myapkapp.surootcommand")||
                        packageInfo.packageName.equals("eu.chainfire.supersu.pro")||
                        packageInfo.packageName.equals("com.pricefull.surootchecker")||
                        packageInfo.packageName.equals("com.root.rootcheckpro")||
                        packageInfo.packageName.equals("com.rootcheck.rootingtip")||
                        packageInfo.packageName.equals("rajvir.rootchecker"))
                {
                    rootCheckControl = true;
                }
            }
        }else{
            rootCheckControl = false;
        }
    }

    /**
     * Final startup step, run after the root notice or directly. Notification extras are copied
     * into the shared user model, the matching screen may be started, and then the UI is built.
     * init must come before controlUri and animate, which use its views and state.
     */
    private void initialize(){
        // Any extras bundle overwrites data, dataSubject and dataType, with null for keys that are
        // absent.
        Bundle extras = host.getIntent().getExtras();
        if (extras != null) {
            String data = extras.getString("data");
            String dataSubject = extras.getString("subject");
            String dataType = extras.getString("type");
            userModel = AuthUtils.getUserModel();
            userModel.data = data;
            userModel.dataSubject = dataSubject;
            userModel.dataType = dataType;

            // Looks up google.message_id among the extras; the cast assumes its value is a String.
            for (String key : extras.keySet()) {
                if (key.equals("google.message_id")) {
                    Object value = getIntent().getExtras().get(key);
                    userModel.messageId = (String) value;
                }
            }

            if (userModel.dataSubject != null){
                // Only subjects 4 and 5 redirect. Type 2 sets notificationYonlendirmesi and opens
                // AppApprovementActivity, type 1 sets talebUygunlukYonlendirme and opens
                // HatirlatmaTalepActivity, and any other type opens MainActivity.
                if (userModel.dataSubject.equals("4") || userModel.dataSubject.equals("5")){
                    if ("2".equals(userModel.dataType)){
                        userModel.notificationYonlendirmesi = true;
                        startActivity(new Intent(this, AppApprovementActivity.class));
                    }else if ("1".equals(userModel.dataType)){
                        userModel.talebUygunlukYonlendirme = true;
                        startActivity(new Intent(this, HatirlatmaTalepActivity.class));
                    }else{
                        startActivity(new Intent(this, MainActivity.class));
                    }
                }
            }
        }

        // Runs even after a redirect was started, so this screen is still fully built.
        init();
        controlUri();
        initWindowOptions();
        animate();
    }

}
