/*
 * Creates the ProfileEditInfoActivity binding, which fills its view fields and connects the update
 * button; the returned Unbinder undoes both.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileEditInfoActivity_ViewBinder implements ViewBinder<ProfileEditInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, ProfileEditInfoActivity target, Object source) {
    return new ProfileEditInfoActivity_ViewBinding<>(target, finder, source);
  }
}
