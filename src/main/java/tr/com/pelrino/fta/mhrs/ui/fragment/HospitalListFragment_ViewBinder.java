/*
 * Creates the view binding for a hospital list fragment by handing the finder and source to
 * HospitalListFragment_ViewBinding, which fills the fragment's view fields.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HospitalListFragment_ViewBinder implements ViewBinder<HospitalListFragment> {
  @Override public Unbinder bind(final Finder finder, final HospitalListFragment target, Object source) {
    return new HospitalListFragment_ViewBinding<>(target, finder, source);
  }
}
