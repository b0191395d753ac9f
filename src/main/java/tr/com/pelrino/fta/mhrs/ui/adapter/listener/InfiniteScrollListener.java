/*
 * Requests the next page of a RecyclerView list as it is scrolled down. onScrolled compares the
 * layout manager's counts and calls onLoadMore when the end is near and loading is false, then
 * sets loading until setLoading(false) clears it. Counting starts at page 1, so the first request
 * is for page 2; setCurrentPage can move it.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import tr.com.pelrino.fta.mhrs.util.DeviceUtils;

public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 3;
    private int loadingItemCount;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    private boolean loading = false;
    private int current_page = 1;
    private LinearLayoutManager mLinearLayoutManager;

    public InfiniteScrollListener(LinearLayoutManager manager) {
        this.mLinearLayoutManager = manager;
        loadingItemCount = 10;
    }

    @Override
    public synchronized void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Ignore upward scrolls
        if (dy < 0) {
            return;
        }

        if (dy >= DeviceUtils.convertDipToPixels(recyclerView.getContext(), 30)) {
            // On Scrolling
            DeviceUtils.convertDipToPixels(recyclerView.getContext(), 30);
        }

        visibleItemCount = mLinearLayoutManager.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        // Loads are tried only while the total is a multiple of 10, e.g. 20 or 30; a total of 27
        // stops further requests.
        if (!loading && (totalItemCount % loadingItemCount == 0)) {
            // Example: 20 items, 6 attached, first visible 11: 20 - 6 = 14 <= 11 + 3, so the next
            // page is requested. Being within three items of the end counts as the end.
            if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + VISIBLE_THRESHOLD)) {
                // End has been reached
                current_page = current_page + 1;
                onLoadMore(current_page);
                loading = true;
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // override with empty if not required
    }

    public abstract void onLoadMore(int current_page);

    public void setCurrentPage(int current_page) {
        this.current_page = current_page;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

}
