/*
 * Creates the binding that fills an ImageVH's title field from the given source and returns it as
 * the Unbinder that later clears it.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackTopicAdapter$ImageVH_ViewBinder
    implements ViewBinder<FeedbackTopicAdapter.ImageVH> {
  @Override
  public Unbinder bind(Finder finder, FeedbackTopicAdapter.ImageVH target, Object source) {
    return new FeedbackTopicAdapter$ImageVH_ViewBinding<>(target, finder, source);
  }
}
