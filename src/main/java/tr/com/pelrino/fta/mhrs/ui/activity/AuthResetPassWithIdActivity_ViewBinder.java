/*
 * Gives the binding framework a binder that, for each bind request, builds the view binding for
 * AuthResetPassWithIdActivity from a finder and source.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthResetPassWithIdActivity_ViewBinder implements ViewBinder<AuthResetPassWithIdActivity> {
  @Override
  public Unbinder bind(Finder finder, AuthResetPassWithIdActivity target, Object source) {
    return new AuthResetPassWithIdActivity_ViewBinding<>(target, finder, source);
  }
}
