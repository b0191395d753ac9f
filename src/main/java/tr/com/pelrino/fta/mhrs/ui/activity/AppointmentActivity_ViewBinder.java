/*
 * Binds an AppointmentActivity. It first gets Resources from the context behind source, because
 * the binding also reads an integer resource, then returns that binding as the Unbinder.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointmentActivity_ViewBinder implements ViewBinder<AppointmentActivity> {
  @Override
  public Unbinder bind(Finder finder, AppointmentActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();

    return new AppointmentActivity_ViewBinding<>(target, finder, source, res);
  }
}
