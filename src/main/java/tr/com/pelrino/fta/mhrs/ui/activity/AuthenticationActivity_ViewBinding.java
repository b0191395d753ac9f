/*
 * Fills the activity's seven @BindView fields from its layout and clears them again on unbind. The
 * binding keeps the target until unbind releases it.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
  protected T target;

  public AuthenticationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class fails here
    // at bind time rather than later at first use.
    target.mhrsLogo = finder.findRequiredViewAsType(source, R.id.mhrsLogo, "field 'mhrsLogo'", ImageView.class);
    target.background = finder.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.txtHeadline = finder.findRequiredViewAsType(source, R.id.txtHeadline, "field 'txtHeadline'", TextView.class);
    target.txtSubHeadline = finder.findRequiredViewAsType(source, R.id.txtSubHeadline, "field 'txtSubHeadline'", TextView.class);
    target.txtAppVersion = finder.findRequiredViewAsType(source, R.id.txtAppVersion, "field 'txtAppVersion'", TextView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding works only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mhrsLogo = null;
    target.background = null;
    target.txtHeadline = null;
    target.txtSubHeadline = null;
    target.txtAppVersion = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Dropping the target releases the binding's reference to the activity.
    this.target = null;
  }
}
