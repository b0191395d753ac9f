/*
 * Lists the user's HatirlatmaTalepleriDetayModel entries from ProfileCalls.hatirlatmaTalepleri, or
 * shows an empty-state container with a message. onCreate binds the views, disables
 * pull-to-refresh and stores the context. It then runs init, which picks the language-dependent
 * empty image and sets up the toolbar and adapter, and load, which fetches the data. hideProgress
 * runs on every outcome of the request. The toolbar's navigation button reads and writes flags on
 * the shared AuthUtils user model to choose the next screen, while the back key opens
 * ProfileActivity.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.ProfileCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.EpostaListeDetayModel;
import tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel;
import tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.HatirlatmaTalepleriAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class HatirlatmaTalepActivity extends BaseActivity implements OnItemClickListener<EpostaListeDetayModel>{
    /**
     * Marked Nullable, so the layout may leave this view out without binding failing; init still
     * uses it without a check.
     */
    @Nullable
        @BindView(R.id.toolbar)
        Toolbar toolbar;
        @BindView(R.id.swipeRefresh)
        SwipeRefreshLayout swipeRefresh;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.containerEmptyList)
        View containerEmptyList;
        /**
         * Nullable so the layout may omit it; hideProgress checks it for null before hiding it.
         */
        @Nullable
        @BindView(R.id.progressBar)
        View progressBar;
        @BindView(R.id.imageBulunamamaktadir)
        ImageView imageBulunamamaktadir;
        @BindView(R.id.txtInfoTitle)
        TextView txtInfoTitle;
        @BindView(R.id.txtPastInfo)
        TextView txtPastInfo;

    /**
     * Request code passed with every startActivityForResult call in this activity.
     */
    private static final int REQUEST_CODE_PROFILE = 7124;

    private Unbinder unbinder;
    private HatirlatmaTalepleriAdapter adapter;
    private BaseActivity host;
    private Call<BaseAPIResponse<List<HatirlatmaTalepleriModel>>> call;
    private Context context;
    /**
     * Holds the list from the last response that had items, as handed to the adapter.
     */
    List<HatirlatmaTalepleriDetayModel> hatirlamaTalepleri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_main_hatirlatma_list);
        ButterKnife.bind(this);

        // Disabled so the pull gesture cannot start a refresh; hideProgress still resets the
        // refreshing state.
        swipeRefresh.setEnabled(false);
        // Stored before init and load, which use it for preferences, drawables, intents and the
        // request.
        context=this;
        init();
        load();
    }

    private void init() {
        adapter = new HatirlatmaTalepleriAdapter(this);
        // A "tr" language code, in any case, selects the default empty-state drawable; every other
        // code gets the _en variant.
        if (PrefsUtils.getInstance(context).getLangCode().equalsIgnoreCase("tr")) {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.randevunuz_bulunmamaktadir));
        }else{
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.randevunuz_bulunmamaktadir_en));
        }

        CommonUtils.setupToolbar(this, toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.whiteColor));
        toolbar.setNavigationIcon(R.drawable.back);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
        setResult(RESULT_CANCELED);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onClick(View view) {
                // A non-null telefon forces aktifCepTelefonVarMi to true before it is read; this
                // handler never sets it back to false.
                if(AuthUtils.getUserModel().telefon!=null) AuthUtils.getUserModel().aktifCepTelefonVarMi=true;
                if(AuthUtils.getUserModel().aktifCepTelefonVarMi) {
                    // Unverified phone: infoListEkranDurumu becomes true when any of the three
                    // lists has entries. For example, lists of sizes 0, 2 and 0 give true. Then
                    // DogrulamaHatirlatmaActivity is started without a result request.
                    if (!AuthUtils.getUserModel().cepTelDogrulandi) {
                        // All three lists must be non-null here, since size() is called on each
                        // one directly through AuthUtils.userModel.
                        if (AuthUtils.userModel.cakismaModelList.size() > 0 || AuthUtils.userModel.lokasyonDegisikligiList.size() > 0 || AuthUtils.userModel.randevuDegisikligiList.size() > 0) {
                            AuthUtils.getUserModel().infoListEkranDurumu = true;
                        } else {
                            AuthUtils.getUserModel().infoListEkranDurumu = false;
                        }
                        Intent intent = new Intent(context, DogrulamaHatirlatmaActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Verified phone: the redirect flag is cleared and MainActivity is opened
                        // for a result. The branch with no active phone below does the same.
                        AuthUtils.getUserModel().talebUygunlukYonlendirme = false;
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_PROFILE);
                    }
                }else{
                    AuthUtils.getUserModel().talebUygunlukYonlendirme = false;
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_PROFILE);
                }
            }
        });
    }

    private void load() {
        ProfileCalls.hatirlatmaTalepleri(context, AuthUtils.getUserModel().getToken(),
               new Callback<BaseAPIResponse<HatirlatmaTalepleriModel>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<HatirlatmaTalepleriModel>> call,
                                   retrofit2.Response<BaseAPIResponse<HatirlatmaTalepleriModel>> response) {
                // Runs before any other handling, so the spinner stops on every response,
                // successful or not.
                hideProgress();

                if (ApiResponseHandler.with(context).isSuccessful(response)) {
                    // A null result shows the fixed no-entries string and fades in the empty
                    // container.
                    if(response.body().responseResult.result!=null){
                        // An empty list uses the first infoList entry as the title, so the server
                        // must send at least one info message in this case. INVISIBLE hides
                        // txtPastInfo but keeps its space.
                        if (response.body().responseResult.result.hatirlamaTalepleri.size()==0) {
                            txtInfoTitle.setText(response.body().infoList.get(0));
                            AnimUtils.basicFadeIn(containerEmptyList);
                            txtPastInfo.setVisibility(View.INVISIBLE);
                        } else {
                            txtPastInfo.setVisibility(View.VISIBLE);
                            txtPastInfo.setText(response.body().responseResult.result.bilgilendirmeMetni);
                            hatirlamaTalepleri = response.body().responseResult.result.hatirlamaTalepleri;
                            // Appends to the adapter; load runs once from onCreate, so items are
                            // not added twice.
                            adapter.addItems(hatirlamaTalepleri);
                        }
                    }else{
                        txtInfoTitle.setText(R.string.no_hatirlatma_talepleri);
                        AnimUtils.basicFadeIn(containerEmptyList);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<HatirlatmaTalepleriModel>> call, Throwable t) {
                hideProgress();
                // The recyclerView is passed as the view that parseThrowable uses for the error.
                ApiResponseHandler.with(context).parseThrowable(recyclerView, t);
            }
        });
    }

    private void hideProgress() {
        swipeRefresh.setRefreshing(false);
        // The null check is needed because the field may be left unbound when the layout lacks the
        // view.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume, after setupToolbar has installed the toolbar as the action bar.
        getSupportActionBar().setTitle(R.string.title_hatirlatma_talepleri);
    }

    @Override
    public void onClick(EpostaListeDetayModel epostaListeDetayModel) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the activity is not finished; ProfileActivity
        // opens on top for a result. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(context, ProfileActivity.class);
            startActivityForResult(intent, REQUEST_CODE_PROFILE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
