/*
 * Binds an AppApprovementActivity's toolbar, text views and approve button by resource id, and
 * routes button clicks to onApproveClicked; unbind undoes both. The button's view is also kept in
 * viewBtnApprove so that unbind can still remove its listener after the target's fields are set to
 * null.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AppApprovementActivity_ViewBinding<T extends AppApprovementActivity> implements Unbinder {
  protected T target;

  private View viewBtnApprove;

  /**
   * target is final so the anonymous click listener below can capture it.
   */
  public AppApprovementActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtHour = finder.findRequiredViewAsType(source, R.id.txtHour, "field 'txtHour'", TextView.class);
    target.txtDate = finder.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtHospitalName = finder.findRequiredViewAsType(source, R.id.txtHospitalName, "field 'txtHospitalName'", TextView.class);
    target.txtClinicName = finder.findRequiredViewAsType(source, R.id.txtClinicName, "field 'txtClinicName'", TextView.class);
    target.txtDoctorName = finder.findRequiredViewAsType(source, R.id.txtDoctorName, "field 'txtDoctorName'", TextView.class);
    target.txtPatientName = finder.findRequiredViewAsType(source, R.id.txtPatientName, "field 'txtPatientName'", TextView.class);
    target.txtPolyclinicLocation = finder.findRequiredViewAsType(source, R.id.txtPolyclinicLocation, "field 'txtPolyclinicLocation'", TextView.class);
    target.txtAppointmentType = finder.findRequiredViewAsType(source, R.id.txtAppointmentType, "field 'txtAppointmentType'", TextView.class);
    // The untyped view is fetched first because it is needed both for the cast to FrameLayout and
    // for attaching the click listener.
    view = finder.findRequiredView(source, R.id.btnApprove, "field 'btnApprove' and method 'onApproveClicked'");
    target.btnApprove = finder.castView(view, R.id.btnApprove, "field 'btnApprove'", FrameLayout.class);
    viewBtnApprove = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap normally calls onApproveClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onApproveClicked();
      }
    });
    target.txtEkRandevu = finder.findRequiredViewAsType(source, R.id.txtEkRandevu, "field 'txtEkRandevu'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // By this point a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txtHour = null;
    target.txtDate = null;
    target.txtHospitalName = null;
    target.txtClinicName = null;
    target.txtDoctorName = null;
    target.txtPatientName = null;
    target.txtPolyclinicLocation = null;
    target.txtAppointmentType = null;
    target.btnApprove = null;
    target.txtEkRandevu = null;

    // Removing the listener drops its captured reference to target, so the activity can be
    // collected after unbind.
    viewBtnApprove.setOnClickListener(null);
    viewBtnApprove = null;

    this.target = null;
  }
}
