/*
 * Supplies the ButterKnife binder for SemtVH holders: bind creates a SemtVH view binding that
 * fills the holder's views from the given source.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SemtListAdapter$SemtVH_ViewBinder implements ViewBinder<SemtListAdapter.SemtVH> {
  @Override
  public Unbinder bind(Finder finder, SemtListAdapter.SemtVH target, Object source) {
    return new SemtListAdapter$SemtVH_ViewBinding<>(target, finder, source);
  }
}
