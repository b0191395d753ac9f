/*
 * Hands the finder, target and source to a new EnabizYetkiFragment_ViewBinding, which binds
 * EnabizYetkiFragment's six views in its constructor.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnabizYetkiFragment_ViewBinder implements ViewBinder<EnabizYetkiFragment> {
  @Override public Unbinder bind(Finder finder, EnabizYetkiFragment target, Object source) {
    return new EnabizYetkiFragment_ViewBinding<>(target, finder, source);
  }
}
