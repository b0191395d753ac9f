/*
 * Creates the binding that fills an EmailVH's view fields from the given source and returns it as
 * the Unbinder that later clears them.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EpostaListAdapter$EmailVH_ViewBinder
    implements ViewBinder<EpostaListAdapter.EmailVH> {
  @Override
  public Unbinder bind(Finder finder, EpostaListAdapter.EmailVH target, Object source) {
    return new EpostaListAdapter$EmailVH_ViewBinding<>(target, finder, source);
  }
}
