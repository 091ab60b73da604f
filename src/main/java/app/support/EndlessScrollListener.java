/*
 * Scroll listener for paged lists. Each time the RecyclerView settles to idle, checkLoadMore reads
 * visible positions from the attached layout manager, decides whether the next page is due and
 * reports scroll direction. loading, currentPage and previousTotalItemCount form the paging state:
 * a request sets loading, the next rise in item count clears it, and a drop resets the page.
 * resetState returns to the start for a new data set.
 */
package app.support;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import timber.log.Timber;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    RecyclerView.LayoutManager layoutManager;
    EndlessScrollListener.LoadMoreListener loadMoreListener;
    EndlessScrollListener.ScrollDirectionListener scrollDirectionListener;
    /**
     * Starts true, so nothing is requested until items arrive and the item count rises above zero.
     */
    private boolean loading = true;
    /**
     * Last visible position from the previous check, used only to tell scroll direction.
     */
    private int previousLastVisible = 0;
    private int previousTotalItemCount = 0;
    private int startingPageIndex = 0;

    private int currentPage = 0;

    /**
     * A page is requested once the last visible position comes within this many items of the end.
     */
    private int visibleThreshold = 5;

    public EndlessScrollListener(LinearLayoutManager layoutManager, EndlessScrollListener.LoadMoreListener loadMoreListener) {
        this.layoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager, EndlessScrollListener.LoadMoreListener loadMoreListener, EndlessScrollListener.ScrollDirectionListener scrollDirectionListener) {
        this.layoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
        this.scrollDirectionListener = scrollDirectionListener;
    }

    /**
     * Largest entry, or 0 for an empty array.
     */
    private int maxOf(int[] positions) {
        int count = positions.length;
        int max = 0;

        int index;
        for (index = 0; index < count; ++index) {
            if (index == 0) {
                max = positions[index];
            } else if (positions[index] > max) {
                max = positions[index];
            }
        }

        return max;
    }

    /**
     * Smallest entry, or Integer.MAX_VALUE for an empty array, which isAtTop then treats as not at
     * top.
     */
    private int minOf(int[] positions) {
        int min = Integer.MAX_VALUE;
        int count = positions.length;

        for (int index = 0; index < count; ++index) {
            if (positions[index] < min) {
                min = positions[index];
            }
        }

        return min;
    }

    /**
     * Equal positions fire neither callback; the stored position is updated whether or not a
     * listener exists.
     */
    private void notifyScrollDirection(int firstVisible, int lastVisible) {
        EndlessScrollListener.ScrollDirectionListener listener = this.scrollDirectionListener;
        if (listener != null) {
            int previous = this.previousLastVisible;
            if (lastVisible < previous) {
                listener.onScrollUp(firstVisible, lastVisible);
            } else if (previous < lastVisible) {
                listener.onScrollDown(firstVisible, lastVisible);
            }
        }

        this.previousLastVisible = lastVisible;
    }

    public boolean isAtTop() {
        RecyclerView.LayoutManager manager = this.layoutManager;
        int firstVisible;
        // For staggered grids the smallest first-visible position across spans decides; an unknown
        // manager counts as not at top.
        if (manager instanceof StaggeredGridLayoutManager) {
            firstVisible = this.minOf(((StaggeredGridLayoutManager)manager).findFirstVisibleItemPositions((int[])null));
        } else if (manager instanceof GridLayoutManager) {
            firstVisible = ((GridLayoutManager)manager).findFirstVisibleItemPosition();
        } else if (manager instanceof LinearLayoutManager) {
            firstVisible = ((LinearLayoutManager)manager).findFirstVisibleItemPosition();
        } else {
            firstVisible = Integer.MAX_VALUE;
        }

        boolean atTop;
        if (firstVisible == 0) {
            atTop = true;
        } else {
            atTop = false;
        }

        return atTop;
    }

    public void checkLoadMore() {
        int itemCount = this.layoutManager.getItemCount();
        RecyclerView.LayoutManager manager = this.layoutManager;
        int firstVisible;
        int lastVisible;
        if (manager instanceof StaggeredGridLayoutManager) {
            // For staggered grids the largest position across spans is taken for both values.
            firstVisible = this.maxOf(((StaggeredGridLayoutManager)manager).findFirstCompletelyVisibleItemPositions((int[])null));
            lastVisible = this.maxOf(((StaggeredGridLayoutManager)this.layoutManager).findLastVisibleItemPositions((int[])null));
        } else if (manager instanceof GridLayoutManager) {
            firstVisible = ((GridLayoutManager)manager).findFirstCompletelyVisibleItemPosition();
            lastVisible = ((GridLayoutManager)this.layoutManager).findLastVisibleItemPosition();
        } else if (manager instanceof LinearLayoutManager) {
            firstVisible = ((LinearLayoutManager)manager).findFirstCompletelyVisibleItemPosition();
            lastVisible = ((LinearLayoutManager)this.layoutManager).findLastVisibleItemPosition();
        } else {
            // With an unknown manager both values are 0, so a load triggers only while fewer than
            // visibleThreshold items exist.
            lastVisible = 0;
            firstVisible = 0;
        }

        // A drop in item count means the data was replaced or cleared, so the page resets; an
        // empty list also sets loading again, so the next arrival is awaited.
        if (itemCount < this.previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = itemCount;
            if (itemCount == 0) {
                this.loading = true;
            }
        }

        // A rise while loading means the requested page arrived, which ends the load and records
        // the new total; for example, going from 20 to 40 clears loading.
        if (this.loading && itemCount > this.previousTotalItemCount) {
            this.loading = false;
            this.previousTotalItemCount = itemCount;
        }

        // Example: with 40 items and the last visible at 36, 5 + 36 = 41 exceeds 40, so page
        // currentPage + 1 is requested with 40; at position 35 the sum 40 does not exceed it and
        // nothing happens.
        if (!this.loading && this.visibleThreshold + lastVisible > itemCount) {
            int page = this.currentPage + 1;
            this.currentPage = page;
            EndlessScrollListener.LoadMoreListener listener = this.loadMoreListener;
            if (listener != null) {
                listener.onLoadMore(page, itemCount);
            }

            // Set even without a listener, so no further page is requested until the item count
            // rises or resetState runs.
            this.loading = true;
        }

        // Direction is compared against the last position from the previous check, not from the
        // previous scroll event.
        this.notifyScrollDirection(firstVisible, lastVisible);
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Other states are ignored.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        this.checkLoadMore();
    }

    /**
     * previousTotalItemCount 0 means the next non-empty count ends loading; previousLastVisible is
     * kept, so the first direction after a reset is compared against the old list.
     */
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
        Timber.d("State reset");
    }

    public interface LoadMoreListener {
        void onLoadMore(int page, int totalItemCount);
    }

    public interface ScrollDirectionListener {
        void onScrollDown(int firstVisible, int lastVisible);

        void onScrollUp(int firstVisible, int lastVisible);
    }
}
