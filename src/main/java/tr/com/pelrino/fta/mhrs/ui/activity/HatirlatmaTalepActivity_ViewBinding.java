/*
 * Looks up the reminder-request activity's views in the given source through the Finder and stores
 * them in the target's fields, then sets those fields back to null on unbind. The constructor does
 * all the binding in one pass, and unbind may run only once.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class HatirlatmaTalepActivity_ViewBinding<T extends HatirlatmaTalepActivity> implements Unbinder {
  protected T target;

  public HatirlatmaTalepActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The toolbar and the progress bar use optional lookups, so those two fields stay null when
    // the layout lacks the id. Every other lookup is required and fails if its id is missing.
    target.toolbar = finder.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // The progress bar is fetched as a plain View, with no type check or cast.
    target.progressBar = finder.findOptionalView(source, R.id.progressBar);
    target.txtInfoTitle = finder.findRequiredViewAsType(source, R.id.txtInfoTitle, "field 'txtInfoTitle'", TextView.class);
    target.txtPastInfo = finder.findRequiredViewAsType(source, R.id.txtPastInfo, "field 'txtPastInfo'", TextView.class);
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
    target.imageBulunamamaktadir = finder.findRequiredViewAsType(source, R.id.imageBulunamamaktadir, "field 'imageBulunamamaktadir'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The reference is read into a local first, so that a second unbind finds null here and
    // throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.progressBar = null;
    target.txtInfoTitle = null;
    target.txtPastInfo = null;
    target.containerEmptyList = null;
    target.imageBulunamamaktadir = null;

    // Clearing the reference is what marks the binding as spent for the null check above.
    this.target = null;
  }
}
