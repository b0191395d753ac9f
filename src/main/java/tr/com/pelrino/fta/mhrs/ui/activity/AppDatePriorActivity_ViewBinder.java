/*
 * Gives ButterKnife the factory that builds an AppDatePriorActivity_ViewBinding for a given
 * activity and view source.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppDatePriorActivity_ViewBinder implements ViewBinder<AppDatePriorActivity> {
  @Override public Unbinder bind(Finder finder, AppDatePriorActivity target, Object source) {
    return new AppDatePriorActivity_ViewBinding<>(target, finder, source);
  }
}
