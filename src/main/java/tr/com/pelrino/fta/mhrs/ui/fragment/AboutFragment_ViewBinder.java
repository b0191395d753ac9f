/*
 * Lets ButterKnife bind an AboutFragment: bind builds an AboutFragment_ViewBinding, which wires
 * the views and serves as the Unbinder.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutFragment_ViewBinder implements ViewBinder<AboutFragment> {
  @Override
  public Unbinder bind(Finder finder, AboutFragment target, Object source) {
    return new AboutFragment_ViewBinding<>(target, finder, source);
  }
}
