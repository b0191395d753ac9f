/*
 * Creates the view binding for an AuthRegisterFragment by constructing
 * AuthRegisterFragment_ViewBinding, whose Unbinder later releases the views and listeners.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthRegisterFragment_ViewBinder implements ViewBinder<AuthRegisterFragment> {
  @Override
  public Unbinder bind(Finder finder, AuthRegisterFragment target, Object source) {
    return new AuthRegisterFragment_ViewBinding<>(target, finder, source);
  }
}
