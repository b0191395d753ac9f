/*
 * Lets ButterKnife bind a HatirlatmaTalepleriVH: bind passes the finder, holder and source view to
 * a new HatirlatmaTalepleriVH_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HatirlatmaTalepleriAdapter$HatirlatmaTalepleriVH_ViewBinder implements ViewBinder<HatirlatmaTalepleriAdapter.HatirlatmaTalepleriVH> {
    @Override
    public Unbinder bind(Finder finder, HatirlatmaTalepleriAdapter.HatirlatmaTalepleriVH target, Object source) {
        return new HatirlatmaTalepleriAdapter$HatirlatmaTalepleriVH_ViewBinding<>(target, finder, source);
    }
}
