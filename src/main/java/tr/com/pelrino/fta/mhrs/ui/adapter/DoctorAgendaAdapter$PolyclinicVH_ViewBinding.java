/*
 * Looks up a polyclinic row's name and constraint text views and its main and extra slot grids,
 * and stores them in the PolyclinicVH fields; unbind releases them again.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class DoctorAgendaAdapter$PolyclinicVH_ViewBinding<T extends DoctorAgendaAdapter.PolyclinicVH> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: findRequiredViewAsType throws if an id is missing from source or the
   * view has another type, so the row layout must contain all four views.
   */
  public DoctorAgendaAdapter$PolyclinicVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtPolyName = finder.findRequiredViewAsType(source, R.id.txtPolyName, "field 'txtPolyName'", TextView.class);
    target.txtConstraint = finder.findRequiredViewAsType(source, R.id.txtConstraint, "field 'txtConstraint'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewEk = finder.findRequiredViewAsType(source, R.id.recyclerViewEk, "field 'recyclerViewEk'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws instead of quietly clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtPolyName = null;
    target.txtConstraint = null;
    target.recyclerView = null;
    target.recyclerViewEk = null;

    this.target = null;
  }
}
