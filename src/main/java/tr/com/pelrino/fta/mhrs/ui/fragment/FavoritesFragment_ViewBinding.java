/*
 * Fills the four view fields of a FavoritesFragment from a source view and sets them back to null
 * on unbind. The constructor does every lookup at once, and each is required, so a missing id or a
 * view of the wrong type fails at bind time rather than later in init.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class FavoritesFragment_ViewBinding<T extends FavoritesFragment> implements Unbinder {
  protected T target;

  public FavoritesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.imageBulunamamaktadir = finder.findRequiredViewAsType(source, R.id.imageBulunamamaktadir, "field 'imageBulunamamaktadir'", ImageView.class);
    target.containerEk = finder.findRequiredViewAsType(source, R.id.containerEk, "field 'containerEk'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.imageBulunamamaktadir = null;
    target.containerEk = null;

    this.target = null;
  }
}
