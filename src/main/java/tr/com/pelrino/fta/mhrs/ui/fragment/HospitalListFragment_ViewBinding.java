/*
 * Fills four view fields of a hospital list fragment from the source when constructed and clears
 * them again in unbind; the instance keeps the target until then.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class HospitalListFragment_ViewBinding<T extends HospitalListFragment> implements Unbinder {
  protected T target;

  public HospitalListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is by id, and the quoted text names the field in the error raised when the view
    // cannot be found.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressBar = null;
    target.nestedScrollView = null;
    target.containerEmptyList = null;

    this.target = null;
  }
}
