/*
 * Binds HospitalDetailActivity's views and wires its two click handlers. The button views are kept
 * in fields so that unbind can detach their listeners after clearing the target's fields.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class HospitalDetailActivity_ViewBinding<T extends HospitalDetailActivity> implements Unbinder {
  protected T target;

  private View btnAppointmentView;

  private View btnPhoneView;

  public HospitalDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup here is required, so a missing id fails at bind time.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtHospitalName = finder.findRequiredViewAsType(source, R.id.txtHospitalName, "field 'txtHospitalName'", TextView.class);
    target.txtPhone = finder.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtDistance = finder.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtAddress = finder.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    // The appointment button is both a field and a click target. The phone button is only a click
    // target and has no field.
    view = finder.findRequiredView(source, R.id.btnAppointment, "field 'btnAppointment' and method 'makeAppointment'");
    target.btnAppointment = finder.castView(view, R.id.btnAppointment, "field 'btnAppointment'", Button.class);
    btnAppointmentView = view;
    // The debouncing listener filters rapid repeated clicks, so one tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.makeAppointment();
      }
    });
    view = finder.findRequiredView(source, R.id.btnPhone, "method 'onPhoneClick'");
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPhoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txtHospitalName = null;
    target.txtPhone = null;
    target.txtDistance = null;
    target.txtAddress = null;
    target.btnAppointment = null;

    // Removing the listeners stops the views from keeping references to the activity.
    btnAppointmentView.setOnClickListener(null);
    btnAppointmentView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;

    this.target = null;
  }
}
