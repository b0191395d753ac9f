/*
 * Lets ButterKnife bind AppointmentsFragment by returning a new AppointmentsFragment_ViewBinding
 * for the target and source.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointmentsFragment_ViewBinder implements ViewBinder<AppointmentsFragment> {
  @Override
  public Unbinder bind(Finder finder, AppointmentsFragment target, Object source) {
    return new AppointmentsFragment_ViewBinding<>(target, finder, source);
  }
}
