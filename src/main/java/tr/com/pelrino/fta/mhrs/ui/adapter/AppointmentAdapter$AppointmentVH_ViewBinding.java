/*
 * Fills an appointment row holder's view fields from its layout and clears them again. The
 * constructor looks up each widget by id on the given source. unbind nulls the same fields and
 * drops the holder, so it can run only once per binding.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AppointmentAdapter$AppointmentVH_ViewBinding<T extends AppointmentAdapter.AppointmentVH> implements Unbinder {
  protected T target;

  /**
   * Each findRequiredViewAsType lookup must succeed, so a layout that lacks one of these ids or
   * holds the wrong widget type fails here rather than on first use. The three buttons are read as
   * TextView, so any TextView subclass in the layout fits.
   */
  public AppointmentAdapter$AppointmentVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtDate = finder.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtHour = finder.findRequiredViewAsType(source, R.id.txtHour, "field 'txtHour'", TextView.class);
    target.txtHospitalName = finder.findRequiredViewAsType(source, R.id.txtHospitalName, "field 'txtHospitalName'", TextView.class);
    target.txtAppointmentType = finder.findRequiredViewAsType(source, R.id.txtAppointmentType, "field 'txtAppointmentType'", TextView.class);
    target.txtDoctorName = finder.findRequiredViewAsType(source, R.id.txtDoctorName, "field 'txtDoctorName'", TextView.class);
    target.txtClinic = finder.findRequiredViewAsType(source, R.id.txtClinic, "field 'txtClinic'", TextView.class);
    target.btnCancel = finder.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnApprove = finder.findRequiredViewAsType(source, R.id.btnApprove, "field 'btnApprove'", TextView.class);
    target.btnAgain = finder.findRequiredViewAsType(source, R.id.btnAgain, "field 'btnAgain'", TextView.class);
    target.txtStatus = finder.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    // The date container is kept as a plain View, since the adapter only changes its alpha.
    target.containerDate = finder.findRequiredView(source, R.id.containerDate, "field 'containerDate'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtDate = null;
    target.txtHour = null;
    target.txtHospitalName = null;
    target.txtAppointmentType = null;
    target.txtDoctorName = null;
    target.txtClinic = null;
    target.btnCancel = null;
    target.btnApprove = null;
    target.btnAgain = null;
    target.txtStatus = null;
    target.containerDate = null;

    this.target = null;
  }
}
