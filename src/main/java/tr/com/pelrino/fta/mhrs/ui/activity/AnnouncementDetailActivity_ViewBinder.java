/*
 * Lets ButterKnife bind an AnnouncementDetailActivity by creating an
 * AnnouncementDetailActivity_ViewBinding, which finds its views and acts as the Unbinder.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnnouncementDetailActivity_ViewBinder implements ViewBinder<AnnouncementDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, AnnouncementDetailActivity target, Object source) {
    return new AnnouncementDetailActivity_ViewBinding<>(target, finder, source);
  }
}
