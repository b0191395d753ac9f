/*
 * Creates an AppHourSelectionActivity_ViewBinding for the given activity and returns it as the
 * Unbinder that later releases the bindings.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppHourSelectionActivity_ViewBinder implements ViewBinder<AppHourSelectionActivity> {
  @Override
  public Unbinder bind(Finder finder, AppHourSelectionActivity target, Object source) {
    return new AppHourSelectionActivity_ViewBinding<>(target, finder, source);
  }
}
