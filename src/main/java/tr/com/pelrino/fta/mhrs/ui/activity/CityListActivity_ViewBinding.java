/*
 * Fills CityListActivity's bound view fields from the layout and clears them again on unbind.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class CityListActivity_ViewBinding<T extends CityListActivity> implements Unbinder {
  protected T target;

  public CityListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing or wrongly typed view fails here rather than leaving a
    // null field for later code.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
  }

  @Override public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.containerEmptyList = null;

    this.target = null;
  }
}
