/*
 * Looks up the toolbar, list, progress bar and empty-list container of a DistrictListActivity into
 * its fields; the container is bound as a plain View. No click listeners are set. unbind nulls the
 * four fields and the target, and a second call throws IllegalStateException.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class DistrictListActivity_ViewBinding<T extends DistrictListActivity> implements Unbinder {

  protected T target;

  public DistrictListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.containerEmptyList = null;

    this.target = null;
  }
}
