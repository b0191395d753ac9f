/*
 * Assigns FeedbackTopicListActivity's toolbar, list, progress bar and empty-list container from
 * views found by id in the source, and nulls them on unbind. Three fields use
 * findRequiredViewAsType, which also checks the view's type. containerEmptyList uses
 * findRequiredView, because its field is a plain View.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class FeedbackTopicListActivity_ViewBinding<T extends FeedbackTopicListActivity> implements Unbinder {
  protected T target;

  public FeedbackTopicListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.containerEmptyList = finder.findRequiredView(source, R.id.containerEmptyList, "field 'containerEmptyList'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.containerEmptyList = null;

    this.target = null;
  }
}
