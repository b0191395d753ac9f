/*
 * Lists the logged-in user's reminder requests fetched from the profile service, with
 * pull-to-refresh and an empty-state panel. onCreateView binds the views, stores the BaseActivity
 * host, then calls init, which creates the adapter and refresh listener, and then load, which
 * starts the request; load's callback writes into that adapter, so init must come first. Each
 * refresh calls load again, and a successful reply replaces the adapter contents. onDestroyView
 * unbinds the views, after which late callbacks find null views and return early.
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
import tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel;
import tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.HatirlatmaTalepleriAdapter;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class HatirlatmaTalepleriFragment extends BaseFragment {

	@BindView (R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView (R.id.swipeRefresh)
	SwipeRefreshLayout swipeRefresh;
	@BindView (R.id.progressBar)
	View progressBar;
	@BindView (R.id.txtInfoTitle)
	TextView txtInfoTitle;
	@BindView (R.id.txtPastInfo)
	TextView txtPastInfo;

	@BindView (R.id.imageBulunamamaktadir)
	ImageView imageBulunamamaktadir;

	@BindView (R.id.containerEmptyList)
	View containerEmptyList;

	private Unbinder unbinder;
	private BaseActivity host;
	private HatirlatmaTalepleriAdapter adapter;

	private Call<BaseAPIResponse<List<HatirlatmaTalepleriModel>>> call;

	/**
	 * Holds the last non-empty list received, the same list handed to the adapter.
	 */
	List<HatirlatmaTalepleriDetayModel> reminderDetails;
	List<HatirlatmaTalepleriDetayModel> pendingDetails = null;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_basic_list, container, false);
		unbinder = ButterKnife.bind(this, view);

		host = (BaseActivity) getActivity();

		init();
		load();

		return view;
	}

	/**
	 * method for initializing recyclerview and setting the swipe refresh listener.
	 */
	private void init()
	{
		String lang = PrefsUtils.getInstance(host).getLangCode();

		// Only "tr", in any letter case, picks the Turkish empty-state image; every other code
		// picks the English one.
		if (lang.equalsIgnoreCase("tr")) {
			imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host,R.drawable.randevunuz_bulunmamaktadir));
		} else {
			imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host,R.drawable.randevunuz_bulunmamaktadir_en));
		}

		adapter = new HatirlatmaTalepleriAdapter(host);

		recyclerView.setLayoutManager(new LinearLayoutManager(host));
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setHasFixedSize(true);

		recyclerView.setAdapter(adapter);

		// Pull-to-refresh reruns the same request, and both callbacks stop the swipe spinner.
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh()
			{
				load();
			}
		});
	}

	/**
	 * load information service.
	 */
	private void load()
	{
		// The token is read from the stored user model again on every call, including refreshes.
		ProfileCalls.hatirlatmaTalepleri(host, AuthUtils.getUserModel().getToken(), new Callback<BaseAPIResponse<HatirlatmaTalepleriModel>>() {
			@Override
			public void onResponse(Call<BaseAPIResponse<HatirlatmaTalepleriModel>> call, Response<BaseAPIResponse<HatirlatmaTalepleriModel>> response)
			{
				// A null swipeRefresh means onDestroyView has already unbound the views, so the
				// late reply is dropped instead of touching cleared fields.
				if (swipeRefresh == null)
					return;
				swipeRefresh.setRefreshing(false);
				progressBar.setVisibility(View.GONE);

				// On an unsuccessful response only the spinner is hidden, and the previous list
				// stays on screen.
				if (ApiResponseHandler.with(host).isSuccessful(response)) {
					// Clearing before the branches means every successful reply replaces what was
					// shown, even when the new list is empty.
					adapter.clear();

					if (response.body().responseResult.result != null) {
						// An empty list shows the reply's first info message in the empty panel
						// and hides the explanatory text; for example, a reply with no requests
						// and infoList [m] shows m.
						if (response.body().responseResult.result.hatirlamaTalepleri.size() == 0) {
							txtInfoTitle.setText(response.body().infoList.get(0));
							AnimUtils.basicFadeIn(containerEmptyList);
							txtPastInfo.setVisibility(View.INVISIBLE);
						} else {
							containerEmptyList.setVisibility(View.GONE);
							txtPastInfo.setVisibility(View.VISIBLE);
							txtPastInfo.setText(response.body().responseResult.result.bilgilendirmeMetni);
							reminderDetails = response.body().responseResult.result.hatirlamaTalepleri;
							adapter.addItems(reminderDetails);
						}
					} else {
						// A null result falls back to the local no-reminder string; txtPastInfo is
						// left as it was.
						txtInfoTitle.setText(R.string.no_hatirlatma_talepleri);
						AnimUtils.basicFadeIn(containerEmptyList);
					}
				}
			}

			@Override
			public void onFailure(Call<BaseAPIResponse<HatirlatmaTalepleriModel>> call, Throwable t)
			{
				// A network failure only stops both spinners; no message is shown and the list is
				// unchanged.
				if (swipeRefresh == null)
					return;
				swipeRefresh.setRefreshing(false);
				progressBar.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();
		host.getSupportActionBar().setTitle(R.string.title_hatirlatma_talepleri);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		unbinder.unbind();

		if (call != null)
			call.cancel();
	}
}
