/*
 * Gives ButterKnife a HatirlatmaTalepleriFragment_ViewBinding, which performs the fragment's view
 * lookups in the source through the Finder.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HatirlatmaTalepleriFragment_ViewBinder implements ViewBinder<HatirlatmaTalepleriFragment> {
  @Override
  public Unbinder bind(Finder finder, HatirlatmaTalepleriFragment target, Object source) {
    return new HatirlatmaTalepleriFragment_ViewBinding<>(target, finder, source);
  }
}
