/*
 * Fills AnnouncementsFragment's six view fields from its inflated layout and clears them again on
 * unbind. No click listeners are attached here, because the fragment wires its own refresh
 * listener in init. The stored target marks whether the bindings are live: unbind nulls it last,
 * so a second unbind throws IllegalStateException.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AnnouncementsFragment_ViewBinding<T extends AnnouncementsFragment> implements Unbinder {
  protected T target;

  public AnnouncementsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing. The typed lookups also throw if the view has a
    // different class; progressBar and containerEmptyList accept any View.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.progressBar = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.txtInfoTitle = finder.findRequiredViewAsType(source, R.id.txtInfoTitle, "field 'txtInfoTitle'", TextView.class);
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
    target.imageBulunamamaktadir = finder.findRequiredViewAsType(source, R.id.imageBulunamamaktadir, "field 'imageBulunamamaktadir'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.progressBar = null;
    target.txtInfoTitle = null;
    target.containerEmptyList = null;
    target.imageBulunamamaktadir = null;

    this.target = null;
  }
}
