/*
 * Connects the binder lookup to NeighborhoodSelectionActivity by creating a binding that fills its
 * view fields from the given source.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NeighborhoodSelectionActivity_ViewBinder implements ViewBinder<NeighborhoodSelectionActivity> {
  @Override public Unbinder bind(Finder finder, NeighborhoodSelectionActivity target, Object source) {
    return new NeighborhoodSelectionActivity_ViewBinding<>(target, finder, source);
  }
}
