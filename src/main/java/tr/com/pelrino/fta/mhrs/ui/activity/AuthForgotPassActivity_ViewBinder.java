/*
 * Gives ButterKnife a factory that wraps the activity in an AuthForgotPassActivity_ViewBinding,
 * built from the given finder and view source.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthForgotPassActivity_ViewBinder implements ViewBinder<AuthForgotPassActivity> {
  @Override
  public Unbinder bind(Finder finder, AuthForgotPassActivity target, Object source) {
    return new AuthForgotPassActivity_ViewBinding<>(target, finder, source);
  }
}
