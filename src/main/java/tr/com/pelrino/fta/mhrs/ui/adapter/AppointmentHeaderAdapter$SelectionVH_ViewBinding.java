/*
 * Binds and releases the only view of a selection row holder. The constructor requires txtTitle in
 * the layout as a TextView. unbind clears it once and throws if it is called again.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AppointmentHeaderAdapter$SelectionVH_ViewBinding<T extends AppointmentHeaderAdapter.SelectionVH> implements Unbinder {
  protected T target;

  public AppointmentHeaderAdapter$SelectionVH_ViewBinding(T target, Finder finder, Object source) {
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
