/*
 * Hands the finder, target and source to a new DoctorListPagerFragment_ViewBinding, which binds
 * DoctorListPagerFragment's views and click handlers in its constructor.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorListPagerFragment_ViewBinder implements ViewBinder<DoctorListPagerFragment> {
  @Override public Unbinder bind(Finder finder, DoctorListPagerFragment target, Object source) {
    return new DoctorListPagerFragment_ViewBinding<>(target, finder, source);
  }
}
