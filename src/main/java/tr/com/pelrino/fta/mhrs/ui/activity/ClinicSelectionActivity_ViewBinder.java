/*
 * Creates the view binding for ClinicSelectionActivity when ButterKnife binds it; the returned
 * Unbinder reverses the binding.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClinicSelectionActivity_ViewBinder implements ViewBinder<ClinicSelectionActivity> {
  @Override public Unbinder bind(Finder finder, ClinicSelectionActivity target, Object source) {
    return new ClinicSelectionActivity_ViewBinding<>(target, finder, source);
  }
}
