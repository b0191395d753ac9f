/*
 * Creates ProfileSecurityFragment's binding, first getting Resources from the finder's context
 * because the binding reads an integer resource as well as views.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ProfileSecurityFragment_ViewBinder implements ViewBinder<ProfileSecurityFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileSecurityFragment target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new ProfileSecurityFragment_ViewBinding<>(target, finder, source, res);
  }
}
