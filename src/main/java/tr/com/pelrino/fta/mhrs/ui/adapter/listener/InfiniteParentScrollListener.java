/*
 * Requests further pages when a NestedScrollView holding a list is scrolled near its bottom. The
 * layout manager supplies only the item count. onScrollChange tracks the last seen count: a drop
 * resets the page to startingPageIndex, a rise ends a pending load, and a small remaining distance
 * starts the next load. Requests start at page 2; after refresh(), the next one is page 1.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter.listener;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import tr.com.pelrino.fta.mhrs.util.DeviceUtils;

public abstract class InfiniteParentScrollListener implements NestedScrollView.OnScrollChangeListener {

    private int startingPageIndex;
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    private boolean loading = false;
    private RecyclerView.LayoutManager mLayoutManager;
    private int visibleThresholdDistance = 300;

    public InfiniteParentScrollListener(RecyclerView.LayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        startingPageIndex = 1;
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
    }

    public void refresh() {
        currentPage = 0;
        previousTotalItemCount = 0;
        loading = true;
        startingPageIndex = 0;
        visibleThresholdDistance = 300;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int residualDy = scrollY - oldScrollY;
        // Ignore upward scrolls
        if (residualDy < 0) {
            return;
        }

        if (residualDy >= DeviceUtils.convertDipToPixels(v.getContext(), 30)) {
            // On Scrolling
            DeviceUtils.convertDipToPixels(v.getContext(), 30);
        }

        View view = v.getChildAt(v.getChildCount() - 1);

        // Pixels left below the visible area. Example: last child bottom 2000, height 1200 and
        // scrollY 550 give 250, within the 300 px threshold, so a load starts if none is pending.
        int diff = (view.getBottom() - (v.getHeight() + v.getScrollY()));

        int totalItemCount = mLayoutManager.getItemCount();

        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            // An empty list keeps loading set, so no request goes out until items arrive.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        if (loading) {
            if (totalItemCount > previousTotalItemCount) {
                loading = false;
                previousTotalItemCount = totalItemCount;
            }
        }

        if (!loading && diff <= visibleThresholdDistance) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);
}
