/*
 * Butter Knife binder that creates an IlGecisActivity_ViewBinding for the given activity, finder
 * and view source.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IlGecisActivity_ViewBinder implements ViewBinder<IlGecisActivity> {
  @Override
  public Unbinder bind(Finder finder, IlGecisActivity target, Object source) {
    return new IlGecisActivity_ViewBinding<>(target, finder, source);
  }
}
