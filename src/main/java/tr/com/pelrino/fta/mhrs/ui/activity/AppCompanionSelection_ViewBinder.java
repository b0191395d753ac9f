/*
 * Hands ButterKnife the factory that builds an AppCompanionSelection_ViewBinding for a given
 * screen and view source.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppCompanionSelection_ViewBinder implements ViewBinder<AppCompanionSelection> {
  @Override public Unbinder bind(Finder finder, AppCompanionSelection target, Object source) {
    return new AppCompanionSelection_ViewBinding<>(target, finder, source);
  }
}
