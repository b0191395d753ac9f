/*
 * Hands ButterKnife a FamilyTypeActivity_ViewBinding for the given activity; the returned Unbinder
 * is what later releases those bindings.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FamilyTypeActivity_ViewBinder implements ViewBinder<FamilyTypeActivity> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, FamilyTypeActivity target, Object source) {
        return new FamilyTypeActivity_ViewBinding<>(target, finder, source);
    }
}
