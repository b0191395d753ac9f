/*
 * Hands ButterKnife an Unbinder for an AppointmentVH by building the matching view binding, which
 * fills the holder's view fields from source.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InfoListAdapter$AppointmentVH_ViewBinder implements ViewBinder<InfoListAdapter.AppointmentVH> {
  @Override
  public Unbinder bind(Finder finder, InfoListAdapter.AppointmentVH target, Object source) {
    return new InfoListAdapter$AppointmentVH_ViewBinding<>(target, finder, source);
  }
}
