/*
 * Gives ButterKnife a factory for AppointmentAdapter's appointment row holder: bind builds the
 * matching ViewBinding, which looks up the row's views and can later release them.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointmentAdapter$AppointmentVH_ViewBinder implements ViewBinder<AppointmentAdapter.AppointmentVH> {
  @Override
  public Unbinder bind(Finder finder, AppointmentAdapter.AppointmentVH target, Object source) {
    return new AppointmentAdapter$AppointmentVH_ViewBinding<>(target, finder, source);
  }
}
