/*
 * Shows the user's favorite hospitals or doctors, chosen by the integer type that getInstance
 * stores in the arguments. onCreateView only binds the views and adds a divider; the list itself
 * is rebuilt by init on every onResume, so favorites changed on another screen show up when the
 * user returns. Each setup method reads its favorites from FavoriteUtils and then either shows the
 * empty container or fills a new adapter.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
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

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.parceler.Parcels;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.BaseListItem;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DoctorDetailActivtiy;
import tr.com.pelrino.fta.mhrs.ui.adapter.BaseListAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.HospitalsAdapter;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.FavoriteUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;

public class FavListFragment extends BaseFragment {

    /**
     * Arguments key under which getInstance stores the list type and init reads it.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final int TYPE_HOSPITAL = 1;
    public static final int TYPE_DOCTOR = 2;

    /**
     * Source-only marker for int parameters meant to hold TYPE_HOSPITAL or TYPE_DOCTOR; it adds no
     * check at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }


    /**
     * The type goes into the arguments bundle so it is still there when the fragment is recreated.
     */
    public static FavListFragment getInstance(@Type int type) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);

        FavListFragment fragment = new FavListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @BindView(R.id.container)
    View container;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txtInfoTitle)
    TextView txtInfoTitle;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;
    @BindView(R.id.imageBulunamamaktadir)
    ImageView imageBulunamamaktadir;

    private BaseActivity host;
    private Unbinder unbinder;

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_basic_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        host = (BaseActivity) getActivity();
        // Added here rather than in init, because init runs on every resume and would stack one
        // more divider each time.
        recyclerView.addItemDecoration(new DividerItemDecoration(host, DividerItemDecoration.VERTICAL));

        return rootView;
    }

    private void init() {
        if (PrefsUtils.getInstance(host).getLangCode().equalsIgnoreCase("tr")) {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir));
        } else {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir_en));
        }

        // The favorites list offers no pull to refresh, and the progress bar is hidden from the
        // start.
        swipeRefresh.setEnabled(false);
        progressBar.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(host));
        recyclerView.setNestedScrollingEnabled(false);

        // A missing argument reads as 0 and, like any value other than 1 or 2, matches no case, so
        // the list is left as it was.
        @Type int type = getArguments().getInt(EXTRA_TYPE);
        switch (type) {
            case TYPE_DOCTOR:
                setupDoctorList();
                break;
            case TYPE_HOSPITAL:
                setupHospitalList();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    private void setupHospitalList() {
        // Only the hospital list sets the white background.
        container.setBackgroundColor(ContextCompat.getColor(host, R.color.whiteColor));

        HospitalsAdapter adapter = new HospitalsAdapter(host);
        List<HospitalCapsBaseModel> favs = FavoriteUtils.getFavHospitals(host);
        // When the list is empty, the message is shown and the list is emptied.
        if (favs.isEmpty()) {
            // Removing the adapter clears rows left from an earlier resume once the last favorite
            // hospital has been removed.
            recyclerView.setAdapter(null);
            txtInfoTitle.setText(R.string.no_fav_hospital);
            AnimUtils.basicFadeIn(containerEmptyList);
        } else {
            containerEmptyList.setVisibility(View.GONE);
            adapter.dataFinishedLoading();
            adapter.addItems(favs);

            recyclerView.setAdapter(adapter);
        }
    }

    private void setupDoctorList() {
        BaseListAdapter adapter = new BaseListAdapter(host, false, new OnItemClickListener<BaseListItem>() {
            @Override
            public void onClick(BaseListItem item) {
                Intent intent = new Intent(host, DoctorDetailActivtiy.class);
                // The clicked item is wrapped with Parceler under the key extra_doctor, which
                // DoctorDetailActivtiy has to read with the same key.
                intent.putExtra("extra_doctor", Parcels.wrap(item));
                startActivity(intent);
            }
        });

        List<DoctorModel> favs = FavoriteUtils.getFavDocs(host);
        if (favs.isEmpty()) {
            // As for hospitals, rows from a previous resume are cleared when no favorite doctor is
            // left.
            recyclerView.setAdapter(null);
            txtInfoTitle.setText(R.string.no_fav_doc);
            AnimUtils.basicFadeIn(containerEmptyList);
        } else {
            containerEmptyList.setVisibility(View.GONE);
            adapter.dataFinishedLoading();
            adapter.addItems(favs);

            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Sets the bound view fields to null; a second call on the same binding would throw.
        unbinder.unbind();
    }
}
