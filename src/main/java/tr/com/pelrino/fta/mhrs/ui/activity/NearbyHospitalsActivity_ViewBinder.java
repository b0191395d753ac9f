/*
 * Connects the binder lookup to NearbyHospitalsActivity by creating a binding that fills the
 * activity's view fields from the given source.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NearbyHospitalsActivity_ViewBinder implements ViewBinder<NearbyHospitalsActivity> {
  @Override public Unbinder bind(Finder finder, NearbyHospitalsActivity target, Object source) {
    return new NearbyHospitalsActivity_ViewBinding<>(target, finder, source);
  }
}
