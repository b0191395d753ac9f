/*
 * Gives ButterKnife a binding for CityListActivity; the returned Unbinder clears the fields it
 * filled.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityListActivity_ViewBinder implements ViewBinder<CityListActivity> {
  @Override public Unbinder bind(Finder finder, CityListActivity target, Object source) {
    return new CityListActivity_ViewBinding<>(target, finder, source);
  }
}
