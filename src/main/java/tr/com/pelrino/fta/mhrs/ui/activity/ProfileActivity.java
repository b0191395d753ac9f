/*
 * Shows the signed-in user's profile screen: initials and an ID number in a header, plus a
 * four-tab pager of profile fragments, all read from the shared AuthUtils.userModel. onCreate
 * starts an asynchronous e-mail list load into that model and then installs one toolbar navigation
 * handler, chosen from the model's flags at creation time. That handler rereads the flags on each
 * click and decides whether to open InfoListActivity, the talepEkraniGetir question dialog, a
 * verify-or-logout warning, or MainActivity on a cleared task. updateMernis and onResume reload
 * profile data through getProfileInfo, which pushes the result into the first tab's fragment; the
 * showSnackbar and mernisUpdatePending fields carry state from updateMernis into that callback.
 * The Back key is consumed, so the toolbar handler is the only way out.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.call.ProfileCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.EpostaListModel;
import tr.com.pelrino.fta.mhrs.data.model.UserResponseModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.PagerAdapter;
import tr.com.pelrino.fta.mhrs.ui.fragment.ProfileIdFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.ProfilePasswordFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.ProfilePreferenceFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.ProfileSecurityFragment;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/**
 * Every decision here reads and writes the static AuthUtils.userModel, so the activity expects a
 * signed-in user whose model is non-null from onCreate onward; the logout path sets that model to
 * null.
 */
public class ProfileActivity extends BaseActivity {

    /**
     * These views are filled in by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tablayout) TabLayout tabLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.txtAvatar) TextView txtAvatar;
    @BindView(R.id.txtTcNo) TextView txtTcNo;

    private static final int REQUEST_CODE_PROFILE = 7124;

    /**
     * context and host both refer to this activity. They are set in onCreate so the anonymous
     * listeners and callbacks can start activities and build dialogs without qualifying this.
     */
    private Context context;
    private ProfileActivity host;
    private PrefsUtils prefsUtils;
    private ProfileIdFragment profileIdFragment;
    /**
     * Set to true by updateMernis. getProfileInfo's success callback reads it to decide whether to
     * show the follow-up dialog or redirect, then resets it to false. It never shows a snackbar
     * itself.
     */
    private boolean showSnackbar = false;
    private boolean cepTelefonuDogrulandiMi = false;
    /**
     * When true, onResume and a matching onActivityResult reload the profile through
     * getProfileInfo. Most navigation handlers clear it before leaving. The last handler and
     * onResume (when profilDogrulamaDurumu is set) turn it on.
     */
    boolean needsProfileRefresh = false;
    /**
     * Set by updateMernis. The next successful profile load with showSnackbar on shows the
     * updated-profile dialog and clears this flag. If the refresh fails, the flag stays true until
     * such a load happens.
     */
    boolean mernisUpdatePending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);
        // Binding has to come after setContentView, because ButterKnife looks up the ids in the
        // layout that was just inflated.
        ButterKnife.bind(this);

        // The layout is only used below to hide the keyboard whenever its area is touched.
        CoordinatorLayout _koordinatlayout = (CoordinatorLayout) findViewById(R.id.activity_profile);
        // The default result is cancelled. Only a successful updateMernis call switches it to
        // RESULT_OK, so a caller learns of a refresh only when one succeeded.
        setResult(RESULT_CANCELED);

        context = this;
        host = this;
        prefsUtils = PrefsUtils.getInstance(this);
        // Starts each visit with this flag off. The navigation handlers set it to true when they
        // open InfoListActivity, and the second handler's infoListEkranDurumu branch tests it.
        AuthUtils.userModel.cakismaGosterimDurumu = false;

        // The call is asynchronous and nothing in onCreate waits for it, so the e-mail fields on
        // the model may still hold old values while the screen is first shown.
        loadEpostaList();

        if (AuthUtils.userModel.cepTelDogrulandi) {
            cepTelefonuDogrulandiMi=true;
        }

        // equals is called on the model's value, so zorunlulukIletisimDurumu must be non-null
        // here. For "0" the shared toolbar setup is used; any other value gets a manual setup with
        // the back icon.
        if (AuthUtils.userModel.zorunlulukIletisimDurumu.equals("0")) {
            CommonUtils.setupToolbar(this, toolbar);
            getSupportActionBar().setTitle("");
        } else {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("");
            toolbar.setNavigationIcon(R.drawable.back);
            setSupportActionBar(toolbar);
        }
        // The handler is picked once, from the flag values at creation. Later changes to the model
        // don't swap it, but every handler rereads the flags when it is clicked.
        if (AuthUtils.userModel.zorunlulukIletisimDurumu.equals("0")) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the flag means that returning to this activity later does not
                    // trigger a profile reload from onResume.
                    needsProfileRefresh = false;
                    if (!AuthUtils.userModel.infoListEkranDurumu) {
                        // Any non-empty list counts. For example, sizes 0, 2 and 0 open
                        // InfoListActivity, while sizes 0, 0 and 0 fall through to MainActivity.
                        if (AuthUtils.userModel.cakismaModelList.size() > 0 || AuthUtils.userModel.lokasyonDegisikligiList.size() > 0 || AuthUtils.userModel.randevuDegisikligiList.size() > 0) {
                            AuthUtils.userModel.cakismaGosterimDurumu = true;
                            AuthUtils.getUserModel().infoListEkranDurumu = false;
                            InfoListActivity.startInstance(host, AuthUtils.userModel.cakismaModelList, AuthUtils.userModel.lokasyonDegisikligiList, AuthUtils.userModel.randevuDegisikligiList,null);

                        } else {
                            Intent intent = new Intent(context, MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a
                            // fresh task and removes this activity. On Android, a result request
                            // with NEW_TASK gets an immediate cancel, and request code 1 is
                            // ignored by onActivityResult anyway.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivityForResult(intent, 1);
                        }

                    } else {

                        // A non-empty message means talepEkraniGetir asks its question first. The
                        // message must be non-null because equals is called on it.
                        if(!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")){
                            talepEkraniGetir();
                        }else{
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivityForResult(intent, 1);
                        }
                    }
                }
            });
        } else {

            // Installed when the model's cepTelDogrulandi was true at creation.
            if (AuthUtils.getUserModel().cepTelDogrulandi) {
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        needsProfileRefresh = false;
                        // With infoListEkranDurumu false, the steps run in this order: show the
                        // change lists if cakismaGosterildi is false, then handle a pending
                        // message, then warn an unverified user, and otherwise go to MainActivity.
                        if (!AuthUtils.userModel.infoListEkranDurumu) {
                            if (!AuthUtils.getUserModel().cakismaGosterildi) {
                                if (AuthUtils.userModel.cakismaModelList.size() > 0 || AuthUtils.userModel.lokasyonDegisikligiList.size() > 0 || AuthUtils.userModel.randevuDegisikligiList.size() > 0) {
                                    AuthUtils.userModel.cakismaGosterimDurumu = true;
                                    AuthUtils.getUserModel().infoListEkranDurumu = false;
                                    InfoListActivity.startInstance(host, AuthUtils.userModel.cakismaModelList, AuthUtils.userModel.lokasyonDegisikligiList, AuthUtils.userModel.randevuDegisikligiList, null);

                                } else {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivityForResult(intent, 1);
                                }
                            } else if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
                                // cepTelDogrulandi is read again at click time, so this branch
                                // covers a model that changed after onCreate chose this handler. A
                                // user without a telefon value goes straight to the question
                                // dialog.
                                if (!AuthUtils.userModel.cepTelDogrulandi) {
                                    if (TextUtils.isEmpty(AuthUtils.getUserModel().telefon)) {
                                        talepEkraniGetir();
                                    } else {
                                        // The warning dialog's positive callback is empty, so
                                        // choosing it only closes the dialog and keeps the user on
                                        // this screen. Only the logout button leaves.
                                        new MaterialDialog.Builder(context)
                                                .title(R.string.dialog_title_warning)
                                                .content(R.string.dialog_content_iletisim_dogrulama)
                                                .positiveText(R.string.simdi_dogrula)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                    }
                                                })
                                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                        // Logout clears the task and drops the shared user
                                                        // model before AuthenticationActivity starts. From
                                                        // here on AuthUtils.userModel is null, so no code in
                                                        // this callback may read it after that line.
                                                        Intent intent = new Intent(context, AuthenticationActivity.class);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        AuthUtils.userModel = null;

                                                        startActivity(intent);
                                                        // startActivity does not block, so this preference
                                                        // write still runs. It stores false under the
                                                        // remember-user key, so the next launch does not
                                                        // keep the login.
                                                        prefsUtils.put("is_user_wants_to_remembered", false);
                                                    }
                                                })
                                                .negativeText(R.string.action_logout)
                                                .cancelable(true)
                                                .show();
                                    }

                                } else {
                                    talepEkraniGetir();
                                }
                            } else if (!AuthUtils.userModel.cepTelDogrulandi) {
                                // Reached when there is no pending message, the lists were already
                                // shown, and the user is still unverified at click time.
                                new MaterialDialog.Builder(context)
                                        .title(R.string.dialog_title_warning)
                                        .content(R.string.dialog_content_iletisim_dogrulama)
                                        .positiveText(R.string.simdi_dogrula)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                Intent intent = new Intent(context, AuthenticationActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                AuthUtils.userModel = null;

                                                startActivity(intent);
                                                prefsUtils.put("is_user_wants_to_remembered", false);
                                            }
                                        })
                                        .negativeText(R.string.action_logout)
                                        .cancelable(true)
                                        .show();
                            } else {
                                // The change lists were already shown, no message is pending and
                                // the user is verified, so the handler goes straight to
                                // MainActivity.
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivityForResult(intent, 1);
                            }

                        } else if (!AuthUtils.userModel.cakismaGosterimDurumu) {
                            if (!AuthUtils.userModel.cepTelDogrulandi) {
                                new MaterialDialog.Builder(context)
                                        .title(R.string.dialog_title_warning)
                                        .content(R.string.dialog_content_iletisim_dogrulama)
                                        .positiveText(R.string.simdi_dogrula)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                Intent intent = new Intent(context, AuthenticationActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                AuthUtils.userModel = null;

                                                startActivity(intent);
                                                prefsUtils.put("is_user_wants_to_remembered", false);
                                            }
                                        })
                                        .negativeText(R.string.action_logout)
                                        .cancelable(true)
                                        .show();
                            } else {
                                // For a verified user, the steps repeat in order: change lists
                                // first, then the pending message, then MainActivity.
                                if (!AuthUtils.getUserModel().cakismaGosterildi) {
                                    if (AuthUtils.userModel.cakismaModelList.size() > 0 || AuthUtils.userModel.lokasyonDegisikligiList.size() > 0 || AuthUtils.userModel.randevuDegisikligiList.size() > 0) {
                                        AuthUtils.userModel.cakismaGosterimDurumu = true;
                                        AuthUtils.getUserModel().infoListEkranDurumu = false;
                                        InfoListActivity.startInstance(host, AuthUtils.userModel.cakismaModelList, AuthUtils.userModel.lokasyonDegisikligiList, AuthUtils.userModel.randevuDegisikligiList, null);

                                    } else {
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivityForResult(intent, 1);
                                    }
                                } else {
                                    if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
                                        talepEkraniGetir();
                                    } else {
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivityForResult(intent, 1);
                                    }
                                }
                            }
                        } else {
                            // Both infoListEkranDurumu and cakismaGosterimDurumu are true here, so
                            // the handler goes straight to MainActivity.
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivityForResult(intent, 1);
                        }
                    }
                });
            } else if (AuthUtils.getUserModel().cepTelDogrulandi) {
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        needsProfileRefresh = false;
                        if (!AuthUtils.userModel.infoListEkranDurumu) {
                            if (!AuthUtils.getUserModel().cakismaGosterildi) {
                                if (AuthUtils.userModel.cakismaModelList.size() > 0 || AuthUtils.userModel.lokasyonDegisikligiList.size() > 0 || AuthUtils.userModel.randevuDegisikligiList.size() > 0) {
                                    AuthUtils.userModel.cakismaGosterimDurumu = true;
                                    AuthUtils.getUserModel().infoListEkranDurumu = false;
                                    InfoListActivity.startInstance(host, AuthUtils.userModel.cakismaModelList, AuthUtils.userModel.lokasyonDegisikligiList, AuthUtils.userModel.randevuDegisikligiList, null);

                                } else {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivityForResult(intent, 1);
                                }
                            } else if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
                                talepEkraniGetir();
                            } else {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivityForResult(intent, 1);
                            }

                        } else {
                            if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
                                talepEkraniGetir();
                            } else {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivityForResult(intent, 1);
                            }
                        }
                    }
                });
            } else {
                // Installed when cepTelDogrulandi was false at creation.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Unlike the other handlers, this one sets the refresh flag, so a later
                        // onResume or matching onActivityResult reloads the profile whenever the
                        // user stays on or returns to this screen.
                        needsProfileRefresh = true;
                        // An unverified user with no telefon value is let through to MainActivity.
                        // One with a telefon value gets the verify-or-logout warning instead.
                        if (!AuthUtils.userModel.cepTelDogrulandi) {
                            if (TextUtils.isEmpty(AuthUtils.getUserModel().telefon)) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivityForResult(intent, 1);
                            } else {
                                new MaterialDialog.Builder(context)
                                        .title(R.string.dialog_title_warning)
                                        .content(R.string.dialog_content_iletisim_dogrulama)
                                        .positiveText(R.string.simdi_dogrula)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                Intent intent = new Intent(context, AuthenticationActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                AuthUtils.userModel = null;

                                                startActivity(intent);
                                                prefsUtils.put("is_user_wants_to_remembered", false);
                                            }
                                        })
                                        .negativeText(R.string.action_logout)
                                        .cancelable(true)
                                        .show();
                            }
                        } else if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
                            // If the user became verified after creation and a message is pending,
                            // the change lists take priority over the question dialog while
                            // cakismaGosterildi is false.
                            if (!AuthUtils.getUserModel().cakismaGosterildi) {
                                if (AuthUtils.userModel.cakismaModelList.size() > 0 || AuthUtils.userModel.lokasyonDegisikligiList.size() > 0 || AuthUtils.userModel.randevuDegisikligiList.size() > 0) {
                                    AuthUtils.userModel.cakismaGosterimDurumu = true;
                                    AuthUtils.getUserModel().infoListEkranDurumu = false;
                                    InfoListActivity.startInstance(host, AuthUtils.userModel.cakismaModelList, AuthUtils.userModel.lokasyonDegisikligiList, AuthUtils.userModel.randevuDegisikligiList, null);

                                } else {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivityForResult(intent, 1);
                                }
                            } else {
                                talepEkraniGetir();
                            }
                        } else {
                            // The user is verified and no message is pending, so the handler goes
                            // straight to MainActivity.
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivityForResult(intent, 1);
                        }
                    }
                });
            }
        }

        // Touching empty layout space closes the soft keyboard.
        _koordinatlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                hideKeyboard(v);
                // Returning false does not consume the event, so the layout's normal touch
                // handling still runs.
                return false;
            }
        });

        init();
    }

    /**
     * Asks the question in talebeUygunRandevuBulunduMsg. Yes sets talebUygunlukYonlendirme and
     * opens HatirlatmaTalepActivity on a cleared task. No clears that flag and opens MainActivity.
     * Callers only reach this method when the message is non-empty.
     */
    private void talepEkraniGetir(){
        // Talep ekranında çıkacak sorular için popup
        new MaterialDialog.Builder(context).content(AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg)
                .title(R.string.dialog_title_info)
                .negativeText(R.string.no)
                .positiveText(R.string.yes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AuthUtils.getUserModel().talebUygunlukYonlendirme = true;
                        Intent intent = new Intent(context, HatirlatmaTalepActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivityForResult(intent, 1);
                        AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg = "";
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AuthUtils.getUserModel().talebUygunlukYonlendirme = false;
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivityForResult(intent, 1);
                        AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg = "";
                    }
                })
                .cancelable(true)
                .build()
                .show();
        // show() returns before the user answers, so the message is emptied right away. The dialog
        // already holds its text, and a second click on the navigation button will not offer the
        // same question again. The clears inside the callbacks repeat this.
        AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg = "";

    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED. Any other
        // visible keyboard is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void init() {
        try {
            String name = AuthUtils.getUserModel().ad;
            String surname = AuthUtils.getUserModel().soyad;
            String avatarText = "";
            if(!TextUtils.isEmpty(name)){
                // The avatar shows the first letter of the name and of the surname. For example,
                // "ayse" and "kaya" give "AK". An empty or null part adds nothing, and a
                // one-letter part is used as it is.
                avatarText = name.length()>1?name.substring(0,1):name;
            }
            if(!TextUtils.isEmpty(surname)){
                avatarText +=surname.length()>1?surname.substring(0,1):surname;
            }
            // toUpperCase uses the device's default locale, so under a Turkish locale "i" becomes
            // the dotted capital İ.
            txtAvatar.setText(avatarText.toUpperCase());
            // The ID number from AuthUtils.getUserTcNo is filled into the tc_no format string.
            txtTcNo.setText(getString(R.string.tc_no, AuthUtils.getUserTcNo(ProfileActivity.this)));

            tabLayout.setTabMode(TabLayout.MODE_FIXED);

            PagerAdapter adapter = new PagerAdapter(getFragmentManager());

            // This is the only tab kept in a field, because getProfileInfo hands each loaded
            // result to it through updateIdInfo.
            profileIdFragment = new ProfileIdFragment();
            adapter.addFragment(profileIdFragment, getString(R.string.tab_title_info));
            adapter.addFragment(new ProfilePasswordFragment(), getString(R.string.tab_title_password));
            adapter.addFragment(new ProfileSecurityFragment(), getString(R.string.tab_title_security));
            adapter.addFragment(new ProfilePreferenceFragment(), getString(R.string.tab_title_preference));
            // The 18 dp gap between pages is converted to pixels for the current screen density.
            viewPager.setPageMargin(DeviceUtils.convertDipToPixels(this, 18));
            viewPager.setAdapter(adapter);
            // With four tabs, a limit of 3 keeps every page alive from any position, so
            // profileIdFragment stays attached while another tab is showing and can receive
            // updates.
            viewPager.setOffscreenPageLimit(3);
            tabLayout.setupWithViewPager(viewPager);



        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
    }

    /**
     * When the model is unverified and telefon is non-null, a progress dialog is used: the one
     * passed in, or a new one if null. It is dismissed whether the call succeeds or fails. In the
     * other case no dialog is shown or dismissed, and a passed dialog is left for the caller to
     * close.
     */
    public void getProfileInfo(MaterialDialog progressDialog) {
        if (!AuthUtils.userModel.cepTelDogrulandi && AuthUtils.getUserModel().telefon != null) {
            final MaterialDialog dlg = progressDialog == null ? new MaterialDialog.Builder(this)
                    .title(R.string.progress_dialog_updating_title)
                    .content(R.string.please_wait)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(true)
                    .show() : progressDialog;

            ProfileCalls.getIdInfo(this, AuthUtils.getUserModel().getToken(), new Callback<BaseAPIResponse<UserResponseModel>>() {

                @Override
                public void onResponse(
                        Call<BaseAPIResponse<UserResponseModel>> call,
                        Response<BaseAPIResponse<UserResponseModel>> response) {
                    // On success, a pending update from updateMernis is answered first. Then the
                    // fetched result is pushed into the first tab.
                    if (ApiResponseHandler.with(ProfileActivity.this).isSuccessful(response)) {

                        if (showSnackbar) {
                            if (mernisUpdatePending) {
                                // After an updateMernis refresh, the user confirms the
                                // updated-profile message. Only after that confirmation does an
                                // unverified user, with profilEkranDurumu set, get sent to
                                // DogrulamaHatirlatmaActivity.
                                new MaterialDialog.Builder(ProfileActivity.this)
                                        .title(R.string.dialog_title_info)
                                        .content(R.string.info_updated_profile)
                                        .positiveText(R.string.okay)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                if (AuthUtils.userModel.profilEkranDurumu && !AuthUtils.userModel.cepTelDogrulandi) {
                                                    Intent intent = new Intent(context, DogrulamaHatirlatmaActivity.class);
                                                    // This start carries no flags, so
                                                    // DogrulamaHatirlatmaActivity opens on top of this
                                                    // screen and Back returns here.
                                                    context.startActivity(intent);
                                                }

                                            }
                                        })
                                        .show();
                                mernisUpdatePending = false;
                            } else {
                                // With showSnackbar on but no pending update, the redirect happens
                                // right away without the info dialog.
                                if (AuthUtils.userModel.profilEkranDurumu && !AuthUtils.userModel.cepTelDogrulandi) {
                                    Intent intent = new Intent(context, DogrulamaHatirlatmaActivity.class);
                                    context.startActivity(intent);
                                }
                            }

                            // Clearing the flag stops a later reload, for example from onResume,
                            // from repeating the dialog or redirect.
                            showSnackbar = false;
                        }
                        profileIdFragment.updateIdInfo(response.body().responseResult.result);
                    }
                    // The dialog is dismissed even when the response was not successful.
                    dlg.dismiss();
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<UserResponseModel>> call, Throwable t) {
                    // The error goes to ApiResponseHandler together with txtAvatar, and the dialog
                    // is still closed.
                    ApiResponseHandler.with(ProfileActivity.this).parseThrowable(txtAvatar, t);
                    dlg.dismiss();
                }
            });

        } else {
            // This is the same handling as above, but without a progress dialog. This is why
            // updateMernis closes its own dialog when this path is taken.
            ProfileCalls.getIdInfo(this, AuthUtils.getUserModel().getToken(), new Callback<BaseAPIResponse<UserResponseModel>>() {

                @Override
                public void onResponse(
                        Call<BaseAPIResponse<UserResponseModel>> call,
                        Response<BaseAPIResponse<UserResponseModel>> response) {
                    if (ApiResponseHandler.with(ProfileActivity.this).isSuccessful(response)) {

                        if (showSnackbar) {
                            if (mernisUpdatePending) {
                                new MaterialDialog.Builder(ProfileActivity.this)
                                        .title(R.string.dialog_title_info)
                                        .content(R.string.info_updated_profile)
                                        .positiveText(R.string.okay)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                if (AuthUtils.userModel.profilEkranDurumu && !AuthUtils.userModel.cepTelDogrulandi) {
                                                    Intent intent = new Intent(context, DogrulamaHatirlatmaActivity.class);
                                                    context.startActivity(intent);
                                                }


                                            }
                                        })
                                        .show();
                                mernisUpdatePending = false;
                            } else {
                                if (AuthUtils.userModel.profilEkranDurumu && !AuthUtils.userModel.cepTelDogrulandi) {
                                    Intent intent = new Intent(context, DogrulamaHatirlatmaActivity.class);
                                    context.startActivity(intent);
                                }
                            }

                            showSnackbar = false;
                        }
                        profileIdFragment.updateIdInfo(response.body().responseResult.result);
                    }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<UserResponseModel>> call, Throwable t) {
                    ApiResponseHandler.with(ProfileActivity.this).parseThrowable(txtAvatar, t);
                }
            });
        }
    }

    /**
     * Sets both flags before the request, so the profile load that follows success knows to show
     * the updated-profile dialog. A non-cancelable progress dialog then stays up until the chain
     * of calls ends.
     */
    @OnClick(R.id.btn_mernis_update)
    public void updateMernis() {

        mernisUpdatePending = true;

        try {
            showSnackbar = true;
            final MaterialDialog dlg = new MaterialDialog.Builder(this)
                    .title(R.string.progress_dialog_updating_title)
                    .content(R.string.please_wait)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(true)
                    .show();
            ProfileCalls.refreshMernisIdInfo(this, AuthUtils.getUserModel().getToken(), new Callback<BaseAPIResponse<Boolean>>() {

                @Override
                public void onResponse(
                        Call<BaseAPIResponse<Boolean>> call,
                        Response<BaseAPIResponse<Boolean>> response) {
                    if (ApiResponseHandler.with(ProfileActivity.this).isSuccessful(response)) {
                        // The progress dialog is handed on so the profile reload can keep showing
                        // it.
                        getProfileInfo(dlg);
                        setResult(RESULT_OK);
                        // This test is the exact negation of getProfileInfo's dialog condition.
                        // For example, with cepTelDogrulandi true, getProfileInfo takes its
                        // no-dialog branch, so the dialog is closed here. Otherwise the reload
                        // closes it.
                        if (AuthUtils.userModel.cepTelDogrulandi || AuthUtils.getUserModel().telefon == null) {
                            dlg.dismiss();
                        }
                    } else {
                        // An unsuccessful response still closes the dialog. showSnackbar and
                        // mernisUpdatePending stay set, so the next successful profile load shows
                        // the updated-profile dialog.
                        dlg.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
                    ApiResponseHandler.with(ProfileActivity.this).parseThrowable(txtAvatar, t);
                    dlg.dismiss();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only logged.
            DebugUtils.LogException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 61991 with RESULT_OK can trigger a reload, and only while
        // needsProfileRefresh is set. Request code 1, used by this activity's own launches, is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 61991) {
            if (needsProfileRefresh) {
                getProfileInfo(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once set here, needsProfileRefresh stays true until a navigation handler clears it, so
        // every resume reloads the profile, including the first one right after onCreate.
        if (AuthUtils.userModel.profilDogrulamaDurumu) {
            needsProfileRefresh = true;
        }
        if (needsProfileRefresh) {
            getProfileInfo(null);
        }
    }

    /**
     * Copies only the first entry of the returned list into the shared model. An empty list, or a
     * null first entry, leaves the model's e-mail fields unchanged.
     */
    public void loadEpostaList() {

        AuthCalls.getEmailList(this, new Callback<BaseAPIResponse<EpostaListModel>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<EpostaListModel>> call, Response<BaseAPIResponse<EpostaListModel>> response) {
                if (ApiResponseHandler.with(host).isSuccessful(response)) {
                    if (response.body().responseResult.result.epostaListe.size() > 0) {
                        if (response.body().responseResult.result.epostaListe.get(0) != null) {
                            AuthUtils.getUserModel().email = response.body().responseResult.result.epostaListe.get(0).eposta;
                            AuthUtils.getUserModel().ePostaTipi = response.body().responseResult.result.epostaListe.get(0).tipAciklama;
                            AuthUtils.getUserModel().ePostaDurum = response.body().responseResult.result.epostaListe.get(0).durum;

                            // The e-mail counts as verified only when durum is exactly "1". For
                            // example, "0" sets ePostaDogrulandi to false. durum must be non-null
                            // because equals is called on it.
                            if (AuthUtils.getUserModel().ePostaDurum.equals("1")) {
                                AuthUtils.getUserModel().ePostaDogrulandi = true;
                            } else {
                                AuthUtils.getUserModel().ePostaDogrulandi = false;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<EpostaListModel>> call, Throwable t) {
                // A failed request leaves the model's e-mail fields as they were and only reports
                // the error, passing the toolbar to the handler.
                ApiResponseHandler.with(host).parseThrowable(toolbar, t);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Consuming Back keeps the user from leaving without going through the toolbar
        // navigation logic. Other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
