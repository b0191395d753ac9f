/*
 * Fills the five view fields of a NearbyHospitalsActivity by id from the given source, and clears
 * them again on unbind. All lookups are required, so any missing id makes binding fail at once
 * instead of leaving a null field.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class NearbyHospitalsActivity_ViewBinding<T extends NearbyHospitalsActivity> implements Unbinder {
  protected T target;

  public NearbyHospitalsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // containerEmptyList is declared as a plain View, so it is looked up without a type cast.
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
    target.viewSwitcher = finder.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
  }

  /**
   * Nulls every bound field and then the target. A second call throws, because target is already
   * null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.containerEmptyList = null;
    target.viewSwitcher = null;

    this.target = null;
  }
}
