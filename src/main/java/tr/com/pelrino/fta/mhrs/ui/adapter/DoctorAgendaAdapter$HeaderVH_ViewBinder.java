/*
 * Hands ButterKnife a binding for HeaderVH: bind returns a
 * DoctorAgendaAdapter$HeaderVH_ViewBinding that fills the holder's title view from source.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorAgendaAdapter$HeaderVH_ViewBinder implements ViewBinder<DoctorAgendaAdapter.HeaderVH> {
  @Override public Unbinder bind(Finder finder, DoctorAgendaAdapter.HeaderVH target, Object source) {
    return new DoctorAgendaAdapter$HeaderVH_ViewBinding<>(target, finder, source);
  }
}
