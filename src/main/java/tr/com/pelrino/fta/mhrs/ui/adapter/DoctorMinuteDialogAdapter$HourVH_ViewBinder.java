/*
 * Creates, for DoctorMinuteDialogAdapter's HourVH, the binding that looks up its views in the
 * given source and returns it as the Unbinder that later clears them.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorMinuteDialogAdapter$HourVH_ViewBinder implements ViewBinder<DoctorMinuteDialogAdapter.HourVH> {
  @Override
  public Unbinder bind(Finder finder, DoctorMinuteDialogAdapter.HourVH target, Object source) {
    return new DoctorMinuteDialogAdapter$HourVH_ViewBinding<>(target, finder, source);
  }
}
