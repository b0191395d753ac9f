/*
 * Hands ButterKnife an Unbinder for a MenuVH by building the matching view binding, which fills
 * the holder's item field from source.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NavDrawerAdapter$MenuVH_ViewBinder implements ViewBinder<NavDrawerAdapter.MenuVH> {
  @Override
  public Unbinder bind(Finder finder, NavDrawerAdapter.MenuVH target, Object source) {
    return new NavDrawerAdapter$MenuVH_ViewBinding<>(target, finder, source);
  }
}
