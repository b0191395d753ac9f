/*
 * Assigns the toolbar, recyclerView and swipeRefresh fields of a SemtPoliklinikListActivity by
 * finding their ids in source, and unbind sets them back to null. findRequiredViewAsType is
 * ButterKnife's required lookup, so if any of these ids is missing, binding fails at once.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class SemtPoliklinikListActivity_ViewBinding<T extends SemtPoliklinikListActivity> implements Unbinder {
  protected T target;

  public SemtPoliklinikListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
