/*
 * Lets ButterKnife bind a DoctorSelectionActivity by creating its
 * DoctorSelectionActivity_ViewBinding for the given target and view source.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorSelectionActivity_ViewBinder implements ViewBinder<DoctorSelectionActivity> {
  @Override public Unbinder bind(Finder finder, DoctorSelectionActivity target, Object source) {
    return new DoctorSelectionActivity_ViewBinding<>(target, finder, source);
  }
}
