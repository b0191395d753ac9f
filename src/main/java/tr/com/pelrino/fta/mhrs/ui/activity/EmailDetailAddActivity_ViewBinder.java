/*
 * Supplies the binder that links an EmailDetailAddActivity to its views, returning the binding
 * object that later undoes that work.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmailDetailAddActivity_ViewBinder implements ViewBinder<EmailDetailAddActivity> {
  @Override
  public Unbinder bind(Finder finder, EmailDetailAddActivity target, Object source) {
    // The binding does its work in its constructor, so the returned Unbinder holds views and click
    // listeners that are already set.
    return new EmailDetailAddActivity_ViewBinding<>(target, finder, source);
  }
}
