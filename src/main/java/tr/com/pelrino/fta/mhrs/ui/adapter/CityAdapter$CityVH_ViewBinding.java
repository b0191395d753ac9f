/*
 * Looks up the plate-code and city-name text views in a city row and stores them on the holder.
 * unbind sets both fields back to null and forgets the holder.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class CityAdapter$CityVH_ViewBinding<T extends CityAdapter.CityVH> implements Unbinder {
  protected T target;

  public CityAdapter$CityVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtCityName = finder.findRequiredViewAsType(source, R.id.txtCityName, "field 'txtCityName'", TextView.class);
    target.txtPlateCode = finder.findRequiredViewAsType(source, R.id.txtPlateCode, "field 'txtPlateCode'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtCityName = null;
    target.txtPlateCode = null;

    this.target = null;
  }
}
