/*
 * Hands ButterKnife an Unbinder for a HeaderVH by building the matching view binding, which fills
 * the holder's title field from source.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InfoListAdapter$HeaderVH_ViewBinder implements ViewBinder<InfoListAdapter.HeaderVH> {
  @Override
  public Unbinder bind(Finder finder, InfoListAdapter.HeaderVH target, Object source) {
    return new InfoListAdapter$HeaderVH_ViewBinding<>(target, finder, source);
  }
}
