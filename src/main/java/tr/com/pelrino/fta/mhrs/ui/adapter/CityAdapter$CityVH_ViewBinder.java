/*
 * Gives ButterKnife a factory for city rows; bind returns an object that fills the holder's text
 * views and can clear them later.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityAdapter$CityVH_ViewBinder implements ViewBinder<CityAdapter.CityVH> {
  @Override
  public Unbinder bind(Finder finder, CityAdapter.CityVH target, Object source) {
    return new CityAdapter$CityVH_ViewBinding<>(target, finder, source);
  }
}
