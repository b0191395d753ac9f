/*
 * Looks up the hospital row's name text, info view and neighbor button in the source through the
 * finder and stores them on the holder's public fields. unbind nulls those fields and then the
 * stored target.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class HospitalsAdapter$HospitalVH_ViewBinding<T extends HospitalsAdapter.HospitalVH> implements Unbinder {
  protected T target;

  public HospitalsAdapter$HospitalVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtHospitalName = finder.findRequiredViewAsType(source, R.id.txtHospitalName, "field 'txtHospitalName'", TextView.class);
    target.btnInfo = finder.findRequiredView(source, R.id.btnInfo, "field 'btnInfo'");
    target.btnNeighbor = finder.findRequiredViewAsType(source, R.id.btnNeighbor, "field 'btnNeighbor'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHospitalName = null;
    target.btnInfo = null;
    target.btnNeighbor = null;

    this.target = null;
  }
}
