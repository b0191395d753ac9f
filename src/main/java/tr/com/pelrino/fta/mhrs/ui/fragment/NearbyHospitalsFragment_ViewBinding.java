/*
 * Fills the nearby hospitals fragment's five view fields (list, progress bar, empty-state
 * container, view switcher and map) from the source when constructed and nulls them in unbind.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.gms.maps.MapView;

import tr.com.pelrino.fta.mhrs.R;

public class NearbyHospitalsFragment_ViewBinding<T extends NearbyHospitalsFragment> implements Unbinder {
  protected T target;

  public NearbyHospitalsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Typed lookups cast the found view to the given class, and the quoted text names the field in
    // the error raised when the view is missing or of another type.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
    target.viewSwitcher = finder.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.map = finder.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressBar = null;
    target.containerEmptyList = null;
    target.viewSwitcher = null;
    // From here the fragment's map field is null, which is why its lifecycle methods check map
    // before forwarding calls to it.
    target.map = null;

    this.target = null;
  }
}
