/*
 * Shows a two-tab pager whose pages are FavListFragment instances created with 1 and 2, titled
 * with the hospital and doctor tab strings. onCreateView inflates the pager layout, binds the
 * annotated views through ButterKnife, stores the hosting activity as a BaseActivity and then runs
 * init, which needs both the bound views and host to be set first. onResume puts the favorites
 * title on the action bar, and onDestroyView releases the view bindings through the stored
 * Unbinder.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Screen for favorites. Has 2 sections, hospitals and doctors.
 */
public class FavoritesFragment extends BaseFragment {

	@BindView (R.id.tablayout)
	TabLayout tabLayout;
	@BindView (R.id.viewPager)
	ViewPager viewPager;

	@BindView (R.id.imageBulunamamaktadir)
	ImageView imageBulunamamaktadir;

	@BindView (R.id.containerEk)
	RelativeLayout containerEk;

	/**
	 * Returned by ButterKnife.bind; calling unbind on it in onDestroyView sets the bound view
	 * fields back to null.
	 */
	private Unbinder unbinder;
	private BaseActivity host;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_view_pager, container, false);
		unbinder = ButterKnife.bind(this, view);

		// init and onResume both use host, so the cast must happen before init runs; an activity
		// that is not a BaseActivity throws ClassCastException here.
		host = (BaseActivity) getActivity();

		init();
		return view;
	}

	/**
	 * initiating viewpager.
	 */
	@SuppressLint ("WrongConstant")
	private void init()
	{
		// INVISIBLE hides the extra container but keeps its layout space, unlike GONE.
		containerEk.setVisibility(View.INVISIBLE);
		String lang = PrefsUtils.getInstance(host).getLangCode();

		// The case-insensitive match means "TR" also picks the Turkish image; every other code
		// picks the English one.
		if (lang.equalsIgnoreCase("tr")) {
			imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host,R.drawable.randevunuz_bulunmamaktadir));
		} else {
			imageBulunamamaktadir.setImageDrawable(ContextCompat.getDrawable(host,R.drawable.randevunuz_bulunmamaktadir_en));
		}

		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		PagerAdapter pagerAdapter = new PagerAdapter(getFragmentManager());
		pagerAdapter.addFragment(FavListFragment.getInstance(1), getString(R.string.tab_title_hospital));
		pagerAdapter.addFragment(FavListFragment.getInstance(2), getString(R.string.tab_title_doctor));

		// 24 dp is converted to pixels so the gap between pages scales with screen density.
		viewPager.setPageMargin(DeviceUtils.convertDipToPixels(host, 24));
		viewPager.setAdapter(pagerAdapter);
		// A limit of 3 is larger than the two pages added, so both pages stay created while the
		// user swipes between them.
		viewPager.setOffscreenPageLimit(3);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		host.getSupportActionBar().setTitle(R.string.title_favorites);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		unbinder.unbind();
	}

}
