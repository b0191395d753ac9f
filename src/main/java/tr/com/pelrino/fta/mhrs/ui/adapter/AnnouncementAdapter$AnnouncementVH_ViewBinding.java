/*
 * Fills the image, title, content, date and share-button fields of an AnnouncementVH from its item
 * view and clears them again in unbind. Each lookup is required, so a row layout without one of
 * these ids fails during binding.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AnnouncementAdapter$AnnouncementVH_ViewBinding<T extends AnnouncementAdapter.AnnouncementVH> implements Unbinder {
  protected T target;

  public AnnouncementAdapter$AnnouncementVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtContent = finder.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    target.txtDate = finder.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    // The share button is looked up without a type and stays a plain View, since only a click
    // listener is set on it.
    target.btnShare = finder.findRequiredView(source, R.id.btnShare, "field 'btnShare'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.txtDate = null;
    target.btnShare = null;

    this.target = null;
  }
}
