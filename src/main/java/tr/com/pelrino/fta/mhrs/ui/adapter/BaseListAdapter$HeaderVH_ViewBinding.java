/*
 * Looks up the header holder's required title text view when constructed, and on unbind nulls that
 * field and forgets the target, so calling unbind twice raises an IllegalStateException.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class BaseListAdapter$HeaderVH_ViewBinding<T extends BaseListAdapter.HeaderVH> implements Unbinder {
  protected T target;

  public BaseListAdapter$HeaderVH_ViewBinding(T target, Finder finder, Object source) {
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
