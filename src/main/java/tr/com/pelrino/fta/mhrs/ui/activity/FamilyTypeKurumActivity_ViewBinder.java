/*
 * Gives ButterKnife a FamilyTypeKurumActivity_ViewBinding for the activity; the Unbinder it
 * returns is the handle for clearing those bindings later.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FamilyTypeKurumActivity_ViewBinder implements ViewBinder<FamilyTypeKurumActivity> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, FamilyTypeKurumActivity target, Object source) {
        return new FamilyTypeKurumActivity_ViewBinding<>(target, finder, source);
    }
}
