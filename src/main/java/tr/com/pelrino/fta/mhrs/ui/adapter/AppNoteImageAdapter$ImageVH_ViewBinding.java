/*
 * Assigns the imageView and btnRemove fields of an ImageVH from the image_view and btn_remove ids,
 * and unbind nulls them. Both lookups are required, so a missing id fails at bind time.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class AppNoteImageAdapter$ImageVH_ViewBinding<T extends AppNoteImageAdapter.ImageVH> implements Unbinder {
  protected T target;

  public AppNoteImageAdapter$ImageVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imageView = finder.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.btnRemove = finder.findRequiredView(source, R.id.btn_remove, "field 'btnRemove'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.btnRemove = null;

    this.target = null;
  }
}
