/*
 * Shows the signed-in user's phone and e-mail with an approved or not-approved label for each,
 * reading every value from the shared static AuthUtils.userModel. onCreate picks a toolbar setup
 * from zorunlulukIletisimDurumu and points the back arrow either at btnDahaSonraHatirlat or at a
 * dialog offering btnSimdiDogrula or logout. It then fills the phone and e-mail rows, hides rows
 * whose value is missing, and decides whether btnDahaSonraHatirlat shows. init fetches explanatory
 * texts asynchronously and fills the detail views when they arrive. The hardware back key is
 * swallowed, so leaving goes through btnSimdiDogrula (ProfileActivity), btnDahaSonraHatirlat
 * (InfoListActivity or MainActivity) or logout.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.ZorunluIletisimPolitikasiResponse;
import tr.com.pelrino.fta.mhrs.ui.fragment.ProfileIdFragment;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class DogrulamaHatirlatmaActivity extends BaseActivity {
    @BindView(R.id.txtCepTelefonu)
    TextView txtCepTelefonu;
    @BindView(R.id.txtCepTelefonuDogrulamaLayout)
    LinearLayout txtCepTelefonuDogrulamaLayout;
    @BindView(R.id.txtCepTelefonuAciklama)
    TextView txtCepTelefonuAciklama;
    @BindView(R.id.txtCepTelefonuDogrulanmaDurumu1)
    TextView txtCepTelefonuDogrulanmaDurumu1;
    @BindView(R.id.txtCepTelefonuDogrulanmaDurumu)
    TextView txtCepTelefonuDogrulanmaDurumu;
    @BindView(R.id.txtCepTelefonuLayout)
    LinearLayout txtCepTelefonuLayout;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.txtEmailDogrulamaLayout)
    LinearLayout txtEmailDogrulamaLayout;
    @BindView(R.id.txtEmailAciklama)
    TextView txtEmailAciklama;
    @BindView(R.id.txtEmailDogrulanmaDurumu1)
    TextView txtEmailDogrulanmaDurumu1;
    @BindView(R.id.txtEmailDogrulanmaDurumu)
    TextView txtEmailDogrulanmaDurumu;
    @BindView(R.id.txtEmailLayout)
    LinearLayout txtEmailLayout;
    @BindView(R.id.btnSimdiDogrula)
    Button btnSimdiDogrula;
    @BindView(R.id.btnDahaSonraHatirlat)
    Button btnDahaSonraHatirlat;
    @BindView(R.id.txtDogrulamaHatrilatmaDetailTitle)
    TextView txtDogrulamaHatrilatmaDetailTitle;
    @BindView(R.id.txtDogrulamaHatrilatmaDetail0)
    TextView txtDogrulamaHatrilatmaDetail0;
    @BindView(R.id.txtDogrulamaHatrilatmaDetail1)
    TextView txtDogrulamaHatrilatmaDetail1;
    @BindView(R.id.txtDogrulamaHatrilatmaDetail2)
    TextView txtDogrulamaHatrilatmaDetail2;
    @BindView(R.id.txtDogrulamaHatrilatmaDetail3)
    TextView txtDogrulamaHatrilatmaDetail3;
    @BindView(R.id.txtDogrulamaHatrilatmaDetail4)
    TextView txtDogrulamaHatrilatmaDetail4;
    @BindView(R.id.txtDogrulamaHatrilatmaDetail5)
    TextView txtDogrulamaHatrilatmaDetail5;
    private boolean showSnackbar = false;
    boolean pendingDialog = false;
    private ProfileIdFragment profileIdFragment;
    /**
     * Sent with the ProfileActivity launch so its reply can be told apart from the request code 1
     * used for MainActivity.
     */
    private final static int REQUEST_CODE_PROFILE = 7124;
    @BindView(R.id.toolbar3)
    Toolbar toolbar3;
    /**
     * Set to this activity in onCreate; the anonymous listeners and the API callback use it
     * because inside them this refers to the listener.
     */
    private Context context;
    /**
     * Assigned only in init(). The logout callbacks read it, which works because init() runs in
     * onCreate before any dialog can be opened.
     */
    private PrefsUtils prefsUtils;
    /**
     * Set only when toolbarMode is true. It is looked up by the same id as toolbar3, so both
     * fields then point at one view; otherwise it stays null.
     */
    private Toolbar toolbar;
    /**
     * True when zorunlulukIletisimDurumu is anything but "0"; it selects the toolbar setup and
     * which back-arrow handler applies.
     */
    boolean toolbarMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dogrulama_hatirlatma);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // every @BindView field is null before this call.
        ButterKnife.bind(this);
        context = this;
        // Callers that started this activity for a result receive RESULT_CANCELED; no code in this
        // class sets another result.
        setResult(Activity.RESULT_CANCELED);
        // The constant is compared first, so a null zorunlulukIletisimDurumu also lands in this
        // branch instead of throwing.
        if (!"0".equals(AuthUtils.userModel.zorunlulukIletisimDurumu)) {
            toolbarMode = true;
            toolbar = (Toolbar) findViewById(R.id.toolbar3);
            toolbar.setTitle(R.string.hint_dogrulama_hatirlatma);
            toolbar.setTitleTextColor(getResources().getColor(R.color.whiteColor));
            toolbar.setNavigationIcon(R.drawable.back);
            setSupportActionBar(toolbar);
        } else {
            toolbarMode = false;
            // getSupportActionBar is read right after this call, so the title line depends on
            // setupToolbar having installed toolbar3 as the action bar.
            CommonUtils.setupToolbar(this, toolbar3);
            getSupportActionBar().setTitle(R.string.hint_dogrulama_hatirlatma);
        }

        // Phone not approved: outside toolbarMode, or with no phone on file, the arrow runs
        // btnDahaSonraHatirlat; in toolbarMode with a phone on file it opens the dialog below.
        // Phone approved: the arrow runs btnDahaSonraHatirlat.
        if (!AuthUtils.userModel.cepTelDogrulandi) {
            if (!toolbarMode) {
                toolbar3.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnDahaSonraHatirlat();
                    }
                });
            } else {
                // toolbar and toolbar3 refer to the same view here, so whichever listener is set
                // last on it is the one that runs.
                if (AuthUtils.getUserModel().telefon == null || AuthUtils.getUserModel().telefon.equals("")) {
                    toolbar3.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnDahaSonraHatirlat();
                        }
                    });
                } else {
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is cancelable, so dismissing it without a choice leaves
                            // the user on this screen.
                            new MaterialDialog.Builder(context)
                                    .title(R.string.dialog_title_warning)
                                    .content(R.string.dialog_content_iletisim_dogrulama)
                                    .positiveText(R.string.simdi_dogrula)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            btnSimdiDogrula();
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            Intent i = new Intent(context, AuthenticationActivity.class);
                                            // NEW_TASK together with CLEAR_TASK starts
                                            // AuthenticationActivity as the root of a fresh task,
                                            // finishing this screen and everything beneath it.
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            // Nulling the shared model ends the signed-in state
                                            // for all code that reads AuthUtils.userModel.
                                            AuthUtils.userModel = null;
                                            startActivity(i);
                                            // Stores false under is_user_wants_to_remembered;
                                            // prefsUtils is non-null here because init() ran
                                            // earlier in onCreate.
                                            prefsUtils.put("is_user_wants_to_remembered", false);
                                        }
                                    })
                                    .negativeText(R.string.action_logout)
                                    .cancelable(true)
                                    .show();
                        }
                    });
                }
            }
        } else if (AuthUtils.userModel.cepTelDogrulandi) {
            if (AuthUtils.userModel.cepTelDogrulandi) {
                toolbar3.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        btnDahaSonraHatirlat();
                    }
                });
            } else {
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MaterialDialog.Builder(context)
                                .title(R.string.dialog_title_warning)
                                .content(R.string.dialog_content_iletisim_dogrulama)
                                .positiveText(R.string.simdi_dogrula)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        btnSimdiDogrula();
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent i = new Intent(context, AuthenticationActivity.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        AuthUtils.userModel = null;
                                        startActivity(i);
                                        prefsUtils.put("is_user_wants_to_remembered", false);
                                    }
                                })
                                .negativeText(R.string.action_logout)
                                .cancelable(true)
                                .show();
                    }
                });
            }
        } else {
            // Same dialog as above: the positive button runs btnSimdiDogrula, and the negative one
            // clears the user model, restarts at AuthenticationActivity and resets the stored
            // preference.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(context)
                            .title(R.string.dialog_title_warning)
                            .content(R.string.dialog_content_iletisim_dogrulama)
                            .positiveText(R.string.simdi_dogrula)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    btnSimdiDogrula();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent i = new Intent(context, AuthenticationActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    AuthUtils.userModel = null;
                                    startActivity(i);
                                    prefsUtils.put("is_user_wants_to_remembered", false);
                                }
                            })
                            .negativeText(R.string.action_logout)
                            .cancelable(true)
                            .show();
                }
            });
        }
        // Starts the asynchronous text fetch and sets prefsUtils. The detail views fill in later
        // on the main thread, so the fields set below do not wait for the response.
        init();
        // A null telefon or email shows empty text; the rows for missing values are hidden further
        // down.
        txtCepTelefonu.setText(AuthUtils.userModel.telefon);
        txtEmail.setText(AuthUtils.userModel.email);
        // First visibility pass for btnDahaSonraHatirlat. The block after the labels sets
        // visibility again in every branch, so that block decides the final state.
        if ((AuthUtils.userModel.telefon == "" || AuthUtils.userModel.telefon == null) && AuthUtils.userModel.ePostaDogrulandi == false) {
            btnDahaSonraHatirlat.setVisibility(View.VISIBLE);
        } else if (AuthUtils.userModel.cepTelDogrulandi == true && AuthUtils.userModel.ePostaDogrulandi == false) {
            btnDahaSonraHatirlat.setVisibility(View.VISIBLE);
        } else {
            btnDahaSonraHatirlat.setVisibility(View.INVISIBLE);
        }
        // Approved text in green when the flag is true, not-approved text in red otherwise; the
        // e-mail label below follows the same rule with ePostaDogrulandi.
        if (AuthUtils.userModel.cepTelDogrulandi == true) {
            txtCepTelefonuDogrulanmaDurumu.setText(R.string.approved);
            txtCepTelefonuDogrulanmaDurumu.setTextColor(Color.parseColor("#008000"));
        } else {
            txtCepTelefonuDogrulanmaDurumu.setText(R.string.not_approved);
            txtCepTelefonuDogrulanmaDurumu.setTextColor(Color.parseColor("#FF0000"));
        }
        if (AuthUtils.userModel.ePostaDogrulandi == true) {
            txtEmailDogrulanmaDurumu.setText(R.string.approved);
            txtEmailDogrulanmaDurumu.setTextColor(Color.parseColor("#008000"));
        } else {
            txtEmailDogrulanmaDurumu.setText(R.string.not_approved);
            txtEmailDogrulanmaDurumu.setTextColor(Color.parseColor("#FF0000"));
        }
        // INVISIBLE hides the layouts but keeps their space, and the zero heights shrink the text
        // views inside them, so a missing phone leaves only a collapsed row.
        if (AuthUtils.userModel.telefon == null || AuthUtils.userModel.telefon.equals("")) {
            txtCepTelefonu.setHeight(0);
            txtCepTelefonuAciklama.setHeight(0);
            txtCepTelefonuDogrulanmaDurumu.setHeight(0);
            txtCepTelefonuDogrulanmaDurumu1.setHeight(0);
            txtCepTelefonuDogrulamaLayout.setVisibility(View.INVISIBLE);
            txtCepTelefonuLayout.setVisibility(View.INVISIBLE);
        }
        if (AuthUtils.userModel.email == null || AuthUtils.userModel.email.equals("")) {
            txtEmail.setHeight(0);
            txtEmailAciklama.setHeight(0);
            txtEmailDogrulanmaDurumu.setHeight(0);
            txtEmailDogrulanmaDurumu1.setHeight(0);
            txtEmailDogrulamaLayout.setVisibility(View.INVISIBLE);
            txtEmailLayout.setVisibility(View.INVISIBLE);
        }
        // Final visibility for btnDahaSonraHatirlat. Status "0" shows it whatever the flags are.
        // Otherwise, no phone with e-mail not approved shows it, and a phone on file that is
        // approved shows it. A phone on file that is not approved hides it, so the user must use
        // btnSimdiDogrula, the dialog or logout.
        if (AuthUtils.userModel.zorunlulukIletisimDurumu.equals("0")) {
            btnDahaSonraHatirlat.setVisibility(View.VISIBLE);
        } else if ((AuthUtils.userModel.telefon == null || AuthUtils.userModel.telefon.equals("")) && AuthUtils.userModel.ePostaDogrulandi == false) {
            btnDahaSonraHatirlat.setVisibility(View.VISIBLE);
        } else if (AuthUtils.userModel.telefon != null && AuthUtils.userModel.cepTelDogrulandi == true) {
            btnDahaSonraHatirlat.setVisibility(View.VISIBLE);
        } else {
            btnDahaSonraHatirlat.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs context set first, since both the call and ApiResponseHandler take it; onCreate
     * assigns context before calling this.
     */
    private void init() {
        prefsUtils = PrefsUtils.getInstance(this);
        AuthCalls.zorunluIletisimPolitikasiGetir(context, new Callback<BaseAPIResponse<ZorunluIletisimPolitikasiResponse>>() {
            @Override
            public void onResponse(@NonNull Call<BaseAPIResponse<ZorunluIletisimPolitikasiResponse>> call, @NonNull Response<BaseAPIResponse<ZorunluIletisimPolitikasiResponse>> response) {
                // Only a response that passes isSuccessfulLite updates the views. On any other
                // outcome, and in onFailure, the detail views keep their layout text.
                if (ApiResponseHandler.with(context).isSuccessfulLite(response)) {

                    // dogrulamaHatirlatmaArray needs at least six strings, and the catch stops at
                    // the first failing step. With four strings, the title and details 0 to 3 are
                    // set and details 4 and 5 keep their old text. A null body or result throws
                    // right after the title is set.
                    try {
                        txtDogrulamaHatrilatmaDetailTitle.setText(R.string.dogrulama_hatrilatma_title);
                        txtDogrulamaHatrilatmaDetail0.setText(createIndentedText(response.body().responseResult.result.dogrulamaHatirlatmaArray.get(0), 10, 10));
                        txtDogrulamaHatrilatmaDetail1.setText(createIndentedText(response.body().responseResult.result.dogrulamaHatirlatmaArray.get(1), 10, 10));
                        // Items 2, 3 and 4 get a "* " prefix so they read as bullet lines;
                        // TextUtils.concat keeps the indent span on the appended part.
                        txtDogrulamaHatrilatmaDetail2.setText(TextUtils.concat("* ", createIndentedText(response.body().responseResult.result.dogrulamaHatirlatmaArray.get(2), 10, 10)));
                        txtDogrulamaHatrilatmaDetail3.setText(TextUtils.concat("* ", createIndentedText(response.body().responseResult.result.dogrulamaHatirlatmaArray.get(3), 10, 10)));
                        txtDogrulamaHatrilatmaDetail4.setText(TextUtils.concat("* ", createIndentedText(response.body().responseResult.result.dogrulamaHatirlatmaArray.get(4), 10, 10)));
                        txtDogrulamaHatrilatmaDetail5.setText(createIndentedText(response.body().responseResult.result.dogrulamaHatirlatmaArray.get(5), 10, 10));
                    } catch (Exception e) {

                    }

                }
            }

            // Covers the whole text with one LeadingMarginSpan, indenting the first line by
            // marginFirstLine pixels and each wrapped line by marginNextLines; with 10 and 10,
            // every line starts 10 px in.
            private SpannableString createIndentedText(String text, int marginFirstLine, int marginNextLines) {
                SpannableString result = new SpannableString(text);
                result.setSpan(new LeadingMarginSpan.Standard(marginFirstLine, marginNextLines), 0, text.length(), 0);
                return result;
            }

            @Override
            public void onFailure(@NonNull Call<BaseAPIResponse<ZorunluIletisimPolitikasiResponse>> call, @NonNull Throwable t) {
            }

        });
    }

    @SuppressLint("RestrictedApi")
    @OnClick(R.id.btnSimdiDogrula)
    void btnSimdiDogrula() {
        Intent i;
        i = new Intent(this, ProfileActivity.class);
        startActivityForResult(i, REQUEST_CODE_PROFILE);
    }

    @OnClick(R.id.btnDahaSonraHatirlat)
    void btnDahaSonraHatirlat() {
        Intent mIntent;
        if (AuthUtils.userModel.cakismaModelList.size() > 0 || AuthUtils.userModel.lokasyonDegisikligiList.size() > 0 || AuthUtils.userModel.randevuDegisikligiList.size() > 0) {
            AuthUtils.getUserModel().infoListEkranDurumu = true;
            InfoListActivity.startInstance(this, AuthUtils.userModel.cakismaModelList, AuthUtils.userModel.lokasyonDegisikligiList, AuthUtils.userModel.randevuDegisikligiList, null);
        } else if (!AuthUtils.getUserModel().talebeUygunRandevuBulunduMsg.equals("")) {
            AuthUtils.getUserModel().talebUygunlukYonlendirme = false;
            mIntent = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, so this screen
            // is finished along with the rest of the stack.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(mIntent, 1);
        } else {
            mIntent = new Intent(this, MainActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(mIntent, 1);
        }
    }
    /**
     * BACK is reported as handled; other keys get the default handling. Leaving is only
     * possible through the buttons or the toolbar arrow.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
