/*
 * Returns a new DateSelectionActivity_ViewBinding for the given target, finder and source, which
 * acts as the Unbinder for those bindings.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DateSelectionActivity_ViewBinder implements ViewBinder<DateSelectionActivity> {

  @Override
  public Unbinder bind(Finder finder, DateSelectionActivity target, Object source) {
    return new DateSelectionActivity_ViewBinding<>(target, finder, source);
  }
}
