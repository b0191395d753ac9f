/*
 * Implements ButterKnife's ViewBinder for the doctor card holder; bind only constructs the
 * binding, whose constructor does every field lookup, and returns it as the Unbinder.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseListAdapter$DoctorItemVH_ViewBinder implements ViewBinder<BaseListAdapter.DoctorItemVH> {
  @Override
  public Unbinder bind(Finder finder, BaseListAdapter.DoctorItemVH target, Object source) {
    return new BaseListAdapter$DoctorItemVH_ViewBinding<>(target, finder, source);
  }
}
