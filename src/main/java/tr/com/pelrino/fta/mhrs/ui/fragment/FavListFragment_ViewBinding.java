/*
 * Looks up the seven views FavListFragment uses from the given source and stores them in its
 * fields, then nulls them on unbind. Every lookup is required, so the layout must contain each id,
 * including container, which only the hospital list colors.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class FavListFragment_ViewBinding<T extends FavListFragment> implements Unbinder {
  protected T target;

  public FavListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtInfoTitle = finder.findRequiredViewAsType(source, R.id.txtInfoTitle, "field 'txtInfoTitle'", TextView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.progressBar = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // container is bound as a plain View because the fragment only sets its background color.
    target.container = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
    target.imageBulunamamaktadir = finder.findRequiredViewAsType(source, R.id.imageBulunamamaktadir, "field 'imageBulunamamaktadir'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each bind must be matched by
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txtInfoTitle = null;
    target.swipeRefresh = null;
    target.progressBar = null;
    target.container = null;
    target.containerEmptyList = null;
    target.imageBulunamamaktadir = null;

    this.target = null;
  }
}
