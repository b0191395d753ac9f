/*
 * Hands ButterKnife a binding for PolyclinicVH: bind returns a
 * DoctorAgendaAdapter$PolyclinicVH_ViewBinding that looks up the holder's four views in source.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorAgendaAdapter$PolyclinicVH_ViewBinder implements ViewBinder<DoctorAgendaAdapter.PolyclinicVH> {
  @Override public Unbinder bind(Finder finder, DoctorAgendaAdapter.PolyclinicVH target,
      Object source) {
    return new DoctorAgendaAdapter$PolyclinicVH_ViewBinding<>(target, finder, source);
  }
}
