/*
 * Gives ButterKnife a factory for header rows; bind returns an object that fills the holder's
 * title view and can clear it later.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityAdapter$HeaderVH_ViewBinder implements ViewBinder<CityAdapter.HeaderVH> {
  @Override
  public Unbinder bind(Finder finder, CityAdapter.HeaderVH target, Object source) {
    return new CityAdapter$HeaderVH_ViewBinding<>(target, finder, source);
  }
}
