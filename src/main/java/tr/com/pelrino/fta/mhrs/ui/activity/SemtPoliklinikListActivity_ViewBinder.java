/*
 * Creates a SemtPoliklinikListActivity_ViewBinding for the given target and passes the finder and
 * source on, so the binding can look up the views.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SemtPoliklinikListActivity_ViewBinder implements ViewBinder<SemtPoliklinikListActivity> {
  @Override
  public Unbinder bind(Finder finder, SemtPoliklinikListActivity target, Object source) {
    return new SemtPoliklinikListActivity_ViewBinding<>(target, finder, source);
  }
}
