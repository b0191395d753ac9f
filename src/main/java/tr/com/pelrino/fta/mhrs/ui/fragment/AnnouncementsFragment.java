/*
 * Lists announcements fetched from the server. onCreateView binds the views, picks the empty-state
 * image by language, prepares the RecyclerView and pull-to-refresh, then starts the first load.
 * Each load, whether from creation or a swipe, calls MiscCalls.getAnnouncements with the current
 * user's token and stores the returned Call. On success the adapter is cleared and refilled, or an
 * empty-state panel fades in. onDestroyView unbinds the views and cancels the stored call.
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
import tr.com.pelrino.fta.mhrs.data.call.MiscCalls;
import tr.com.pelrino.fta.mhrs.data.model.AnnouncementModel;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.AnnouncementAdapter;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class AnnouncementsFragment extends BaseFragment{


    /**
     * Hosting activity, set in onCreateView; init, the callbacks and onResume all read it, so it
     * must be a BaseActivity.
     */
    private BaseActivity host;
    private Unbinder unbinder;

    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txtInfoTitle)
    TextView txtInfoTitle;
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;
    @BindView(R.id.imageBulunamamaktadir)
    ImageView imageBulunamamaktadir;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private AnnouncementAdapter adapter;

    /**
     * Holds the request started by the latest load, so onDestroyView can cancel it.
     */
    private Call<BaseAPIResponse<List<AnnouncementModel>>> call;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_basic_list, container, false);
        unbinder = ButterKnife.bind(this, v);
        host = (BaseActivity) getActivity();
        init();
        load();
        return v;
    }

    private void init() {
        // Case-insensitive: "tr" in any case gets the Turkish empty-state image, and any other
        // code gets the English one.
        if (PrefsUtils.getInstance(host).getLangCode().equalsIgnoreCase("tr")) {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir));
        } else {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir_en));
        }
        adapter = new AnnouncementAdapter(host);
        recyclerView.setLayoutManager(new LinearLayoutManager(host));
        // Nested scrolling is off so the list scrolls as one unit inside its parent. A fixed size
        // means adapter changes do not re-measure the RecyclerView itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // A pull gesture calls load again. The spinner it shows is turned off when the call
        // completes, unless the call was cancelled.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AnnouncementsFragment.this.load();
            }
        });
    }

    private void load() {
        call = MiscCalls.getAnnouncements(host, AuthUtils.getUserModel().getToken(), new Callback<BaseAPIResponse<List<AnnouncementModel>>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<List<AnnouncementModel>>> call, Response<BaseAPIResponse<List<AnnouncementModel>>> response) {
                // When this returns false the current rows are left in place and only the
                // indicators below are reset.
                if (ApiResponseHandler
                        .with(host)
                        .isSuccessful(response)) {
                    // The result list must be non-null once isSuccessful passes. It replaces the
                    // rows, so a refresh does not repeat them.
                    List<AnnouncementModel> list = response.body().responseResult.result;
                    adapter.clear();

                    // Example: three announcements fill three rows and hide the empty panel; zero
                    // leaves the adapter empty and fades in the no-announcement text.
                    if (!list.isEmpty()) {
                        adapter.addItems(list);
                        containerEmptyList.setVisibility(View.GONE);
                    } else {
                        txtInfoTitle.setText(R.string.no_announcement);
                        AnimUtils.basicFadeIn(containerEmptyList);
                    }
                }
                // This runs on every response, usable or not, so neither the pull spinner nor the
                // first-load progress bar stays on.
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<AnnouncementModel>>> call, Throwable t) {
                // A cancelled call comes from onDestroyView after unbind has nulled the views, so
                // touching them here would throw a NullPointerException.
                if (!call.isCanceled()) {
                    ApiResponseHandler
                            .with(host)
                            .parseThrowable(recyclerView, t);
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        host.getSupportActionBar().setTitle(R.string.title_announcements);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        // Cancelling sends the pending callback to onFailure with isCanceled() true, where it
        // skips the views that were just unbound.
        if (call != null) call.cancel();
    }
}
