/*
 * Hands ButterKnife a binding for ClinicVH: bind returns a
 * DoctorClinicAdapter$ClinicVH_ViewBinding that fills the holder's clinic name view.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorClinicAdapter$ClinicVH_ViewBinder implements ViewBinder<DoctorClinicAdapter.ClinicVH> {
  @Override public Unbinder bind(Finder finder, DoctorClinicAdapter.ClinicVH target, Object source) {
    return new DoctorClinicAdapter$ClinicVH_ViewBinding<>(target, finder, source);
  }
}
