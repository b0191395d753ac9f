/*
 * Lets ButterKnife bind a hospital row holder: bind wraps the holder, finder and source in a
 * binding object that fills and later clears the holder's view fields.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HospitalsAdapter$HospitalVH_ViewBinder implements ViewBinder<HospitalsAdapter.HospitalVH> {
  @Override
  public Unbinder bind(Finder finder, HospitalsAdapter.HospitalVH target, Object source) {
    return new HospitalsAdapter$HospitalVH_ViewBinding<>(target, finder, source);
  }
}
