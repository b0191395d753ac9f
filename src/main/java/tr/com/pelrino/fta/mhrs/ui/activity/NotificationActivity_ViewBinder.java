/*
 * Creates the binding object for a NotificationActivity; the returned Unbinder is what later
 * clears the activity's view fields.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotificationActivity_ViewBinder implements ViewBinder<NotificationActivity> {
  @Override
  public Unbinder bind(Finder finder, NotificationActivity target, Object source) {
    return new NotificationActivity_ViewBinding<>(target, finder, source);
  }
}
