/*
 * Looks up the four views DoctorListFragment needs from the given source and stores them straight
 * into its fields, then sets those fields back to null on unbind. The binding keeps the target
 * until unbind runs, and unbind may run only once per binding.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class DoctorListFragment_ViewBinding<T extends DoctorListFragment> implements Unbinder {
  protected T target;

  public DoctorListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails right here instead of
    // leaving the field null.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each bind must be matched by
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressBar = null;
    target.containerEmptyList = null;
    target.nestedScrollView = null;

    this.target = null;
  }
}
