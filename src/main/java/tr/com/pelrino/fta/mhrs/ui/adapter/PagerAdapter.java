package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager pages made of (fragment, title) pairs on the platform FragmentManager. Pages that
 * leave the offscreen limit are detached and attached again when they come back. After clear()
 * and new addFragment calls, setting the adapter on the pager again shows the new fragments.
 */
public class PagerAdapter extends android.support.v4.view.PagerAdapter {

    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private FragmentTransaction currentTransaction;

    public PagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Pages keep the order in which they are added.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void clear() {
        fragments.clear();
        titles.clear();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returns the title given to addFragment.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        // The tag is made of the pager id and the position. A fragment left under that tag by
        // an earlier set of pages is replaced by the current one.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragments.get(position);
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        if (existing == fragment) {
            currentTransaction.attach(fragment);
        } else {
            if (existing != null) {
                currentTransaction.remove(existing);
            }
            currentTransaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    /**
     * A page that is still in the list is only detached; one dropped by clear() is removed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        if (fragments.contains(object)) {
            currentTransaction.detach((Fragment) object);
        } else {
            currentTransaction.remove((Fragment) object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * Every page counts as changed, so a data change rebuilds all pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
