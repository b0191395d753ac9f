/*
 * Creates a ProfileIdFragment_ViewBinding for a fragment and view source and returns it as the
 * Unbinder that later releases those bindings.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileIdFragment_ViewBinder implements ViewBinder<ProfileIdFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileIdFragment target, Object source) {
    return new ProfileIdFragment_ViewBinding<>(target, finder, source);
  }
}
