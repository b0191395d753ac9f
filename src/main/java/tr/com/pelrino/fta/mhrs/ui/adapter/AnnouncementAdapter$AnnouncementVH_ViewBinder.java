/*
 * Creates the binding that fills an AnnouncementVH's view fields from source, passing the finder
 * through for the id lookups.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnnouncementAdapter$AnnouncementVH_ViewBinder implements ViewBinder<AnnouncementAdapter.AnnouncementVH> {
  @Override
  public Unbinder bind(Finder finder, AnnouncementAdapter.AnnouncementVH target, Object source) {
    return new AnnouncementAdapter$AnnouncementVH_ViewBinding<>(target, finder, source);
  }
}
