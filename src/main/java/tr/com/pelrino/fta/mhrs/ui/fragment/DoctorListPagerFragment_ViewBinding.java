/*
 * Binds DoctorListPagerFragment's pager, tabs, image, checkbox, info button and container from the
 * source, and routes clicks on the checkbox and info button to the fragment's handler methods. The
 * two clickable views are also kept in this binding's own fields, so unbind can still detach their
 * listeners after it has set the target's fields to null.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class DoctorListPagerFragment_ViewBinding<T extends DoctorListPagerFragment> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.cbEkAppointment because unbind clears that field before it removes this
   * view's listener.
   */
  private View cbEkAppointmentView;

  private View ekInfoView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public DoctorListPagerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.imageBulunamamaktadir = finder.findRequiredViewAsType(source, R.id.imageBulunamamaktadir, "field 'imageBulunamamaktadir'", ImageView.class);
    View view;
    // Found once as a plain View, so the same instance is both cast into the typed field and given
    // the click listener.
    view = finder.findRequiredView(source, R.id.cbEkAppointment, "field 'cbEkAppointment' and method 'onCheckboxClickedEposta'");
    target.cbEkAppointment = finder.castView(view, R.id.cbEkAppointment, "field 'cbEkAppointment'", CheckBox.class);
    cbEkAppointmentView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onCheckboxClickedEposta once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheckboxClickedEposta();
      }
    });
    view = finder.findRequiredView(source, R.id.imageEkInfo, "field 'imageEkInfo' and method 'onImageEkInfo'");
    target.imageEkInfo = finder.castView(view, R.id.imageEkInfo, "field 'imageEkInfo'", ImageButton.class);
    ekInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImageEkInfo();
      }
    });
    target.containerEk = finder.findRequiredViewAsType(source, R.id.containerEk, "field 'containerEk'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;
    target.imageBulunamamaktadir = null;
    target.cbEkAppointment = null;
    target.imageEkInfo = null;
    target.containerEk = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that capture the fragment.
    cbEkAppointmentView.setOnClickListener(null);
    cbEkAppointmentView = null;
    ekInfoView.setOnClickListener(null);
    ekInfoView = null;

    this.target = null;
  }
}
