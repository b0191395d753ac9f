/*
 * Finds the title text view in a sticky-header row and assigns it to the holder. unbind clears it
 * and rejects a repeated call.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class CityAdapter$HeaderVH_ViewBinding<T extends CityAdapter.HeaderVH> implements Unbinder {
  protected T target;

  public CityAdapter$HeaderVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails if the row has no view with this id or the view is not a TextView.
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;

    this.target = null;
  }
}
