/*
 * Implements ButterKnife's ViewBinder for the sticky header holder by returning a binding that
 * sets, and later clears, its title view.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseListAdapter$HeaderVH_ViewBinder implements ViewBinder<BaseListAdapter.HeaderVH> {
  @Override
  public Unbinder bind(Finder finder, BaseListAdapter.HeaderVH target, Object source) {
    return new BaseListAdapter$HeaderVH_ViewBinding<>(target, finder, source);
  }
}
