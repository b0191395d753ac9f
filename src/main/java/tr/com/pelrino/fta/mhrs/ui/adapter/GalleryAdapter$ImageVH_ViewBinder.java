/*
 * Creates the binding that fills an ImageVH's imageView from the given source and returns it as
 * the Unbinder that later clears it.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GalleryAdapter$ImageVH_ViewBinder
    implements ViewBinder<GalleryAdapter.ImageVH> {
  @Override
  public Unbinder bind(Finder finder, GalleryAdapter.ImageVH target, Object source) {
    return new GalleryAdapter$ImageVH_ViewBinding<>(target, finder, source);
  }
}
