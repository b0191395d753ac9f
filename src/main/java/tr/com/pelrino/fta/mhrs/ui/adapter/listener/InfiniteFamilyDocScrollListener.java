/*
 * Asks for the next page of a RecyclerView list as it is scrolled down. onScrolled reads the
 * layout manager's counts and calls onLoadMore when the list nears its end. loading then blocks
 * further calls until setLoading(false) resets it, and setCurrentPage moves the counter. Pages
 * start at 0, so the first request is for page 1.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import tr.com.pelrino.fta.mhrs.util.DeviceUtils;

public abstract class InfiniteFamilyDocScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 1;
    private int loadingItemCount;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    private boolean loading = false;
    private int current_page = 0;
    private LinearLayoutManager mLinearLayoutManager;

    public InfiniteFamilyDocScrollListener(LinearLayoutManager manager) {
        this.mLinearLayoutManager = manager;
        loadingItemCount = 3;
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

        // A load is tried only when the total is a multiple of 3, so a total such as 10 stops
        // further requests. An empty list counts as 0 and qualifies.
        if (!loading && (totalItemCount % loadingItemCount == 0)) {
            // Example: 9 items, 5 attached, first visible 4: 9 - 5 = 4 <= 4 + 1, so page
            // current_page + 1 is requested.
            if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + VISIBLE_THRESHOLD)) {
                // End has been reached
                current_page++;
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
