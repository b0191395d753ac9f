/*
 * Creates an AppGeneralActivity_ViewBinding for the given activity, which wires its views and
 * click handlers, and returns it as the Unbinder that releases them.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppGeneralActivity_ViewBinder implements ViewBinder<AppGeneralActivity> {
  @Override
  public Unbinder bind(Finder finder, AppGeneralActivity target, Object source) {
    return new AppGeneralActivity_ViewBinding<>(target, finder, source);
  }
}
