/*
 * Assigns ClinicVH.txtClinicName from the required TextView in source, and throws if it is missing
 * or of another type. unbind clears the field and throws IllegalStateException on a second call.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class DoctorClinicAdapter$ClinicVH_ViewBinding<T extends DoctorClinicAdapter.ClinicVH> implements Unbinder {
  protected T target;

  public DoctorClinicAdapter$ClinicVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtClinicName = finder.findRequiredViewAsType(source, R.id.txtClinicName, "field 'txtClinicName'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtClinicName = null;

    this.target = null;
  }
}
