/*
 * Shows the people returned by the ProfileCalls enabizYetkiSorgulama query for the logged-in user.
 * onCreateView binds the views, init prepares the empty-state image, adapter and swipe listener,
 * and load then sends the request whose callback fills the adapter or shows the empty container.
 * Both callbacks return early once the view is gone, because onDestroyView unbinds and the bound
 * view fields are null after that.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import tr.com.pelrino.fta.mhrs.data.model.YetkiKisiModel;
import tr.com.pelrino.fta.mhrs.data.model.YetkilendirilmisKisiModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.EnabizYetkiAdapter;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class EnabizYetkiFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.txtInfoTitle)
    TextView txtInfoTitle;
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;
    @BindView(R.id.imageBulunamamaktadir)
    ImageView imageBulunamamaktadir;

    private BaseActivity host;
    private Unbinder unbinder;
    private EnabizYetkiAdapter adapter;
    /**
     * Request handle that onDestroyView cancels when it is non-null.
     */
    private Call<BaseAPIResponse<List<YetkilendirilmisKisiModel>>> call;

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_basic_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // host must be set before init and load, which both use it as their Context; the cast
        // assumes the fragment sits in a BaseActivity.
        host = (BaseActivity) getActivity();
        init();
        load();

        return rootView;
    }

    private void init() {
        // The saved language code is compared ignoring case, so "tr" or "TR" picks the Turkish
        // image and any other code picks the _en one.
        if (PrefsUtils.getInstance(host).getLangCode().equalsIgnoreCase("tr")) {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir));
        } else {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir_en));
        }

        adapter = new EnabizYetkiAdapter(host);

        recyclerView.setLayoutManager(new LinearLayoutManager(host));
        recyclerView.setNestedScrollingEnabled(false);
        // Tells the RecyclerView that adapter changes don't alter its own size, so it can skip a
        // full relayout on each change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRefresh();
            }
        });
    }

    private void load() {

        ProfileCalls.enabizYetkiSorgulama(host, AuthUtils.getUserTcNo(host), AuthUtils.getUserModel().getToken(), new Callback<BaseAPIResponse<YetkilendirilmisKisiModel>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<YetkilendirilmisKisiModel>> call, Response<BaseAPIResponse<YetkilendirilmisKisiModel>> response) {
                // getView() is null after onDestroyView; touching the views then would hit the
                // fields unbind has set to null.
                if (getView() == null) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // On an unsuccessful response only the indicators above are cleared here and the
                // list stays as it was.
                if (ApiResponseHandler.with(host).isSuccessful(response)) {
                    if (response.body().responseResult.result.yetkilendirilmisKisiler.size() > 0) {
                        List<YetkiKisiModel> yetkilendirilmisKisiler = response.body().responseResult.result.yetkilendirilmisKisiler;
                        // The result carries one title for all people, so it is copied onto each
                        // item for the adapter; with three people the same title is set three
                        // times.
                        for (int i = 0; i < yetkilendirilmisKisiler.size(); i++) {
                            yetkilendirilmisKisiler.get(i).eNabizYetkilendirilmisBilgilendirmeTitle = response.body().responseResult.result.eNabizYetkilendirilmisBilgilendirmeTitle;
                        }
                        adapter.addItems(yetkilendirilmisKisiler);

                    } else {
                        // An empty list shows the no-authorized-person text in the empty container
                        // rather than an empty RecyclerView.
                        txtInfoTitle.setText(R.string.no_yetkilendirilmis_kisi);
                        AnimUtils.basicFadeIn(containerEmptyList);
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<YetkilendirilmisKisiModel>> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // parseThrowable gets recyclerView along with the throwable.
                ApiResponseHandler.with(host).parseThrowable(recyclerView, t);
            }
        });

    }

    /**
     * Stops the swipe indicator and hides the progress bar; no request is sent from here.
     */
    private void loadRefresh() {
        swipeRefresh.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title is restored when the user comes back from another
        // screen.
        host.getSupportActionBar().setTitle(R.string.title_yetkilendirilmis);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; it runs once for each onCreateView, since a second
        // unbind on the same binding throws.
        unbinder.unbind();

        // cancel the request if one is in progress
        if (call != null) {
            call.cancel();
        }
    }
}
