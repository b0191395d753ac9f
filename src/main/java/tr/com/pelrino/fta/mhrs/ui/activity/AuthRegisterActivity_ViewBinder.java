/*
 * Creates the binding that looks up and wires an AuthRegisterActivity's views at once; the
 * returned Unbinder later clears them.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthRegisterActivity_ViewBinder implements ViewBinder<AuthRegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, AuthRegisterActivity target, Object source) {
    return new AuthRegisterActivity_ViewBinding<>(target, finder, source);
  }
}
