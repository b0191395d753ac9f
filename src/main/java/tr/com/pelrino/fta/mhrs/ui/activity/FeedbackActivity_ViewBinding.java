/*
 * Fills FeedbackActivity's view fields with views found by id in the source, and clears them again
 * on unbind. The constructor sets each field through findRequiredViewAsType, which requires the
 * view to exist with the stated type. unbind nulls every field and the target reference, which
 * lets the activity's views be released.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  public FeedbackActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used in the exception raised if the view is missing or has another
    // type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtAvatar = finder.findRequiredViewAsType(source, R.id.txtAvatar, "field 'txtAvatar'", TextView.class);
    target.txtUsername = finder.findRequiredViewAsType(source, R.id.txtUsername, "field 'txtUsername'", TextView.class);
    target.txtTcNo = finder.findRequiredViewAsType(source, R.id.txtTcNo, "field 'txtTcNo'", TextView.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.textInputMessage = finder.findRequiredViewAsType(source, R.id.textInputMessage, "field 'textInputMessage'", TextInputLayout.class);
    target.edtMessage = finder.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txtAvatar = null;
    target.txtUsername = null;
    target.txtTcNo = null;
    target.txtTitle = null;
    target.textInputMessage = null;
    target.edtMessage = null;

    this.target = null;
  }
}
