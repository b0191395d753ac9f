/*
 * Creates, for DoctorHourEkAdapter's AchievementVH, the binding that looks up its views in the
 * given source and returns it as the Unbinder that later clears them.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorHourEkAdapter$AchievementVH_ViewBinder implements ViewBinder<DoctorHourEkAdapter.AchievementVH> {
  @Override
  public Unbinder bind(Finder finder, DoctorHourEkAdapter.AchievementVH target, Object source) {
    return new DoctorHourEkAdapter$AchievementVH_ViewBinding<>(target, finder, source);
  }
}
