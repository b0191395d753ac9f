/*
 * Finds each bound view of AppointmentsFragment by id in the source, casts it to its field's type
 * and stores it in the fragment, then sets all of those fields back to null on unbind.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AppointmentsFragment_ViewBinding<T extends AppointmentsFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind and is set to null there, so it doubles as the
   * bound-or-cleared flag.
   */
  protected T target;

  public AppointmentsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws, naming the field
    // in the message.
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.imageBulunamamaktadir = finder.findRequiredViewAsType(source, R.id.imageBulunamamaktadir, "field 'imageBulunamamaktadir'", ImageView.class);
    target.cbEkAppointment = finder.findRequiredViewAsType(source, R.id.cbEkAppointment, "field 'cbEkAppointment'", CheckBox.class);
    target.imageEkInfo = finder.findRequiredViewAsType(source, R.id.imageEkInfo, "field 'imageEkInfo'", ImageButton.class);
    target.containerEk = finder.findRequiredViewAsType(source, R.id.containerEk, "field 'containerEk'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.imageBulunamamaktadir = null;
    target.cbEkAppointment = null;
    target.imageEkInfo = null;
    target.containerEk = null;

    this.target = null;
  }
}
