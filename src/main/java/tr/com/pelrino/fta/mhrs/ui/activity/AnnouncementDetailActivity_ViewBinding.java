/*
 * Finds the five views of an AnnouncementDetailActivity by resource id and assigns them to its
 * fields; unbind sets those fields back to null.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AnnouncementDetailActivity_ViewBinding<T extends AnnouncementDetailActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails with a message naming the field when the layout has no view with
   * that id or the view has a different type.
   */
  public AnnouncementDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.txtDate = finder.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtContent = finder.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.imageView = null;
    target.txtDate = null;
    target.txtTitle = null;
    target.txtContent = null;

    this.target = null;
  }
}
