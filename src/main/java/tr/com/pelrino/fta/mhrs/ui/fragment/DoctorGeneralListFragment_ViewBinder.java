/*
 * Butter Knife entry point that builds the binding object for DoctorGeneralListFragment, whose
 * returned Unbinder the fragment keeps until onDestroyView.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoctorGeneralListFragment_ViewBinder implements ViewBinder<DoctorGeneralListFragment> {
  @Override
  public Unbinder bind(Finder finder, DoctorGeneralListFragment target, Object source) {
    return new DoctorGeneralListFragment_ViewBinding<>(target, finder, source);
  }
}
