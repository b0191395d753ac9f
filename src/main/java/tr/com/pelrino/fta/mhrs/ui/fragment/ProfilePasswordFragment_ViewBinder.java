/*
 * Creates the binding for a ProfilePasswordFragment, taking Resources from the source's context so
 * that the integer resource can be read during binding.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfilePasswordFragment_ViewBinder
    implements ViewBinder<ProfilePasswordFragment> {
  @Override public Unbinder bind(final Finder finder, final ProfilePasswordFragment target,
      Object source) {
    final Resources res = finder.getContext(source).getResources();
    return new ProfilePasswordFragment_ViewBinding<>(target, finder, source, res);
  }
}
