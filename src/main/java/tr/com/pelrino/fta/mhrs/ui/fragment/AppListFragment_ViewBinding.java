/*
 * Looks up each bound view of AppListFragment by id in the source and stores it in the fragment's
 * fields, then clears all of them again on unbind.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AppListFragment_ViewBinding<T extends AppListFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind and is set to null afterwards, which marks the bindings as
   * cleared.
   */
  protected T target;

  public AppListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, with the field
    // name in the message.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // progressBar and containerEmptyList are declared as plain View, so they are found without a
    // type check.
    target.progressBar = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.txtInfoTitle = finder.findRequiredViewAsType(source, R.id.txtInfoTitle, "field 'txtInfoTitle'", TextView.class);
    target.txtPastInfo = finder.findRequiredViewAsType(source, R.id.txtPastInfo, "field 'txtPastInfo'", TextView.class);
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
    target.imageBulunamamaktadir = finder.findRequiredViewAsType(source, R.id.imageBulunamamaktadir, "field 'imageBulunamamaktadir'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.progressBar = null;
    target.txtInfoTitle = null;
    target.txtPastInfo = null;
    target.containerEmptyList = null;
    target.imageBulunamamaktadir = null;

    this.target = null;
  }
}
