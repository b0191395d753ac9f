/*
 * Called by the binding library to bind a ProfilePreferenceFragment: it passes the target, finder
 * and view source to ProfilePreferenceFragment_ViewBinding and returns that instance as the
 * Unbinder.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfilePreferenceFragment_ViewBinder implements ViewBinder<tr.com.pelrino.fta.mhrs.ui.fragment.ProfilePreferenceFragment> {
  @Override
  public Unbinder bind(Finder finder, tr.com.pelrino.fta.mhrs.ui.fragment.ProfilePreferenceFragment target,
      Object source) {
    return new tr.com.pelrino.fta.mhrs.ui.fragment.ProfilePreferenceFragment_ViewBinding<>(target, finder, source);
  }
}
