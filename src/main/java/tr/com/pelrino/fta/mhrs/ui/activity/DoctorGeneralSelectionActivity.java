/*
 * Lets the user pick one doctor from a list fetched for the city, hospital, neighborhood hospital
 * and clinic codes passed in, and returns the choice to the caller as an activity result.
 * startInstance packs the codes into the intent, init reads them back, and load then fetches the
 * list. The adapter always shows filterModels, while models keeps the full fetched list. Search
 * only rebuilds filterModels from models in place and then notifies the adapter. Typing is
 * debounced by searchTimer, while a submit or an empty query acts at once.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.GeneralDoctorModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.GeneralDoctorAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;

public class DoctorGeneralSelectionActivity extends BaseActivity implements OnItemClickListener<GeneralDoctorModel> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;

    private SearchView searchView;

    /**
     * Result key under which onClick stores the Parcels-wrapped chosen model.
     */
    public static final String EXTRA_GENERALDOCTOR = "1317";
    private String cityCode;
    private String hospitalCode;
    private String neighborhoodHospitalCode;
    private String clinicCode;
    private GeneralDoctorAdapter adapter;
    /**
     * The full server list with the placeholder entry at index 0; it stays null until a successful
     * load that carries no info messages.
     */
    private List<GeneralDoctorModel> models;
    /**
     * The list the adapter was given, so it is changed in place and never reassigned, or the
     * adapter would keep showing the old list.
     */
    private List<GeneralDoctorModel> filterModels = new ArrayList<>();

    /**
     * The request code comes from the caller and comes back with the result; the codes are put
     * into the intent as given, null included.
     */
    public static void startInstance(Activity context, int cmdRefreshGeneralDoctors, String cityCode, String hospitalCode, String clinicCode, String neighborhoodHospitalCode) {
        Intent intent = new Intent(context, DoctorGeneralSelectionActivity.class);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("hospitalCode", hospitalCode);
        intent.putExtra("neighborhoodHospitalCode", neighborhoodHospitalCode);
        intent.putExtra("clinicCode", clinicCode);
        context.startActivityForResult(intent, cmdRefreshGeneralDoctors);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_list);
        ButterKnife.bind(this);

        init();
        load();
    }

    private void init() {
        CommonUtils.setupToolbar(this, toolbar);
        // Until onClick sets RESULT_OK, the caller receives RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);

        cityCode = getIntent().getStringExtra("cityCode");
        hospitalCode = getIntent().getStringExtra("hospitalCode");
        clinicCode = getIntent().getStringExtra("clinicCode");
        neighborhoodHospitalCode = getIntent().getStringExtra("neighborhoodHospitalCode");

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void load() {
        AppointmentCalls.getGeneralDoctor(this, cityCode, hospitalCode, clinicCode, neighborhoodHospitalCode, new Callback<BaseAPIResponse<List<GeneralDoctorModel>>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<List<GeneralDoctorModel>>> call, Response<BaseAPIResponse<List<GeneralDoctorModel>>> response) {
                if (ApiResponseHandler.with(DoctorGeneralSelectionActivity.this).isSuccessful(response)) {

                    // Any info message from the server takes priority over the results. Only the
                    // first message is shown, in a dialog that cannot be dismissed, and OK closes
                    // the screen without the list ever being loaded.
                    if(response.body().infoList.size() > 0){
                        new MaterialDialog.Builder(DoctorGeneralSelectionActivity.this)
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
                    }else {
                        models = response.body().responseResult.result;
                        // A placeholder built from the semt_polikliniği_farketmez string and -1 is
                        // put first, so it is offered as a choice and also takes part in search.
                        models.add(0, new GeneralDoctorModel(getString(R.string.semt_polikliniği_farketmez), -1));
                        // adapter is created in the same branch that assigns models, so adapter is
                        // never null when models is non-null, which searchFor and clearSearch rely
                        // on.
                        filterModels.addAll(models);
                        adapter = new GeneralDoctorAdapter(DoctorGeneralSelectionActivity.this, filterModels, DoctorGeneralSelectionActivity.this);
                        recyclerView.setAdapter(adapter);
                    }

                }
                // The spinner is hidden for every response, successful or not, and also in
                // onFailure.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<GeneralDoctorModel>>> call, Throwable t) {
                ApiResponseHandler.with(DoctorGeneralSelectionActivity.this).parseThrowable(toolbar, t);
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(GeneralDoctorModel model) {
        Intent data = new Intent();
        // The model is wrapped with Parcels, so the caller reads it back with Parcels.unwrap under
        // EXTRA_GENERALDOCTOR.
        data.putExtra(EXTRA_GENERALDOCTOR, Parcels.wrap(model));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // searchView is assigned only here, and searchTimer reads it in onFinish. The timer is
        // started only from the listener attached on the next line, so it cannot fire before this.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(queryTextListener);

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search view restores the full list; returning false lets the view
                // clear and collapse as it normally would.
                clearSearch();
                return false;
            }
        });

        return true;
    }

    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // A submit filters at once without waiting for the timer, and an empty submit restores
            // the full list.
            if (TextUtils.isEmpty(query))
                clearSearch();
            else
                searchFor(query);

            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Empty text restores the full list at once; the timer still restarts below, but its
            // onFinish ignores empty text.
            if (TextUtils.isEmpty(newText))
                clearSearch();

            // Restart the debounce timer on every keystroke
            searchTimer.cancel();
            searchTimer.start();
            return true;
        }
    };

    /**
     * Serves only as a 300 ms debounce: each keystroke cancels and restarts it, so onFinish runs
     * once typing has paused for 300 ms, and onTick does nothing.
     */
    private CountDownTimer searchTimer = new CountDownTimer(300, 300) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            String query = searchView.getQuery().toString();
            // Queries of two characters or fewer are not searched after typing. For example, "ay"
            // leaves the list as it was, while "ayş" filters it; a submit has no such limit.
            if (!TextUtils.isEmpty(query) && query.length() > 2)
                searchFor(query);
        }
    };

    private void searchFor(String query) {
        // Before the list has loaded, models is null and the search does nothing.
        if (models != null && models.size() > 0) {
            filterModels.clear();
            for (GeneralDoctorModel model : models) {
                // Matches against "ad soyad" after normalizing both sides, so "sahin" finds
                // "Şahin" and a query that spans first and last name also matches.
                String text = getClearedText(model.ad + " " + model.soyad);
                if (text.contains(getClearedText(query)))
                    filterModels.add(model);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Restores every fetched entry, placeholder included; does nothing before the list has loaded.
     */
    private void clearSearch() {
        if (models != null) {
            filterModels.clear();
            filterModels.addAll(models);
            adapter.notifyDataSetChanged();
        }
    }

    // Lowercases with Turkish locale and maps Turkish letters to their ASCII counterparts
    private String getClearedText(String text) {
        return text.trim().toLowerCase(new Locale("tr", "TR"))
                .replace("ı", "i")
                .replace("ş", "s")
                .replace("ğ", "g")
                .replace("ü", "u")
                .replace("ö", "o")
                .replace("ç", "c");
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().setTitle(R.string.title_doctor_list);
    }
}
