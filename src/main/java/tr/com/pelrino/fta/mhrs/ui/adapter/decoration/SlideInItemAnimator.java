package tr.com.pelrino.fta.mhrs.ui.adapter.decoration;

import android.animation.ObjectAnimator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * DefaultItemAnimator whose added rows also slide up by 24 dp while they fade in. Moves, changes
 * and removals keep the default animations.
 */
public class SlideInItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // super ends any running animation on the row first, so the offset is set after it.
        boolean result = super.animateAdd(holder);
        holder.itemView.setTranslationY(24 * holder.itemView.getResources().getDisplayMetrics().density);
        return result;
    }

    @Override
    public void onAddStarting(RecyclerView.ViewHolder item) {
        ObjectAnimator.ofFloat(item.itemView, View.TRANSLATION_Y, 0).setDuration(getAddDuration()).start();
    }

    /**
     * Also runs when the add is ended early, so no row stays shifted.
     */
    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        item.itemView.setTranslationY(0);
    }
}
