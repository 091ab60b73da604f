/*
 * Turns raw touch events into GestureEvent records held in a process-wide singleton. handleTouch
 * feeds each event to primaryRecorder, the GestureDetector (with this class as listener) and
 * secondaryRecorder. The resulting callbacks, such as fling, tap, pointer, direction and update,
 * all end in recordGesture. recordGesture resolves control ids through EventRegistry, derives
 * start and end times from matching registry entries, assigns a target view for taps, and appends
 * the event unless it duplicates the last open one. pendingGestures is guarded by its own monitor,
 * and takeGestures, getCurrentGesture and finishCurrent read or close its last element.
 */
package com.zennetec.analytics;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TabWidget;

import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureType;
import com.zennetec.analytics.internal.utils.CollectionUtils2;
import com.zennetec.analytics.internal.utils.concurrency.AsyncResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class TouchTracker implements GestureSink, GestureDetector.OnGestureListener, GestureObserver {
    /**
     * Created lazily by the synchronized getInstance. reset() drops it, so the next getInstance
     * builds a fresh tracker with an empty pending list and no detector.
     */
    private static TouchTracker instance;

    private GestureDetector gestureDetector;
    private TouchRecorder primaryRecorder = new TouchRecorder(this);
    private ExceptionMessages secondaryRecorder = new ExceptionMessages(this);
    /**
     * Set by handleTouch before the detector runs, so onSingleTapUp, invoked synchronously from
     * onTouchEvent, can read the touched root. That callback then nulls it.
     */
    private WeakReference<View> viewRef;
    /**
     * Ordered by arrival, and the last element is treated as the current gesture. Every access
     * synchronizes on the list itself.
     */
    private final List<GestureEvent> pendingGestures = new ArrayList<>();

    private TouchTracker() {

    }

    private void dispatchGesture(GestureType eventType, MotionEvent e) {
        dispatchEvent(eventType, e, null);
    }

    /**
     * Runs only when the proxy is enabled. It picks the view whose identifier becomes the control
     * id. Inside a list, an AbsListView target is narrowed to the child containing the touched
     * view, and a TabWidget is narrowed the same way. An untrackable target falls back to the
     * nearest trackable ancestor, then to the clickable parent, then to the touched view. Any
     * failure leaves the control id null.
     */
    private void assignTargetView(
            GestureEvent gestureEvent, View gestureRoot, View deepView, View clickedView) {
        if (!AnalyticsClient.getInstance().isUseProxy()) return;
        try {
            final boolean isSpecialRoot = ViewUtils.isInsideList(gestureRoot);
            if (ViewUtils.isTrackable(deepView) || isSpecialRoot) {
                if (isSpecialRoot && deepView instanceof AbsListView)
                    deepView = ViewUtils.findChildContaining((ViewGroup) deepView, gestureRoot);
            } else if (deepView instanceof TabWidget)
                deepView = ViewUtils.findChildContaining((ViewGroup) deepView, gestureRoot);
            else if (!ViewUtils.matches(ViewFilter.TRACKABLE, deepView)) {
                deepView = ViewUtils.findTrackableAncestor(gestureRoot);
                if (deepView == null) deepView = clickedView != null ? clickedView : gestureRoot;
            }
            final Short controlId = ViewUtils.toControlId(ViewUtils.getIdentifier(deepView));
            gestureEvent.setControlId(controlId);
            Logger.logFormat(1, AsyncResult.decode(""), ViewUtils.describe(deepView));
        } catch (Exception e) {
            gestureEvent.setControlId(null);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void dispatchDirection(int direction, short[] ancestors, MotionEvent e) {
        // A direction of zero counts as positive.
        dispatchEvent(direction >= 0 ? GestureType.DIRECTION_POSITIVE : GestureType.DIRECTION_NEGATIVE, e, ancestors);
    }

    @Override
    public void dispatchUpdate(float distanceY, short[] ancestors, MotionEvent e) {
        dispatchEvent(GestureType.UPDATE, e, ancestors);
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Classifies by the larger displacement, and a tie goes to the vertical branch. For
        // example, dx=-80 with dy=10 gives SWIPE_LEFT, and dx=30 with dy=-50 gives SWIPE_UP.
        // Returning false leaves the event unconsumed.
        final float dy = e2.getY() - e1.getY();
        final float dx = e2.getX() - e1.getX();

        if (Math.abs(dx) > Math.abs(dy))
            if (dx > 0)
                dispatchGesture(GestureType.SWIPE_RIGHT, e2);
            else
                dispatchGesture(GestureType.SWIPE_LEFT, e2);
        else if (dy > 0)
            dispatchGesture(GestureType.SWIPE_DOWN, e2);
        else
            dispatchGesture(GestureType.SWIPE_UP, e2);
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        final View view = ViewUtils.findTouchedView(e, viewRef.get());
        viewRef = null;
        recordGesture(GestureType.TAP, e, null, view);
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
//        No need to listen to scroll events.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public void onPointerEvent(MotionEvent e) {
        dispatchGesture(GestureType.POINTER, e);
    }

    public static void reset() {
        instance = null;
    }

    public void clearPending() {
        synchronized (pendingGestures) {
            pendingGestures.clear();
        }
    }

    /**
     * Always returns a copy, so callers can iterate without the lock. Passing false peeks and
     * leaves the list intact, while true also empties it.
     */
    List<GestureEvent> takeGestures(boolean returnAll) {
        synchronized (pendingGestures) {
            final List<GestureEvent> gestureEvents = new ArrayList<>(pendingGestures);
            if (returnAll) pendingGestures.clear();
            return gestureEvents;
        }
    }

    private void dispatchEvent(GestureType action, MotionEvent event, short[] ids) {
        recordGesture(action, event, ids, null);
    }

    public GestureEvent getCurrentGesture() {
        synchronized (pendingGestures) {
            return pendingGestures.isEmpty() ? null :
                    pendingGestures.get(pendingGestures.size() - 1);
        }
    }

    public static synchronized TouchTracker getInstance() {
        if (instance == null) instance = new TouchTracker();
        return instance;
    }

    /**
     * Dropped when no session is active. Dropped again when neither the caller nor EventRegistry
     * (keyed by the event's hashCode) supplies control ids.
     */
    void recordGesture(GestureType action,
                       MotionEvent event, short[] controls, View clickedView) {
        if(!AnalyticsSession.getInstance().isActive()) {
            return;
        }
        GestureEvent gestureEvent;
        controls = (controls == null || controls.length == 0)
                ? EventRegistry.getInstance().getControlIds(event.hashCode())
                : controls;
        if (controls == null || controls.length == 0) return;

        // Start and end begin at the -1 sentinel and are narrowed below.
        gestureEvent = new GestureEvent(action, true,
                controls, -1L, -1L, null, event != null ? event.hashCode() : 0);
        // Locks the registry's entry list while scanning it, then keeps the earliest and latest
        // timestamps among entries whose control id belongs to this gesture. For example, matches
        // at 120, 95 and 140 give a start of 95 and an end of 140.
        synchronized (EventRegistry.getInstance().getEntries()) {
            final List<TextCatalogA> eventItems = EventRegistry.getInstance().getEntries();
            final List<Short> gestureIDs = gestureEvent.getControlIds();
            if (gestureIDs != null) {
                for (int i = 0, size = eventItems.size(); i < size; i++) {
                    final TextCatalogA item = eventItems.get(i);
                    if (gestureIDs.contains(item.getControlId())) {
                        if (gestureEvent.getStartTime() == -1
                                || item.getTimestamp() < gestureEvent.getStartTime())
                            gestureEvent.setStartTime(item.getTimestamp());
                        if (gestureEvent.getEndTime() == -1
                                || item.getTimestamp() > gestureEvent.getEndTime())
                            gestureEvent.setEndTime(item.getTimestamp());
                    }
                }
            }
        }
        // If no registry entry matched, the gesture is discarded.
        if (gestureEvent.getStartTime() == -1 || gestureEvent.getEndTime() == -1) return;
        if (!AnalyticsClient.getInstance().isUseProxy())
            gestureEvent.clearTarget();
        // Tap-only enrichment: target assignment, optional view-tree debug logging and the
        // CacheCleaner record. A failure here is logged, and the gesture is still queued below.
        if (action == GestureType.TAP) {
            try {
                final Set<FlagSet> flags = AnalyticsClient.getInstance().getFlagSet();
                final View deepView = ViewUtils.resolveTarget(clickedView);
                final View clickedAncestor = ViewUtils.findClickableParent(clickedView);
                assignTargetView(gestureEvent, clickedView, deepView, clickedAncestor);

                if (flags.contains(FlagSet.DEBUG_VIEWS) || flags.contains(FlagSet.DEBUG_TREE)) {
                    Logger.logFormat(1, CollectionUtils2.decode(""), ViewUtils.describe(clickedView));
                    Logger.logFormat(1, AsyncResult.decode(""), ViewUtils.describe(deepView));
                    ViewUtils.debugViewTree(clickedView.getRootView(), flags.contains(FlagSet.DEBUG_VIEWS),
                            flags.contains(FlagSet.DEBUG_TREE));
                }
                final CacheCleaner fixer = CacheCleaner.getInstance();
                fixer.recordTap(deepView, clickedView, gestureEvent, event);
            } catch (Exception e) {
                SdkLogger.logError(e, CollectionUtils2.decode(""));
            }
        }
        synchronized (pendingGestures) {
            final GestureEvent lastSubmitted = pendingGestures.isEmpty() ? null :
                    pendingGestures.get(pendingGestures.size() - 1);
            // A new event is skipped only when the last queued one is still open, the new one can
            // merge, and both span exactly the same start and end. finishCurrent closing the last
            // gesture prevents such merging.
            final boolean isDuplicate = lastSubmitted != null && lastSubmitted.isOpen()
                    && gestureEvent.canMerge() && lastSubmitted.getStartTime() == gestureEvent.getStartTime()
                    && lastSubmitted.getEndTime() == gestureEvent.getEndTime();
            if (!isDuplicate) {
                pendingGestures.add(gestureEvent);
                Logger.logFormat(1, AsyncResult.decode(""), action.toString(), gestureEvent.getStartTime(), gestureEvent.getEndTime());
            }
        }
    }

    /**
     * Does nothing unless auto retry is enabled. The detector is created on first use. Each event
     * passes through primaryRecorder, then the detector, then secondaryRecorder. On ACTION_UP,
     * CacheCleaner is given the resolved target of the touched view.
     */
    void handleTouch(MotionEvent event, View view) throws Exception {
        if(!AnalyticsClient.getInstance().isAutoRetry()) return;
        viewRef = new WeakReference<>(view);
        if (gestureDetector == null)
            gestureDetector = new GestureDetector(AnalyticsContext.getDetectorContext(), this);
        primaryRecorder.process(event);
        gestureDetector.onTouchEvent(event);
        secondaryRecorder.process(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            final View v = ViewUtils.findTouchedView(event, view);
            final View x = ViewUtils.resolveTarget(v);
            CacheCleaner.getInstance().onTouchUp(x);
        }
    }

    /**
     * Closes the last gesture only when it was produced by this same event, compared by hashCode.
     * A closed gesture is no longer a merge candidate in recordGesture.
     */
    public void finishCurrent(MotionEvent event) {
        synchronized (pendingGestures) {
            final GestureEvent last = pendingGestures.isEmpty() ? null :
                    pendingGestures.get(pendingGestures.size() - 1);
            if (last != null) {
                final boolean isSame = last.getEventHash() == event.hashCode();
                if (isSame) last.setOpen(false);
            }
        }
    }
}
