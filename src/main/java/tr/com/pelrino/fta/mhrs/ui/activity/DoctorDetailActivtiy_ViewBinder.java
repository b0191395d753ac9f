/*
 * Lets ButterKnife bind a DoctorDetailActivtiy by creating a DoctorDetailActivtiy_ViewBinding for
 * the given target and view source.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorDetailActivtiy_ViewBinder implements ViewBinder<DoctorDetailActivtiy> {
  @Override public Unbinder bind(Finder finder, DoctorDetailActivtiy target, Object source) {
    return new DoctorDetailActivtiy_ViewBinding<>(target, finder, source);
  }
}
