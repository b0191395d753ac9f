/*
 * Butter Knife binder that creates a HospitalSelectionActivity_ViewBinding for the given activity,
 * finder and view source.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HospitalSelectionActivity_ViewBinder implements ViewBinder<HospitalSelectionActivity> {
  @Override
  public Unbinder bind(Finder finder, HospitalSelectionActivity target, Object source) {
    return new HospitalSelectionActivity_ViewBinding<>(target, finder, source);
  }
}
