package app.ui.swipe

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Watches the touch events of a RecyclerView to tell whether the user is moving across the
 * RecyclerView's only scroll direction, for example swiping an item sideways in a vertical list.
 * When a scroll state change happens during such a gesture, RecyclerView scrolling is stopped.
 */
class ScrollSwipeInterceptor : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    private var downX = 0f
    private var downY = 0f
    private var deltaX = 0f
    private var deltaY = 0f
    /**
     * Deltas are measured from this pointer's ACTION_DOWN position, not from the previous move.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID


    /**
     * Returns true if the RecyclerView's laid out contents are only horizontally scrollable and
     * scrolling vertically is not permitted.
     */
    private val RecyclerView.LayoutManager.isHorizontalOnly
        get(): Boolean = (canScrollHorizontally() && !canScrollVertically())


    /**
     * Returns true if the RecyclerView's laid out contents are only vertically scrollable and
     * scrolling horizontally is not permitted.
     */
    private val RecyclerView.LayoutManager.isVerticalOnly
        get(): Boolean = (canScrollVertically() && !canScrollHorizontally())


    /**
     * Returns true if |deltaX| is greater than |deltaY|, meaning there has been a more
     * horizontal move than vertical move.
     */
    private val isHorizontalDominant
        get(): Boolean = (Math.abs(deltaX) > Math.abs(deltaY))


    /**
     * Returns true if |deltaY| is greater than |deltaX|, meaning there has been a more
     * vertical move than horizontal move.
     */
    private val isVerticalDominant
        get(): Boolean = (Math.abs(deltaY) > Math.abs(deltaX))


    /**
     * Returns true if the intention is to swipe the visible items and vertical scrolling of the
     * RecyclerView is permitted but not horizontal scrolling.
     */
    private fun RecyclerView.LayoutManager.isVerticalGesture(): Boolean {
        // When |deltaX| equals |deltaY|, neither is dominant, so neither gesture matches.
        return (isVerticalOnly && isHorizontalDominant)
    }


    /**
     * Returns true if the move is mostly vertical while only horizontal scrolling of the
     * RecyclerView is permitted.
     */
    private fun RecyclerView.LayoutManager.isHorizontalGesture(): Boolean {
        return (isHorizontalOnly && isVerticalDominant)
    }


    /**
     * Returns true if the move runs across the RecyclerView's only scroll direction.
     */
    private fun RecyclerView.LayoutManager.isScrollGesture(): Boolean {
        // A layout manager scrollable both ways, or neither way, never yields a scroll gesture.
        // Example: in a vertical list, down at (100,200) then move to (160,215) gives deltaX 60 >
        // deltaY 15, so it matches.
        return isVerticalGesture() || isHorizontalGesture()
    }


    // ------------------------------------------------------------------------------------
    // From RecyclerView.OnItemTouchListener
    // ------------------------------------------------------------------------------------

    override
    fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // No action needed.
    }


    // Track the active pointer's movement; events are never intercepted.
    override
    fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // On ACTION_DOWN index 0 is the only pointer. Its id is kept so later moves follow
                // the same finger even after others join.
                activePointerId = event.getPointerId(0)
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Find the index of the active pointer and fetch its position
                val pointerIdx = event.findPointerIndex(activePointerId)
                // findPointerIndex gives -1 when the tracked pointer is absent from this event.
                // The deltas then keep their last values.
                if ((pointerIdx > -1) && (pointerIdx < event.pointerCount)) {
                    val x = event.getX(pointerIdx)
                    val y = event.getY(pointerIdx)
                    // Calculate the distance moved
                    deltaX = x - downX
                    deltaY = y - downY
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The gesture has ended, so its deltas no longer apply to later scrolls.
                deltaX = 0f
                deltaY = 0f
            }

            else -> {
            }
        }
        // Returning false leaves the events to the RecyclerView and its children, so onTouchEvent
        // is not reached.
        return false
    }


    // Not called, since onInterceptTouchEvent never intercepts.
    override
    fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
        // No action needed.
    }


    // ------------------------------------------------------------------------------------
    // From RecyclerView.OnScrollListener
    // ------------------------------------------------------------------------------------

    // Stop RecyclerView scrolling while the gesture runs across its scroll direction.
    override
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager
        // Runs on every state change, using the deltas of the latest tracked move.
        if ((layoutManager != null) && layoutManager.isScrollGesture()) {
            recyclerView.stopScroll()
        }
    }


}
