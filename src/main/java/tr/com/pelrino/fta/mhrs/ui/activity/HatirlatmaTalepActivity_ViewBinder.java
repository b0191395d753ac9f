/*
 * Builds a HatirlatmaTalepActivity_ViewBinding for the activity and view source; its constructor
 * binds the fields, and it is returned as the Unbinder.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HatirlatmaTalepActivity_ViewBinder implements ViewBinder<HatirlatmaTalepActivity> {
  @Override
  public Unbinder bind(Finder finder, HatirlatmaTalepActivity target, Object source) {
    return new HatirlatmaTalepActivity_ViewBinding<>(target, finder, source);
  }
}
