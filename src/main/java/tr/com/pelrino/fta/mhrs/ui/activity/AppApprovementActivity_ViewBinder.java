/*
 * Lets ButterKnife bind an AppApprovementActivity by creating an
 * AppApprovementActivity_ViewBinding, which finds its views and acts as the Unbinder.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppApprovementActivity_ViewBinder implements ViewBinder<AppApprovementActivity> {
  @Override
  public Unbinder bind(Finder finder, AppApprovementActivity target, Object source) {
    return new AppApprovementActivity_ViewBinding<>(target, finder, source);
  }
}
