/*
 * Accumulates everything recorded during one session in public lists: custom events, screens,
 * scroll states, viewport rectangles, touches, gestures, actions and detections, plus a set of
 * timing broadcasts. Timestamps are turned into elapsed time with Session.elapsedFrom, and a
 * negative result is stored as zero. Custom events are capped by the client's maximum queue size.
 * Screen changes pass through an optional app listener and a duplicate filter before they are
 * added. The package-private file field is exposed through SessionSnapshot.
 */
package com.zennetec.analytics.internal.layers.store;

import android.graphics.Rect;

import com.zennetec.analytics.AnalyticsClient;
import com.zennetec.analytics.DetectionMode;
import com.zennetec.analytics.HandlerUtils;
import com.zennetec.analytics.LogTags;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.SNAnalyticsListener;
import com.zennetec.analytics.ScreenSnapshot;
import com.zennetec.analytics.ScreenState;
import com.zennetec.analytics.SdkLogger;
import com.zennetec.analytics.StateRecord;
import com.zennetec.analytics.StringUtils;
import com.zennetec.analytics.TouchPoint;
import com.zennetec.analytics.TimedEvent;
import com.zennetec.analytics.TrackedEvent;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.GestureTarget;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureSequence;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.PointerEvent;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ElapsedTimeBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ModeBroadcast;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeBroadcast;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenDetectedBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.legacy.ResourceStrings;
import com.zennetec.analytics.internal.utils.JsonUtils;
import com.zennetec.analytics.internal.utils.expirable.ExpirableValue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public final class SessionStore implements SessionSnapshot {
    public Set<ElapsedTimeBroadcast> viewEvents = new HashSet<>();
    public List<StateRecord> scrollEvents = new ArrayList<>();
    public List<TrackedEvent> events = new ArrayList<>();
    public List<LogTags> viewportEvents = new ArrayList<>();
    public List<TouchPoint> touchEvents = new ArrayList<>();
    public List<GestureSequence> gestureEvents = new ArrayList<>();
    public List<TimedEvent> screens = new ArrayList<>();
    public List<GestureTarget> actionEvents = new ArrayList<>();
    public List<ScreenSnapshot> screenEvents = new ArrayList<>();
    File file;
    /**
     * Screen with the greatest elapsed time seen so far; used to skip a repeated screen name.
     */
    private TimedEvent lastScreen;
    private Session session;

    public SessionStore(Session session) {
        this.session = session;
    }

    /**
     * MANUAL and EXPLICIT screens are never renamed by the listener and are never replaced by a
     * later screen at the same time.
     */
    private boolean isTerminal(DetectionMode detectionMode) {
        return detectionMode == DetectionMode.MANUAL || detectionMode == DetectionMode.EXPLICIT;
    }

    public void addGestureEvent(GestureSequence gestureBroadcast) {
        Logger.logFormat(1, ResourceStrings.decode(""), gestureBroadcast.getGestureType());
        this.gestureEvents.add(gestureBroadcast);
    }

    @Override
    public File getFile() {
        return this.file;
    }

    void addScrollEvent(long timestamp, ScreenState screenState) {
        long elapsedFrom = getSession().elapsedFrom(timestamp);
        Logger.logFormat(1, ExpirableValue.decode(""), screenState.toString());
        // Only a one-record list is filtered: [INITIAL] followed by a state S other than INITIAL
        // becomes [S], and [S] followed by S is dropped. Longer lists accept repeats.
        if (this.scrollEvents.size() == 1) {
            StateRecord stateRecord = this.scrollEvents.get(0);
            // A lone initial record is replaced by the first real state.
            if (stateRecord.getState() == ScreenState.INITIAL && ScreenState.INITIAL != screenState) {
                this.scrollEvents.clear();
            }
            if (stateRecord.getState() == screenState) {
                return;
            }
        }
        if (elapsedFrom < 0) {
            elapsedFrom = 0;
        }
        this.scrollEvents.add(new StateRecord(elapsedFrom, screenState));
    }

    /**
     * Counts queue usage: an event without properties counts as one, otherwise as its number of
     * properties, so three events with null, 2 and 4 properties count 7.
     */
    protected int countEvents() {
        Iterator<TrackedEvent> it = this.events.iterator();
        int i = 0;
        while (it.hasNext()) {
            TrackedEvent next = it.next();
            if (next.getProperties() == null) {
                i++;
            } else {
                i += next.getProperties().size();
            }
        }
        return i;
    }

    public void addEvent(long timestamp, String name, Map<String, Object> map) {
        // Events without a name are logged and dropped.
        if (StringUtils.isEmpty(name)) {
            Logger.log(3, ExpirableValue.decode(""));
            return;
        }
        // Values are joined only for the log line; an absent or empty map logs as an empty string.
        String values = (map == null || map.isEmpty()) ? "" : StringUtils.join(map.values(), ResourceStrings.decode(""));
        Logger.logFormat(1, ExpirableValue.decode(""), name, values);
        long elapsedFrom = getSession().elapsedFrom(timestamp);
        TrackedEvent trackedEvent = new TrackedEvent(name, JsonUtils.toSanitizedMap(map, false, false));
        // An event stamped before the session start keeps its distance as an offset and gets an
        // elapsed time of zero.
        if (elapsedFrom < 0) {
            trackedEvent.setOffset(getSession().offsetFromStart(timestamp));
            elapsedFrom = 0;
        }
        trackedEvent.setElapsed(elapsedFrom);
        // Counted the same way countEvents counts stored events.
        int size = trackedEvent.getProperties() != null ? trackedEvent.getProperties().size() : 1;
        // A limit of zero or less disables the cap. With a limit of 10, 8 stored units and a
        // 3-property event, 11 exceeds 10 and the event is only logged.
        if (AnalyticsClient.getInstance().getMaxQueue() > 0 && countEvents() + size > AnalyticsClient.getInstance().getMaxQueue()) {
            Logger.logFormat(3, ResourceStrings.decode(""), trackedEvent.getName());
        } else {
            this.events.add(trackedEvent);
        }
    }

    public void addScreenEvent(ScreenChangeBroadcast screenChangeBroadcast) {
        try {
            String screenName = screenChangeBroadcast.getScreenId();
            boolean automatic = screenChangeBroadcast.isActive();
            DetectionMode detectionMode = screenChangeBroadcast.getKind();
            if (automatic && !isTerminal(detectionMode)) {
                // Lets the app's listener rename an automatically detected screen.
                try {
                    SNAnalyticsListener listener = SNAnalytics.listener;
                    String resolvedName;
                    if (listener == null) {
                        resolvedName = screenName;
                    } else {
                        String detectedName = screenName;
                        // The listener runs on the SDK callbacks handler and its return value
                        // becomes the screen name; the copy into detectedName gives the lambda an
                        // effectively final variable.
                        resolvedName = HandlerUtils.callOnHandler(SNAnalytics.SDK_CALLBACKS_HANDLER, () -> notifyScreenDetected(listener, detectedName, screenChangeBroadcast));
                    }
                    // For automatic screens, an empty name from the listener, or an empty detected
                    // name when there is no listener, drops the screen.
                    if (StringUtils.isEmpty(resolvedName)) {
                        Logger.log(1, ExpirableValue.decode(""));
                        return;
                    }
                    Logger.logTaggedFormat("", ResourceStrings.decode("") + resolvedName);
                    // A renamed screen is recorded as not automatic, which also lets a negative
                    // elapsed time get an offset below.
                    if (!resolvedName.equals(screenName)) {
                        automatic = false;
                    }
                    screenName = resolvedName;
                } catch (Throwable e) {
                    // If the listener throws, the error is logged and the detected name is kept.
                    SdkLogger.logError(e, ExpirableValue.decode(""));
                }
            }
            TimedEvent previousScreen = this.lastScreen;
            // Repeated names are compared with the newest screen by elapsed time, not with the
            // last one added.
            if (previousScreen != null && StringUtils.areEqual(previousScreen.getName(), screenName)) {
                Logger.logFormat(1, ResourceStrings.decode(""), screenName);
                return;
            }
            TimedEvent screen = new TimedEvent(screenName, screenChangeBroadcast.getTimestamp2(), automatic, detectionMode);
            // An older screen arriving late is still added but does not become lastScreen.
            if (this.lastScreen == null || screen.getElapsed() > this.lastScreen.getElapsed()) {
                this.lastScreen = screen;
            }
            // A screen before the session start gets elapsed zero; only non-automatic screens also
            // keep the broadcast's duration as offset.
            if (screen.getElapsed() < 0L) {
                screen.setElapsed(0L);
                if (!automatic) {
                    screen.setOffset(screenChangeBroadcast.getDuration());
                }
            }
            // Two screens at the same nonzero elapsed time keep only the new one, unless the
            // earlier one is MANUAL or EXPLICIT.
            if (previousScreen != null && previousScreen.getElapsed() == screen.getElapsed() && previousScreen.getElapsed() != 0L && !isTerminal(previousScreen.getMode())) {
                Logger.log(1, ExpirableValue.decode(""));
                this.screens.remove(previousScreen);
            }
            Logger.logFormat(1, ResourceStrings.decode(""), screenName, detectionMode.toString(), screen.getElapsed());
            this.screens.add(screen);
            try {
                // A JSON failure here is logged without undoing the screen already added.
                AnalyticsClient.getInstance().applySession(screenName);
            } catch (JSONException e) {
                SdkLogger.logError(e, ExpirableValue.decode(""));
            }
            // Only ScreenDetectedBroadcast carries a ScreenSnapshot to keep.
            if (screenChangeBroadcast instanceof ScreenDetectedBroadcast) {
                this.screenEvents.add(((ScreenDetectedBroadcast) screenChangeBroadcast).getDetection());
            }
        } catch (Exception e) {
            // Any other failure skips the rest of the method and is logged.
            SdkLogger.logError(e, ResourceStrings.decode(""));
        }
    }

    private static String notifyScreenDetected(SNAnalyticsListener listener, String screenName, ScreenChangeBroadcast screenChangeBroadcast) {
        return listener.onSNAnalyticsScreenDetected(screenName, screenChangeBroadcast.getActivity(), screenChangeBroadcast.getFragment());
    }

    @Override
    public List<TrackedEvent> getEvents() {
        return this.events;
    }

    /**
     * Equality comes from ElapsedTimeBroadcast's equals and hashCode, so one entry is kept per
     * equal broadcast.
     */
    public void addViewEvent(ElapsedTimeBroadcast elapsedTimeBroadcast) {
        Logger.log(1, ResourceStrings.decode(""));
        // Re-adding moves an already stored entry to the newest instance.
        if (this.viewEvents.add(elapsedTimeBroadcast)) {
            return;
        }
        this.viewEvents.remove(elapsedTimeBroadcast);
        this.viewEvents.add(elapsedTimeBroadcast);
    }

    public void addActionEvent(GestureTarget actionBroadcast) {
        Logger.logFormat(1, ExpirableValue.decode(""), actionBroadcast.getState(), actionBroadcast.getLabel(), actionBroadcast.getText(), actionBroadcast.getTimestamp());
        this.actionEvents.add(actionBroadcast);
    }

    @Override
    public Session getSession() {
        return this.session;
    }

    /**
     * Each touch point carried by the broadcast is stored separately, in iteration order.
     */
    public void addTouchEvent(PointerEvent touchBroadcast) {
        Logger.logFormat(1, ResourceStrings.decode(""), touchBroadcast.getEvent().getActionMasked());
        Iterator<TouchPoint> it = touchBroadcast.iterator();
        while (it.hasNext()) {
            this.touchEvents.add(it.next());
        }
    }

    /**
     * Rectangles before the session start are stored at elapsed zero.
     */
    void addViewportEvent(long timestamp, Rect rect) {
        long elapsedFrom = getSession().elapsedFrom(timestamp);
        Logger.logFormat(1, ExpirableValue.decode(""), rect.toString());
        if (elapsedFrom < 0) {
            elapsedFrom = 0;
        }
        this.viewportEvents.add(new LogTags(rect, elapsedFrom));
    }

    /**
     * Detections share actionEvents with gesture targets, so ModeBroadcast is a GestureTarget and
     * both kinds stay interleaved in arrival order.
     */
    public void addDetectionEvent(ModeBroadcast modeBroadcast) {
        Logger.logFormat(1, ExpirableValue.decode(""), modeBroadcast.getState(), modeBroadcast.getLabel(), modeBroadcast.getText(), modeBroadcast.getTimestamp());
        this.actionEvents.add(modeBroadcast);
    }
}
