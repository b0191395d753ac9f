/*
 * Finds the ImageView by id in the source and stores it in the ImageVH, failing at bind time if it
 * is missing or is not an ImageView. unbind clears it once; calling it again throws.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tr.com.pelrino.fta.mhrs.R;

public class GalleryAdapter$ImageVH_ViewBinding<T extends GalleryAdapter.ImageVH> implements Unbinder {
  protected T target;

  public GalleryAdapter$ImageVH_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
