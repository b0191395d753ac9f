/*
 * Supplies the binding step for HospitalVH: each bind call builds a binding that fills the
 * holder's view fields from the given source.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GeneralDoctorAdapter$HospitalVH_ViewBinder implements ViewBinder<GeneralDoctorAdapter.HospitalVH> {
  @Override
  public Unbinder bind(Finder finder, GeneralDoctorAdapter.HospitalVH target, Object source) {
    return new GeneralDoctorAdapter$HospitalVH_ViewBinding<>(target, finder, source);
  }
}
