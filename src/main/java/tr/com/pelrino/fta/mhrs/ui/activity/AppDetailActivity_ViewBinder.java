/*
 * Binds an AppDetailActivity by constructing an AppDetailActivity_ViewBinding, whose constructor
 * performs every lookup; the returned Unbinder undoes them.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppDetailActivity_ViewBinder implements ViewBinder<AppDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, AppDetailActivity target, Object source) {
    return new AppDetailActivity_ViewBinding<>(target, finder, source);
  }
}
