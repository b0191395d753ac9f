/*
 * Binds the one item TextView of a MenuVH from the source view, failing if the id is missing, and
 * nulls it on unbind.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class NavDrawerAdapter$MenuVH_ViewBinding<T extends NavDrawerAdapter.MenuVH> implements Unbinder {
  protected T target;

  public NavDrawerAdapter$MenuVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.item = finder.findRequiredViewAsType(source, R.id.item, "field 'item'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item = null;

    this.target = null;
  }
}
