/*
 * Gives ButterKnife the binding for ClinicListFragment: a ClinicListFragment_ViewBinding that
 * assigns its four bound views.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClinicListFragment_ViewBinder implements ViewBinder<ClinicListFragment> {
  @Override
  public Unbinder bind(final Finder finder, final ClinicListFragment target, Object source) {
    return new ClinicListFragment_ViewBinding<>(target, finder, source);
  }
}
