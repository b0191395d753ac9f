/*
 * Assigns the fragment's four annotated view fields from the inflated layout and clears them again
 * on unbind; no listeners are attached.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class ClinicListFragment_ViewBinding<T extends ClinicListFragment> implements Unbinder {
  protected T target;

  public ClinicListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is absent, so a layout missing any of these views fails when
    // onCreateView binds.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressBar = null;
    target.containerEmptyList = null;
    target.nestedScrollView = null;

    this.target = null;
  }
}
