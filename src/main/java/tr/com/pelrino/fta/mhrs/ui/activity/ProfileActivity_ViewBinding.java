/*
 * Populates a ProfileActivity's toolbar, tab layout, view pager and two text views from a source,
 * and wires the btnPullInfo view to call updateMernis on the activity. The button reference is
 * kept in a field so unbind can detach its listener. unbind then clears every bound field and its
 * own target, so a second unbind throws.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View viewBtnPullInfo;

  public ProfileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.txtAvatar = finder.findRequiredViewAsType(source, R.id.txtAvatar, "field 'txtAvatar'", TextView.class);
    target.txtTcNo = finder.findRequiredViewAsType(source, R.id.txtTcNo, "field 'txtTcNo'", TextView.class);
    view = finder.findRequiredView(source, R.id.btnPullInfo, "method 'updateMernis'");
    viewBtnPullInfo = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick burst of taps calls
    // updateMernis once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateMernis();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.txtAvatar = null;
    target.txtTcNo = null;

    viewBtnPullInfo.setOnClickListener(null);
    viewBtnPullInfo = null;

    this.target = null;
  }
}
