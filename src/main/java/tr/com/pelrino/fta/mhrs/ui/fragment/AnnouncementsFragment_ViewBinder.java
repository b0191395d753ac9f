/*
 * Lets ButterKnife bind an AnnouncementsFragment: bind builds an
 * AnnouncementsFragment_ViewBinding, which fills the view fields and serves as the Unbinder.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnnouncementsFragment_ViewBinder implements ViewBinder<AnnouncementsFragment> {
  @Override
  public Unbinder bind(Finder finder, AnnouncementsFragment target, Object source) {
    return new AnnouncementsFragment_ViewBinding<>(target, finder, source);
  }
}
