/*
 * Gives ButterKnife's bind call a FavoritesFragment_ViewBinding, which looks up the fragment's
 * views in the given source through the Finder.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavoritesFragment_ViewBinder implements ViewBinder<FavoritesFragment> {
  @Override
  public Unbinder bind(Finder finder, FavoritesFragment target, Object source) {
    return new FavoritesFragment_ViewBinding<>(target, finder, source);
  }
}
