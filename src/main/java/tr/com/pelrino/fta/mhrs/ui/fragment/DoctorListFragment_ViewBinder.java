/*
 * Hands the finder, target and source to a new DoctorListFragment_ViewBinding, which binds
 * DoctorListFragment's views in its constructor and returns itself as the Unbinder.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorListFragment_ViewBinder implements ViewBinder<DoctorListFragment> {
  @Override public Unbinder bind(Finder finder, DoctorListFragment target, Object source) {
    return new DoctorListFragment_ViewBinding<>(target, finder, source);
  }
}
