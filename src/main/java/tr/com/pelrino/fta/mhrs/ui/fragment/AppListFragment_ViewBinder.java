/*
 * Lets ButterKnife bind AppListFragment by returning a new AppListFragment_ViewBinding built from
 * the target, finder and source.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppListFragment_ViewBinder implements ViewBinder<AppListFragment> {
  @Override
  public Unbinder bind(Finder finder, AppListFragment target, Object source) {
    return new AppListFragment_ViewBinding<>(target, finder, source);
  }
}
