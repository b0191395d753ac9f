/*
 * Fills HeaderVH.txtTitle with the txtTitle view found in source, and fails if that view is absent
 * or is not a TextView. unbind sets the field back to null and may run only once; a second call
 * throws IllegalStateException.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class DoctorAgendaAdapter$HeaderVH_ViewBinding<T extends DoctorAgendaAdapter.HeaderVH> implements Unbinder {
  protected T target;

  public DoctorAgendaAdapter$HeaderVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;

    this.target = null;
  }
}
