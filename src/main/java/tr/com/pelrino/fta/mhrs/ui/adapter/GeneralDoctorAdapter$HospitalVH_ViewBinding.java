/*
 * Looks up the row's name TextView and info view by id in the source, stores them in a HospitalVH,
 * and clears them again on unbind.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class GeneralDoctorAdapter$HospitalVH_ViewBinding<T extends GeneralDoctorAdapter.HospitalVH> implements Unbinder {
  protected T target;

  public GeneralDoctorAdapter$HospitalVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtHospitalName = finder.findRequiredViewAsType(source, R.id.txtHospitalName, "field 'txtHospitalName'", TextView.class);
    target.btnInfo = finder.findRequiredView(source, R.id.btnInfo, "field 'btnInfo'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHospitalName = null;
    target.btnInfo = null;

    this.target = null;
  }
}
