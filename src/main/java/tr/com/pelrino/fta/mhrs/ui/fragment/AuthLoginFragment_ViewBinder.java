/*
 * Lets ButterKnife bind AuthLoginFragment by returning a new AuthLoginFragment_ViewBinding built
 * from the target, finder and source.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthLoginFragment_ViewBinder implements ViewBinder<AuthLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, AuthLoginFragment target, Object source) {
    return new AuthLoginFragment_ViewBinding<>(target, finder, source);
  }
}
