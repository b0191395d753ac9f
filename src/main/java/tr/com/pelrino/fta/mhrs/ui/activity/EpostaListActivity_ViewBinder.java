/*
 * Supplies the binder that links an EpostaListActivity to its views and returns the Unbinder that
 * reverses it.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EpostaListActivity_ViewBinder implements ViewBinder<EpostaListActivity> {
  @Override
  public Unbinder bind(Finder finder, EpostaListActivity target, Object source) {
    // All lookups and listener setup happen inside this constructor call.
    return new EpostaListActivity_ViewBinding<>(target, finder, source);
  }
}
