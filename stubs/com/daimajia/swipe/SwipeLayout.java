// A stand-in for com.daimajia.swipe:library SwipeLayout (not served by the registry), written from the callers:
// the last child is the surface, dragged to the left to reveal the first child at the right edge, laid down
// under it (ShowMode.LayDown) or pulled out beside it (ShowMode.PullOut); listeners hear open/close/update.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown,
        PullOut
    }

    public enum Status {
        Middle,
        Open,
        Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final float minFlingVelocity;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private int surfaceOffset;
    private int eventCounter;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs is only passed on to FrameLayout. The library reads its own swipe attributes from XML,
     * show mode and drag edge among them, so in this stub the show mode changes only through
     * setShowMode.
     */
    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void addSwipeListener(SwipeListener l) {
        swipeListeners.add(l);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /**
     * This is always the first child, placed at the right edge, and the stub drags only to the
     * left. The library keeps a bottom view for each drag edge and can drag from the left, right,
     * top or bottom.
     */
    public View getCurrentBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottom = getCurrentBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    public Status getOpenStatus() {
        if (surfaceOffset == 0) {
            return Status.Close;
        }
        return surfaceOffset == -getDragDistance() ? Status.Open : Status.Middle;
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        moveSurfaceTo(-getDragDistance(), smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        moveSurfaceTo(0, smooth);
    }

    private void moveSurfaceTo(int offset, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth) {
            if (dragHelper.smoothSlideViewTo(surface, getPaddingLeft() + offset, surface.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            int dx = offset - surfaceOffset;
            surface.offsetLeftAndRight(dx);
            onSurfaceMoved(dx);
        }
    }

    private void onSurfaceMoved(int dx) {
        View surface = getSurfaceView();
        View bottom = getCurrentBottomView();
        surfaceOffset = surface.getLeft() - getPaddingLeft();
        if (bottom != null && showMode == ShowMode.PullOut) {
            bottom.offsetLeftAndRight(dx);
        }
        dispatchSwipeEvent(surfaceOffset, surface.getTop() - getPaddingTop(), dx <= 0);
        invalidate();
    }

    private void dispatchSwipeEvent(int left, int top, boolean open) {
        if (swipeListeners.isEmpty()) {
            return;
        }
        Status status = getOpenStatus();
        eventCounter++;
        for (SwipeListener l : new ArrayList<>(swipeListeners)) {
            if (eventCounter == 1) {
                if (open) {
                    l.onStartOpen(this);
                } else {
                    l.onStartClose(this);
                }
            }
            l.onUpdate(this, left, top);
        }
        if (status == Status.Close || status == Status.Open) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                if (status == Status.Close) {
                    l.onClose(this);
                } else {
                    l.onOpen(this);
                }
            }
            eventCounter = 0;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        View bottomView = getCurrentBottomView();
        if (surface == null) {
            return;
        }
        surfaceOffset = Math.max(-getDragDistance(), Math.min(0, surfaceOffset));
        surface.offsetLeftAndRight(surfaceOffset);
        if (bottomView != null) {
            int width = bottomView.getMeasuredWidth();
            int x = showMode == ShowMode.LayDown ? right - left - getPaddingRight() - width : surface.getRight();
            bottomView.layout(x, bottomView.getTop(), x + width, bottomView.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getCurrentBottomView() == null) {
            return false;
        }
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getCurrentBottomView() == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return swipeEnabled && child == getSurfaceView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int start = getPaddingLeft();
            return Math.max(start - getDragDistance(), Math.min(start, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onSurfaceMoved(dx);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            boolean open;
            if (xvel < -minFlingVelocity) {
                open = true;
            } else if (xvel > minFlingVelocity) {
                open = false;
            } else {
                // In this stub a slow release opens once the surface is past half the drag
                // distance; with a 120-pixel bottom view, an offset of -61 opens and -60 closes.
                // The library's threshold instead depends on whether the layout was open or closed
                // when the drag began.
                open = surfaceOffset < -getDragDistance() / 2;
            }
            dragHelper.settleCapturedViewAt(getPaddingLeft() + (open ? -getDragDistance() : 0), releasedChild.getTop());
            invalidate();
        }
    }
}
