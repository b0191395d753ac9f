/*
 * Lets ButterKnife bind an InfoListActivity by creating an InfoListActivity_ViewBinding for the
 * given target and view source; the returned Unbinder undoes the binding.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InfoListActivity_ViewBinder implements ViewBinder<InfoListActivity> {
  @Override public Unbinder bind(Finder finder, InfoListActivity target, Object source) {
    return new InfoListActivity_ViewBinding<>(target, finder, source);
  }
}
