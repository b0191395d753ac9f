/*
 * bind hands target, finder and source to a new DogrulamaHatirlatmaActivity_ViewBinding and
 * returns it as that activity's Unbinder.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DogrulamaHatirlatmaActivity_ViewBinder implements ViewBinder<DogrulamaHatirlatmaActivity> {
  @Override
  public Unbinder bind(Finder finder, DogrulamaHatirlatmaActivity target, Object source) {
    return new DogrulamaHatirlatmaActivity_ViewBinding<>(target, finder, source);
  }
}
