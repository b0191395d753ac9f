/*
 * Butter Knife entry point that hands the activity to a new AuthenticationActivity_ViewBinding,
 * which performs the actual view lookups.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthenticationActivity_ViewBinder implements ViewBinder<AuthenticationActivity> {
  @Override public Unbinder bind(Finder finder, AuthenticationActivity target, Object source) {
    return new AuthenticationActivity_ViewBinding<>(target, finder, source);
  }
}
