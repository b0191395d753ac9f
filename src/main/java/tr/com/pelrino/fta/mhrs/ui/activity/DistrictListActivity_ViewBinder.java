/*
 * Returns a new DistrictListActivity_ViewBinding for the given target, finder and source, which
 * acts as the Unbinder for those bindings.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DistrictListActivity_ViewBinder implements ViewBinder<DistrictListActivity> {

  @Override
  public Unbinder bind(Finder finder, DistrictListActivity target, Object source) {
    return new DistrictListActivity_ViewBinding<>(target, finder, source);
  }
}
