/*
 * Finds the required RecyclerView and Toolbar by id in the source and assigns them to the
 * activity's fields. unbind sets both fields to null and drops the target, so calling unbind a
 * second time throws IllegalStateException.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class IlGecisActivity_ViewBinding<T extends IlGecisActivity> implements Unbinder {
  protected T target;

  public IlGecisActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.toolbar = null;

    this.target = null;
  }
}
