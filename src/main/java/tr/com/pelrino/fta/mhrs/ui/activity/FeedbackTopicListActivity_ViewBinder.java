/*
 * Builds a FeedbackTopicListActivity_ViewBinding for the activity and source; its constructor
 * fills the view fields, and it is returned as the Unbinder.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackTopicListActivity_ViewBinder implements ViewBinder<FeedbackTopicListActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackTopicListActivity target, Object source) {
    return new FeedbackTopicListActivity_ViewBinding<>(target, finder, source);
  }
}
