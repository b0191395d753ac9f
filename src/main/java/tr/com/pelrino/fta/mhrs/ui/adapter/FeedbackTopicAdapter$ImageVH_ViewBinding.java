/*
 * Finds the title TextView by id in the source and stores it in the ImageVH, failing at bind time
 * if it is missing. unbind clears the field and the target; a second call throws.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class FeedbackTopicAdapter$ImageVH_ViewBinding<T extends FeedbackTopicAdapter.ImageVH>
    implements Unbinder {
  protected T target;

  public FeedbackTopicAdapter$ImageVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;

    this.target = null;
  }
}
