/*
 * Gives ButterKnife a factory for AppointmentHeaderAdapter's selection row holder: bind returns a
 * ViewBinding that looks up the row's title view and can release it.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointmentHeaderAdapter$SelectionVH_ViewBinder
    implements ViewBinder<AppointmentHeaderAdapter.SelectionVH> {
  @Override
  public Unbinder bind(Finder finder, AppointmentHeaderAdapter.SelectionVH target, Object source) {
    return new AppointmentHeaderAdapter$SelectionVH_ViewBinding<>(target, finder, source);
  }
}
