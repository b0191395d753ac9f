/*
 * Binds the seven view fields of HatirlatmaTalepleriFragment from a source view and clears them on
 * unbind. Each lookup is required, so a layout lacking one of the ids fails inside the
 * constructor. progressBar and containerEmptyList are fetched as plain View, while the others are
 * cast to their declared widget types.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class HatirlatmaTalepleriFragment_ViewBinding<T extends HatirlatmaTalepleriFragment> implements Unbinder {
  protected T target;

  public HatirlatmaTalepleriFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.progressBar = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.txtInfoTitle = finder.findRequiredViewAsType(source, R.id.txtInfoTitle, "field 'txtInfoTitle'", TextView.class);
    target.txtPastInfo = finder.findRequiredViewAsType(source, R.id.txtPastInfo, "field 'txtPastInfo'", TextView.class);
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
    target.imageBulunamamaktadir = finder.findRequiredViewAsType(source, R.id.imageBulunamamaktadir, "field 'imageBulunamamaktadir'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because the first call nulls target; the fragment's null check on
    // swipeRefresh relies on these fields being cleared.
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
