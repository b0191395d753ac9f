/*
 * Creates the AuthResetPassActivity_ViewBinding that wires an AuthResetPassActivity's views and
 * clicks, and returns it as the Unbinder that releases them.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthResetPassActivity_ViewBinder implements ViewBinder<AuthResetPassActivity> {
  @Override public Unbinder bind(Finder finder, AuthResetPassActivity target, Object source) {
    return new tr.com.pelrino.fta.mhrs.ui.activity.AuthResetPassActivity_ViewBinding<>(target, finder, source);
  }
}
