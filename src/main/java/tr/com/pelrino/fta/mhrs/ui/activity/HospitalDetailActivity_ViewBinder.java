/*
 * Connects the binding entry point to HospitalDetailActivity_ViewBinding, returning that binding
 * as the Unbinder that later clears the views.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HospitalDetailActivity_ViewBinder implements ViewBinder<HospitalDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, final HospitalDetailActivity target, Object source) {
    return new HospitalDetailActivity_ViewBinding<>(target, finder, source);
  }
}
