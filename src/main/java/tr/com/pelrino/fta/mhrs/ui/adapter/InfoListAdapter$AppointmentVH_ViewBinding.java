/*
 * Fills each view field of an AppointmentVH by looking its id up in the source view, and clears
 * those fields again on unbind. The constructor does every lookup at once, so the holder is fully
 * wired when it returns. unbind may run only once per binding, because it drops its own reference
 * to the target at the end.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class InfoListAdapter$AppointmentVH_ViewBinding<T extends InfoListAdapter.AppointmentVH> implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  public InfoListAdapter$AppointmentVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws with a message naming the field when the id is absent from the
    // layout, and it also fails when the view found is not a TextView.
    target.txtHospitalName = finder.findRequiredViewAsType(source, R.id.txtHospitalName, "field 'txtHospitalName'", TextView.class);
    target.txtDate = finder.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtOldDate = finder.findRequiredViewAsType(source, R.id.txtOldDate, "field 'txtOldDate'", TextView.class);
    target.txtDoctorName = finder.findRequiredViewAsType(source, R.id.txtDoctorName, "field 'txtDoctorName'", TextView.class);
    target.txtPolyclinicName = finder.findRequiredViewAsType(source, R.id.txtPolyclinicName, "field 'txtPolyclinicName'", TextView.class);
    target.txtClinicName = finder.findRequiredViewAsType(source, R.id.txtClinicName, "field 'txtClinicName'", TextView.class);
    target.newLocTitle = finder.findRequiredViewAsType(source, R.id.newLocTitle, "field 'newLocTitle'", TextView.class);
    target.oldLocTitle = finder.findRequiredViewAsType(source, R.id.oldLocTitle, "field 'oldLocTitle'", TextView.class);
    target.newTimeTitle = finder.findRequiredViewAsType(source, R.id.newTimeTitle, "field 'newTimeTitle'", TextView.class);
    target.oldTimeTitle = finder.findRequiredViewAsType(source, R.id.oldTimeTitle, "field 'oldTimeTitle'", TextView.class);
    target.txtNewPolyclinicLoc = finder.findRequiredViewAsType(source, R.id.txtNewPolyclinicLoc, "field 'txtNewPolyclinicLoc'", TextView.class);
    target.txtAppointmentType = finder.findRequiredViewAsType(source, R.id.txtAppointmentType, "field 'txtAppointmentType'", TextView.class);
    target.txtEkRandevu = finder.findRequiredViewAsType(source, R.id.txtEkRandevu, "field 'txtEkRandevu'", TextView.class);
    // The two buttons are taken as plain View, so any widget type in the layout is accepted for
    // them.
    target.btnAccept = finder.findRequiredView(source, R.id.btnAccept, "field 'btnAccept'");
    target.btnCancel = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHospitalName = null;
    target.txtDate = null;
    target.txtOldDate = null;
    target.txtDoctorName = null;
    target.txtPolyclinicName = null;
    target.txtClinicName = null;
    target.newLocTitle = null;
    target.oldLocTitle = null;
    target.newTimeTitle = null;
    target.oldTimeTitle = null;
    target.txtNewPolyclinicLoc = null;
    target.txtAppointmentType = null;
    target.txtEkRandevu = null;
    target.btnAccept = null;
    target.btnCancel = null;

    // Dropping the target last makes any later unbind hit the IllegalStateException above.
    this.target = null;
  }
}
