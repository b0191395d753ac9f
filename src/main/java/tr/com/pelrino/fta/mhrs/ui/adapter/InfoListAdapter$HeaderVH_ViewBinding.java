/*
 * Binds the single title TextView of a HeaderVH from the source view and clears it on unbind. A
 * missing id fails the constructor, and a second unbind throws because the target reference is
 * already null.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class InfoListAdapter$HeaderVH_ViewBinding<T extends InfoListAdapter.HeaderVH> implements Unbinder {
  protected T target;

  public InfoListAdapter$HeaderVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;

    this.target = null;
  }
}
