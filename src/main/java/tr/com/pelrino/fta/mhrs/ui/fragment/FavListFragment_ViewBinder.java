/*
 * Hands the finder, target and source to a new FavListFragment_ViewBinding, which binds
 * FavListFragment's seven views in its constructor.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavListFragment_ViewBinder implements ViewBinder<FavListFragment> {
  @Override public Unbinder bind(Finder finder, FavListFragment target, Object source) {
    return new FavListFragment_ViewBinding<>(target, finder, source);
  }
}
