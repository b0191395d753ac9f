/*
 * Supplies ButterKnife with the binding for EnabizYetkiAdapter.EnabizYetkiVH, where bind creates a
 * ViewBinding that fills the holder's text views from the source view.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnabizYetkiAdapter$EnabizYetkiVH_ViewBinder
  implements ViewBinder<EnabizYetkiAdapter.EnabizYetkiVH>
{
  @Override
  public Unbinder bind(Finder finder, EnabizYetkiAdapter.EnabizYetkiVH target, Object source)
  {
    return new EnabizYetkiAdapter$EnabizYetkiVH_ViewBinding<>(target, finder, source);
  }
}
