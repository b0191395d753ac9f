/*
 * Implements ButterKnife's ViewBinder for the base item holder by returning a new binding that
 * fills, and later clears, its title view.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseListAdapter$BaseItemVH_ViewBinder implements ViewBinder<BaseListAdapter.BaseItemVH> {
  @Override
  public Unbinder bind(Finder finder, BaseListAdapter.BaseItemVH target, Object source) {
    return new BaseListAdapter$BaseItemVH_ViewBinding<>(target, finder, source);
  }
}
