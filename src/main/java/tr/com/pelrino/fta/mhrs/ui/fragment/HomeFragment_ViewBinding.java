/*
 * Binds eleven view fields of HomeFragment from a source view and attaches click handlers for the
 * nearby-hospitals and family-doctor buttons. The constructor looks up every view as required, so
 * a missing id fails at bind time. It keeps the two clicked views in private fields so unbind can
 * detach their listeners. unbind nulls the fragment fields, removes both listeners and then drops
 * target, so any later unbind throws.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View view2131886567;

  private View view2131886565;

  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.textView = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'textView'", TextView.class);
    target.txtCount = finder.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    target.progressAppointments = finder.findRequiredView(source, R.id.progressAppointments, "field 'progressAppointments'");
    target.containerUpcomingTitle = finder.findRequiredView(source, R.id.containerUpcomingTitle, "field 'containerUpcomingTitle'");
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a LinearLayout.
    view = finder.findRequiredView(source, R.id.btnNearbyHospitals, "field 'btnNearbyHospitals' and method 'btnShowNearby'");
    target.btnNearbyHospitals = finder.castView(view, R.id.btnNearbyHospitals, "field 'btnNearbyHospitals'", LinearLayout.class);
    view2131886567 = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap does not run
    // btnShowNearby twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowNearby();
      }
    });
    target.appointmentImg = finder.findRequiredViewAsType(source, R.id.appointmentImg, "field 'appointmentImg'", ImageView.class);
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.imageBulunamamaktadir = finder.findRequiredViewAsType(source, R.id.imageBulunamamaktadir, "field 'imageBulunamamaktadir'", ImageView.class);
    target.btnFamilyDocImage = finder.findRequiredViewAsType(source, R.id.btnFamilyDocImage, "field 'btnFamilyDocImage'", ImageView.class);
    // btnFamilyDoc has no field; only its click listener is bound, and the view is kept just so
    // unbind can remove that listener.
    view = finder.findRequiredView(source, R.id.btnFamilyDoc, "method 'onFamilyDocClick'");
    view2131886565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFamilyDocClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.txtCount = null;
    target.progressAppointments = null;
    target.containerUpcomingTitle = null;
    target.containerEmptyList = null;
    target.recyclerView = null;
    target.btnNearbyHospitals = null;
    target.appointmentImg = null;
    target.contentLayout = null;
    target.imageBulunamamaktadir = null;
    target.btnFamilyDocImage = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are already
    // null.
    view2131886567.setOnClickListener(null);
    view2131886567 = null;
    view2131886565.setOnClickListener(null);
    view2131886565 = null;

    this.target = null;
  }
}
