/*
 * Looks up the six views EnabizYetkiFragment uses from the given source and stores them in its
 * fields, then nulls them on unbind. The fragment's load callbacks rely on that nulling by
 * checking getView() before they touch any of these fields.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class EnabizYetkiFragment_ViewBinding<T extends EnabizYetkiFragment> implements Unbinder {
  protected T target;

  public EnabizYetkiFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // progressBar and containerEmptyList are bound as plain Views because the fragment only
    // changes their visibility.
    target.progressBar = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.txtInfoTitle = finder.findRequiredViewAsType(source, R.id.txtInfoTitle, "field 'txtInfoTitle'", TextView.class);
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
    target.imageBulunamamaktadir = finder.findRequiredViewAsType(source, R.id.imageBulunamamaktadir, "field 'imageBulunamamaktadir'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each bind must be matched by
    // exactly one unbind.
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
