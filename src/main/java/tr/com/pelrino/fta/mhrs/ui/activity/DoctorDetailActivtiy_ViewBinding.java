/*
 * Binds the toolbar, avatar and three text views of DoctorDetailActivtiy from the source by id,
 * and routes clicks on the appointment button to btnAppointment. unbind clears every field it set,
 * detaches the click listener and may be called only once.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class DoctorDetailActivtiy_ViewBinding<T extends DoctorDetailActivtiy> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener that the constructor installed.
   */
  private View btnAppointmentView;

  public DoctorDetailActivtiy_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has a different type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drAvatar = finder.findRequiredViewAsType(source, R.id.drAvatar, "field 'drAvatar'", ImageView.class);
    target.txtDoctorName = finder.findRequiredViewAsType(source, R.id.txtDoctorName, "field 'txtDoctorName'", TextView.class);
    target.txtHospitalName = finder.findRequiredViewAsType(source, R.id.txtHospitalName, "field 'txtHospitalName'", TextView.class);
    target.txtClinicName = finder.findRequiredViewAsType(source, R.id.txtClinicName, "field 'txtClinicName'", TextView.class);
    view = finder.findRequiredView(source, R.id.btnAppointment, "method 'btnAppointment'");
    btnAppointmentView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap starts booking only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.btnAppointment();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.drAvatar = null;
    target.txtDoctorName = null;
    target.txtHospitalName = null;
    target.txtClinicName = null;

    btnAppointmentView.setOnClickListener(null);
    btnAppointmentView = null;

    this.target = null;
  }
}
