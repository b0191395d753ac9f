/*
 * Hosts the appointments screen: a fixed-mode TabLayout over a ViewPager whose two pages are
 * AppListFragment instances, past first and upcoming second. init creates both pages and links the
 * upcoming page to the past page, so approving or cancelling an upcoming appointment reloads the
 * past list. The action bar title is set each time the fragment resumes.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.PagerAdapter;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;

public class AppointmentsFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.imageBulunamamaktadir)
    ImageView imageBulunamamaktadir;
    @BindView(R.id.cbEkAppointment)
    CheckBox cbEkAppointment;
    @BindView(R.id.imageEkInfo)
    ImageButton imageEkInfo;
    @BindView(R.id.containerEk)
    RelativeLayout containerEk;

    private Unbinder unbinder;
    private BaseActivity host;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_pager, container, false);
        unbinder = ButterKnife.bind(this, view);
        host = (BaseActivity) getActivity();
        init();
        return view;
    }

    private void init() {
        // Picks the language-specific empty-list image; any language code other than "tr",
        // compared case-insensitively, gets the _en drawable.
        if (PrefsUtils.getInstance(host).getLangCode().equalsIgnoreCase("tr")) {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir));
        } else {
            imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host, R.drawable.randevunuz_bulunmamaktadir_en));
        }
        // INVISIBLE hides containerEk but keeps the space it takes in the layout.
        containerEk.setVisibility(View.INVISIBLE);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        PagerAdapter adapter = new PagerAdapter(getFragmentManager());
        AppListFragment frag1 = AppListFragment.getInstance(AppListFragment.TYPE_UPCOMING);
        AppListFragment frag2 = AppListFragment.getInstance(AppListFragment.TYPE_PAST);
        // Must happen before the user can act on the upcoming page, or approving and cancelling
        // will not refresh the past list.
        frag1.setPastFrag(frag2);
        // The past tab is added first, so it is page 0 and the upcoming tab is page 1.
        adapter.addFragment(frag2, getString(R.string.tab_title_my_passed_appointments));
        adapter.addFragment(frag1, getString(R.string.tab_title_my_appointments));
        // A page gap of 24dp is converted to pixels for the current screen density.
        viewPager.setPageMargin(DeviceUtils.convertDipToPixels(host, 24));
        viewPager.setAdapter(adapter);
        // A limit of 3 exceeds the two pages, so both pages stay alive and the past page keeps its
        // views while the upcoming page is shown.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is restored whenever this screen returns to the
        // front.
        host.getSupportActionBar().setTitle(R.string.title_appointments);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
