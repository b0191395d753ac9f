/*
 * Creates the binding that fills an ImageVH's image and remove-button fields from source.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppNoteImageAdapter$ImageVH_ViewBinder implements ViewBinder<AppNoteImageAdapter.ImageVH> {
  @Override
  public Unbinder bind(Finder finder, AppNoteImageAdapter.ImageVH target, Object source) {
    return new AppNoteImageAdapter$ImageVH_ViewBinding<>(target, finder, source);
  }
}
