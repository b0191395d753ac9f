/*
 * Shows the user's e-mail addresses from the server in a list and returns the chosen one to the
 * caller. load() fetches the list, copies it into filterModels for a new adapter, and writes the
 * first entry into the shared user model from AuthUtils. When started with an action extra, init
 * first sets an address as primary or deletes it. Those calls reload the list once the user
 * confirms the result dialog. The result stays RESULT_CANCELED unless onClick picks a selectable
 * entry. The toolbar navigation and the back key both open ProfileActivity for a result instead of
 * leaving.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import tr.com.pelrino.fta.mhrs.data.call.AuthCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.EpostaListModel;
import tr.com.pelrino.fta.mhrs.data.model.EpostaListeDetayModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.EpostaListAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class EpostaListActivity extends BaseActivity implements OnItemClickListener<EpostaListeDetayModel> {

    /**
     * The address id comes from EXTRA_EPOSTAID. EXTRA_USOID is only checked for presence, so with
     * just that extra epostaId is null. EXTRA_ISLEM_ADI selects the action, either "birincil" or
     * "sil".
     */
    public static final String EXTRA_USOID = "extra_usoid";
    public static final String EXTRA_EPOSTAID = "extra_epostaid";
    public static final String EXTRA_ISLEM_ADI = "extra_islem_adi";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txtPastInfo)
    TextView txtPastInfo;
    @BindView(R.id.btnEpostaEkle)
    TextView btnEpostaEkle;
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;
    @BindView(R.id.txtInfoTitle)
    TextView txtInfoTitle;
    @BindView(R.id.imageBulunamamaktadir)
    ImageView imageBulunamamaktadir;

    private EpostaListAdapter adapter;
    /**
     * models holds the server's list as received, while filterModels is the list the adapter
     * shows; it is cleared and refilled on every successful load.
     */
    private List<EpostaListeDetayModel> models;
    private List<EpostaListeDetayModel> filterModels = new ArrayList<>();
    /**
     * The toolbar navigation and the back key share this request code when they open
     * ProfileActivity.
     */
    private static final int REQUEST_CODE_PROFILE = 7124;
    private String epostaId;
    private String islemAdi;

    /**
     * context is set to this in onCreate before init runs, because init and the navigation
     * listener read preferences and build intents through it.
     */
    private Context context;

    public static final String EXTRA_TOKEN = "extra_token";
    public static final String EXTRA_EMAIL = "extra_email";
    public static final String EXTRA_EMAIL_TIPI = "extra_email_tipi";
    public static final String EXTRA_BIRINCIL_EPOSTA = "extra_birincil_eposta";
    public static final String EXTRA_EPOSTA_DURUMU = "extra_eposta_durumu";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eposta_basic_list);
        // Views must be bound before init and load run, because both touch the bound fields right
        // away.
        ButterKnife.bind(this);
        // The pull-to-refresh gesture is turned off, so the list is refreshed only by load calls.
        swipeRefresh.setEnabled(false);

        context = this;
        init();
        load();

       // The navigation icon opens ProfileActivity instead of acting as up, matching the back key
       // in onKeyDown.
       toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ProfileActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PROFILE);
            }
        });
    }

    /**
     * Back opens ProfileActivity rather than finishing. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent(context, ProfileActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PROFILE);
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void init() {
        // Only a language code equal to "tr", in any case, gets the Turkish empty-list image;
        // every other code gets the English one.
        if (PrefsUtils.getInstance(context).getLangCode().equalsIgnoreCase("tr")) {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.randevunuz_bulunmamaktadir));
        } else {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.randevunuz_bulunmamaktadir_en));
        }
        CommonUtils.setupToolbar(this, toolbar);
        // Setting the cancel result up front means the caller sees RESULT_CANCELED if the user
        // leaves without picking a selectable address.
        setResult(RESULT_CANCELED);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The action runs in parallel with the load() started in onCreate. Any islemAdi other than
        // "birincil" or "sil" does nothing.
        if (getIntent().hasExtra(EXTRA_EPOSTAID) || getIntent().hasExtra(EXTRA_USOID)) {
            epostaId = getIntent().getStringExtra(EXTRA_EPOSTAID);
            if (getIntent().hasExtra(EXTRA_ISLEM_ADI)) {
                islemAdi = getIntent().getStringExtra(EXTRA_ISLEM_ADI);
                if (islemAdi.equals("birincil")) {
                    setPrimaryEmail(EpostaListActivity.this, epostaId);
                } else if (islemAdi.equals("sil")) {
                    deleteEmail(EpostaListActivity.this, epostaId);
                }
            }
        }
    }

    /**
     * Request code for the add-address screen opened from btnEpostaEkle.
     */
    private static final int REQUEST_CODE_EMAIL_ADD = 51221;

    /**
     * Fetches the address list and fills the screen. A success that carries info messages shows
     * only the first one, in a dialog that cannot be cancelled and whose OK closes the activity.
     * Otherwise it sets the title text, shows or hides the add button, and then either fills the
     * list or shows the empty state.
     */
    private void load() {

        AuthCalls.getEmailList(this, new Callback<BaseAPIResponse<EpostaListModel>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<EpostaListModel>> call, Response<BaseAPIResponse<EpostaListModel>> response) {
                if (ApiResponseHandler.with(EpostaListActivity.this).isSuccessful(response)) {
                    if (response.body().infoList.size() > 0) {
                        new MaterialDialog.Builder(EpostaListActivity.this)
                                .title(R.string.dialog_title_info)
                                .content(response.body().infoList.get(0))
                                .cancelable(false)
                                .positiveText(R.string.okay)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {

                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        closeActivity();
                                    }
                                })
                                .build().show();
                    } else {
                        if (response.body().responseResult.result.epostaBilgilendirmeTitle != null)
                            txtPastInfo.setText(response.body().responseResult.result.epostaBilgilendirmeTitle);
                        // Only the exact string "false" hides the add button. INVISIBLE keeps its
                        // layout space, and any other value, including "true", shows it.
                        if (response.body().responseResult.result.epostaEkleyeBilirMi.equals("false")) {
                            btnEpostaEkle.setVisibility(View.INVISIBLE);
                        } else {
                            btnEpostaEkle.setVisibility(View.VISIBLE);
                        }
                        // The first entry is treated as the user's current address. For example,
                        // durum "1" sets ePostaDogrulandi to true, while "0" or any other value
                        // sets it to false.
                        if (response.body().responseResult.result.epostaListe.size() > 0) {
                            if (response.body().responseResult.result.epostaListe.get(0) != null) {
                                AuthUtils.getUserModel().email = response.body().responseResult.result.epostaListe.get(0).eposta;
                                AuthUtils.getUserModel().ePostaDurum = response.body().responseResult.result.epostaListe.get(0).durum;
                                AuthUtils.getUserModel().ePostaTipi = response.body().responseResult.result.epostaListe.get(0).tipAciklama;
                                if (AuthUtils.getUserModel().ePostaDurum.equals("1")) {
                                    AuthUtils.getUserModel().ePostaDogrulandi = true;
                                } else {
                                    AuthUtils.getUserModel().ePostaDogrulandi = false;
                                }
                            }
                            // A new adapter is built on each load rather than the old one being
                            // notified, and the screen is passed as the click listener so taps
                            // reach onClick.
                            EpostaListActivity.this.models = response.body().responseResult.result.epostaListe;
                            filterModels.clear();
                            filterModels.addAll(models);
                            adapter = new EpostaListAdapter(EpostaListActivity.this, filterModels, EpostaListActivity.this);
                            recyclerView.setAdapter(adapter);
                        } else {
                            // With an empty list the text and empty-state container are faded in,
                            // and no adapter is set.
                            txtInfoTitle.setText(R.string.eposta_list_empty);
                            AnimUtils.basicFadeIn(containerEmptyList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<EpostaListModel>> call, Throwable t) {
                // Network or parse failures are reported through ApiResponseHandler, with the
                // toolbar as the anchor view.
                ApiResponseHandler.with(EpostaListActivity.this).parseThrowable(toolbar, t);
            }
        });
    }

    /**
     * Entries whose tip is "4" or "5" ignore taps. Any other tip, for example "2", is wrapped with
     * Parcels under Intent.EXTRA_EMAIL and returned with RESULT_OK, which finishes the screen.
     */
    @Override
    public void onClick(EpostaListeDetayModel model) {


        boolean data = !model.tip.equals("4");
        boolean data1 = !model.tip.equals("5");

        boolean isSelectable = data && data1;

        if (isSelectable) {
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_EMAIL, Parcels.wrap(model));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Opens the add-address screen, expecting a result under REQUEST_CODE_EMAIL_ADD.
     */
    @SuppressLint("RestrictedApi")
    @OnClick(R.id.btnEpostaEkle)
    void btnEpostaEkle() {
        Intent intent = new Intent(this, EmailDetailAddActivity.class);
        startActivityForResult(intent, REQUEST_CODE_EMAIL_ADD);
    }

    /**
     * The title is set on every resume, after the toolbar was installed in init; it relies on
     * getSupportActionBar returning a bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.title_eposta_list);
    }

    /**
     * Marks the given address as primary on the server. Only a success with at least one info
     * message shows a cancelable dialog, and only its OK button triggers load(). A silent success,
     * or a dismissed dialog, leaves the list as it was.
     */
    protected void setPrimaryEmail(final Activity activity, String epostaId) {
        AuthCalls.setEpostaBirincilYap(activity, epostaId, new Callback<BaseAPIResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                if (ApiResponseHandler.with(activity).isSuccessful(response)) {
                    if (response.body().infoList.size() > 0) {
                        new MaterialDialog.Builder(activity)
                                .title(R.string.dialog_title_info)
                                .content(response.body().infoList.get(0))
                                .cancelable(true)
                                .positiveText(R.string.okay)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        load();
                                    }
                                })
                                .build().show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {
            }
        });
    }

    /**
     * Deletes the given address on the server, following the same pattern as setPrimaryEmail: the
     * list is reloaded only when the OK of the info dialog is pressed.
     */
    protected void deleteEmail(final Activity activity, String epostaId) {
        AuthCalls.getEpostaSil(activity, epostaId, new Callback<BaseAPIResponse<Boolean>>() {

            @Override
            public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {
                if (ApiResponseHandler.with(activity).isSuccessful(response)) {
                    if (response.body().infoList.size() > 0) {
                        new MaterialDialog.Builder(activity)
                                .title(R.string.dialog_title_info)
                                .content(response.body().infoList.get(0))
                                .cancelable(true)
                                .positiveText(R.string.okay)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        load();
                                    }
                                })
                                .build().show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the list only to refresh the shared user model's email, durum and verified flag from
     * the first entry. It does not touch the screen's views or ePostaTipi, and its failures are
     * reported against this screen's toolbar.
     */
    public void loadEpostaList(final Activity activity) {
        AuthCalls.getEmailList(activity, new Callback<BaseAPIResponse<EpostaListModel>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<EpostaListModel>> call, Response<BaseAPIResponse<EpostaListModel>> response) {
                if (ApiResponseHandler.with(activity).isSuccessful(response)) {
                    if (response.body().responseResult.result.epostaListe.size() > 0) {
                        if (response.body().responseResult.result.epostaListe.get(0) != null) {
                            AuthUtils.getUserModel().email = response.body().responseResult.result.epostaListe.get(0).eposta;
                            AuthUtils.getUserModel().ePostaDurum = response.body().responseResult.result.epostaListe.get(0).durum;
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
                ApiResponseHandler.with(activity).parseThrowable(toolbar, t);
            }
        });
    }
}
