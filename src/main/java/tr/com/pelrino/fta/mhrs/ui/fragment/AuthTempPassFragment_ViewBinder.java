/*
 * Gives ButterKnife the binding for the temporary-password fragment: an
 * AuthTempPassFragment_ViewBinding that looks up its views and wires their listeners.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthTempPassFragment_ViewBinder implements ViewBinder<AuthTempPassFragment> {
  @Override
  public Unbinder bind(final Finder finder, final AuthTempPassFragment target, Object source) {
    return new AuthTempPassFragment_ViewBinding<>(target, finder, source);
  }
}
