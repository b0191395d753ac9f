/*
 * Creates the view binding for the nearby hospitals fragment by handing the finder and source to
 * NearbyHospitalsFragment_ViewBinding.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NearbyHospitalsFragment_ViewBinder implements ViewBinder<NearbyHospitalsFragment> {
  @Override public Unbinder bind(final Finder finder, final NearbyHospitalsFragment target, Object source) {
    return new NearbyHospitalsFragment_ViewBinding<>(target, finder, source);
  }
}
