/*
 * Lets ButterKnife bind a DoctorGeneralSelectionActivity by creating its
 * DoctorGeneralSelectionActivity_ViewBinding for the given target and view source.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorGeneralSelectionActivity_ViewBinder implements ViewBinder<DoctorGeneralSelectionActivity> {
  @Override public Unbinder bind(Finder finder, DoctorGeneralSelectionActivity target, Object source) {
    return new DoctorGeneralSelectionActivity_ViewBinding<>(target, finder, source);
  }
}
