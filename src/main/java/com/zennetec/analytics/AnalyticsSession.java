/*
 * Singleton holding one tracking session's in-memory state: its start times, a list of
 * screen-state changes, a list of viewport-rectangle changes and a queue of custom events, each
 * list locked on itself. startSession stamps the session time and marks it active. recordState and
 * addRectVisit then append entries only while active, and only when the value differs from the
 * last one. trackEvent queues events under a limit counted in properties. toJsonString builds the
 * JSON payload from a SessionStore plus this object's timing and identity fields, and endSession
 * and resetTracking clear this state along with other singletons' state.
 */
package com.zennetec.analytics;

import android.graphics.Rect;

import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionEventKeys;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureType;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureSequence;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionInfo;
import com.zennetec.analytics.internal.layers.store.SessionSnapshot;
import com.zennetec.analytics.internal.layers.store.SessionStore;
import com.zennetec.analytics.internal.utils.CollectionUtils2;
import com.zennetec.analytics.internal.utils.ElapsedTimer;
import com.zennetec.analytics.internal.utils.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsSession {
  // Decodes from the end, XOR-ing characters alternately with '%' and 'H'.
  public static String decodeString(Object cipherText) {
    // The cast throws ClassCastException for non-String input. Characters are handled in pairs
    // from the end: for length 3, indexes 2 and 0 get '%' and index 1 gets 'H'. Odd lengths leave
    // through the early return, even lengths through the loop's end.
    String cipher = (String) cipherText;
    char[] plainChars = new char[cipher.length()];
    int ciphIdx1 = cipher.length() - 1;
    while (ciphIdx1 >= 0) {
      int ciphIdx2 = ciphIdx1 - 1;
      char ch = cipher.charAt(ciphIdx1);
      plainChars[ciphIdx1] = (char) (ch ^ '%');
      if (ciphIdx2 < 0) {
        return new String(plainChars);
      }
      ciphIdx1 = ciphIdx2 - 1;
      plainChars[ciphIdx2] = (char) (cipher.charAt(ciphIdx2) ^ 'H');
    }
    return new String(plainChars);
  }

  /**
   * Created lazily by getInstance and dropped by reset.
   */
  private static com.zennetec.analytics.AnalyticsSession instance;

  private static final int BUFFER_LIMIT = 2000;

  /**
   * Volatile, so a change made by startSession or endSession on one thread is seen by isActive on
   * another.
   */
  private volatile boolean active = false;
  private boolean enabled = false;
  /**
   * Absolute Clock.now() value from startSession. Zero means no session, which getSessionAge and
   * elapsedSince report as -1.
   */
  private long sessionTime;

  private CrashReport currentScreen = null;

  /**
   * Screen-state changes in order of arrival, each with its session offset; guarded by
   * synchronizing on the list itself.
   */
  private final List<com.zennetec.analytics.StateRecord> pageVisits = new ArrayList<>();

  /**
   * Custom events waiting to be sent; its size is measured in properties by countPendingEvents.
   */
  private final List<com.zennetec.analytics.TrackedEvent> pendingEvents = new ArrayList<>();

  /**
   * Viewport rectangles that differed from the previous one, with their offsets; guarded by
   * synchronizing on the list.
   */
  private final List<com.zennetec.analytics.LogTags> rectVisits = new ArrayList<>();

  /**
   * startTime comes from setStartTime; duration is the gap from it to sessionTime, set in
   * startSession.
   */
  private long startTime;
  private long duration;
  private Rect viewport;
  /**
   * Baseline state captured at startSession; recordState compares against it while pageVisits is
   * empty.
   */
  private ScreenState currentState = ScreenState.INITIAL;

  private String sessionId;
  private Location2 identity;

  private AnalyticsSession() {
  }

  /**
   * Only the static reference is cleared; objects already returned by getInstance keep their
   * state, and the next getInstance builds a fresh one.
   */
  public static synchronized void reset() {
    instance = null;
  }

  /**
   * Orders ascending by elapsed time, so the earliest entry sorts first.
   */
  private static int compareByTime(TimedEvent right, TimedEvent left) {
    return Long.compare(right.getElapsed(), left.getElapsed());
  }

  /**
   * Converts the item's absolute timestamp into an offset from the session before encoding.
   */
  private static JSONObject encodeItem(com.zennetec.analytics.internal.layers.lifecycle.session.Session session,
                                       com.zennetec.analytics.TouchPoint item) throws JSONException {
    return com.zennetec.analytics.JsonEventParser.parseEvent(item, session.elapsedFrom(item.getTimestamp()));
  }

  private static boolean hasGesture(GestureSequence item) {
    return item.type != GestureType.NONE;
  }


  /**
   * Encoded as [left, top, width, height]; Rect(10, 20, 110, 70) gives [10, 20, 100, 50].
   */
  private JSONArray rectToJson(Rect rect) {
    JSONArray x = new JSONArray();
    x.put(rect.left);
    x.put(rect.top);
    x.put(rect.width());
    x.put(rect.height());

    return x;
  }

  public static com.zennetec.analytics.AnalyticsSession getInstance() {
    // Reads the static field once into a local for the fast path; the lock is taken only while no
    // instance exists, and the null check repeats inside it.
    com.zennetec.analytics.AnalyticsSession instance = com.zennetec.analytics.AnalyticsSession.instance;
    if (instance != null) {
      return instance;
    } else {
      synchronized (com.zennetec.analytics.AnalyticsSession.class) {
        if (com.zennetec.analytics.AnalyticsSession.instance == null) {
          com.zennetec.analytics.AnalyticsSession.instance = new com.zennetec.analytics.AnalyticsSession();
        }
      }
      return com.zennetec.analytics.AnalyticsSession.instance;
    }
  }

  private void clearPendingEvents() {
    synchronized (pendingEvents) {
      pendingEvents.clear();
    }
  }

  /**
   * Zeroing sessionTime makes getSessionAge return -1 afterwards. Pending custom events survive
   * unless resetAll is true, because only resetTracking clears them.
   */
  public void endSession(boolean resetAll) {
    sessionTime = 0;
    active = false;

    synchronized (pageVisits) {
      pageVisits.clear();
    }

    synchronized (rectVisits) {
      rectVisits.clear();
    }

    com.zennetec.analytics.EventRegistry.getInstance().clear();
    com.zennetec.analytics.TouchTracker.getInstance().clearPending();
    com.zennetec.analytics.CacheCleaner.getInstance().clear();
    TimerRegistry.getInstance().reset();

    if (resetAll) {
      resetTracking();
    }
  }

  public void trackEvent(String name, Map<String, Object> event) {
    // An empty name is logged and the event dropped.
    if (com.zennetec.analytics.StringUtils.isEmpty(name)) {
      com.zennetec.analytics.Logger.log(3, ServiceRegistry.decodeString(""));
      return;
    }
    com.zennetec.analytics.Logger.logDetailed(1, ServiceRegistry.decodeString(""), name, (event != null) && !event.isEmpty() ? com.zennetec.analytics.StringUtils.join(event.values(), ElapsedTimer.decodeString("")) : "");

    com.zennetec.analytics.TrackedEvent toAdd = new com.zennetec.analytics.TrackedEvent(name, JsonUtils.toSanitizedMap(event, false, false));
    // Before a session starts the age is -1, so the event gets timestamp 0 and records its time
    // since startTime as elapsed.
    long timestamp = getSessionAge();
    if (timestamp < 0) {
      timestamp = 0;
      toAdd.setElapsed(getElapsedTime());
    }
    toAdd.setTimestamp(timestamp);

    // An event weighs its property count, or 1 with no properties. With maxQueue 10, 8 already
    // pending and 3 incoming, 11 exceeds 10 and the event is logged and dropped. A maxQueue of
    // zero or less disables the limit.
    int incomming = (toAdd.getProperties() == null) ? 1 : toAdd.getProperties().size();
    int maxQueue = com.zennetec.analytics.AnalyticsClient.getInstance().getMaxQueue();
    if ((maxQueue > 0) && ((countPendingEvents() + incomming) > maxQueue)) {
      com.zennetec.analytics.Logger.logDetailed(3, ElapsedTimer.decodeString(""), toAdd.getName());
    } else {
      synchronized (pendingEvents) {
        pendingEvents.add(toAdd);
      }
    }
  }

  public void setSessionTime(long sessionTime) {
    this.sessionTime = sessionTime;
  }

  void addRectVisit(Rect rect, long timestamp) {
    // Ignored until a session is active and a viewport is set. The new rect is compared with the
    // last recorded one, or with the viewport when none is recorded, so repeats are skipped.
    if (isActive() && (viewport != null)) {
      synchronized (rectVisits) {
        Rect last = viewport;
        if (!rectVisits.isEmpty()) {
          last = rectVisits.get(rectVisits.size() - 1).getRect();
        }
        if (!rect.equals(last)) {
          com.zennetec.analytics.Logger.logDetailed(1, ElapsedTimer.decodeString(""), rect.toString());
          com.zennetec.analytics.LogTags visit = new com.zennetec.analytics.LogTags(rect, timestamp);
          // A negative offset, as from getSessionAge with no session, is stored as 0.
          if (visit.getTimestamp() < 0) {
            visit.setTimestamp(0);
          }
          rectVisits.add(visit);
        }
      }
    }
  }

  void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public Location2 getIdentity() {
    return identity;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setStartTime() {
    startTime = Clock.now();
  }

  public CrashReport getCurrentScreen() {
    return currentScreen;
  }

  void setCurrentScreen(CrashReport currentScreen) {
    this.currentScreen = currentScreen;
  }

  public boolean isEnabled() {
    return enabled;
  }

  void close() throws JSONException, IOException {
    // The finally block runs endSession(true) even if logging throws.
    try {
      com.zennetec.analytics.Logger.log(1, ServiceRegistry.decodeString(""));
    } finally {
      endSession(true);
    }
  }

  /**
   * Clears the service registry, third-party ids and pending events, and zeroes startTime and
   * duration; sessionTime is left as is.
   */
  void resetTracking() {
    com.zennetec.analytics.ServiceRegistry.getInstance().clear();
    ThirdPartyIdManager.getInstance().clear();
    clearPendingEvents();

    startTime = 0;
    duration = 0;
  }

  long getSessionTime() {
    return sessionTime;
  }

  /**
   * Counts properties rather than events: one event with 2 properties and one with none give 3.
   */
  protected int countPendingEvents() {
    int count = 0;
    synchronized (pendingEvents) {
      for (com.zennetec.analytics.TrackedEvent event : pendingEvents) {
        if (event.getProperties() == null) {
          count++;
        } else {
          count += event.getProperties().size();
        }
      }
    }
    return count;
  }

  /**
   * If setStartTime was never called, startTime is 0 and duration equals the absolute session
   * time.
   */
  void startSession() {
    sessionTime = Clock.now();
    duration = sessionTime - startTime;
    active = true;
    enabled = false;
    currentScreen = null;

    if (com.zennetec.analytics.DetectionConfig.getInstance().isDetectionEnabled()) {
      com.zennetec.analytics.CacheCleaner.getInstance().addAction(ActionEventKeys.KEY, com.zennetec.analytics.DetectionConfig.getInstance().isDetailed() ? ServiceRegistry.decodeString("") : ElapsedTimer.decodeString(""), null, null);
    }
    // Captures the state that later recordState calls compare against while pageVisits is empty.
    currentState = com.zennetec.analytics.Clock.getStateTracker().currentState(true);
  }

  void setViewport(Rect view) {
    // A copy is stored, so later changes to the caller's Rect do not move the viewport.
    viewport = new Rect(view);
  }

  /**
   * Measured from setStartTime, not from the session start.
   */
  public long getElapsedTime() {
    return Clock.now() - startTime;
  }

  public String getSessionId() {
    return sessionId;
  }


  public long getSessionAge() {
    // -1 signals that no session is running; callers clamp it to 0.
    if (sessionTime == 0) {
      return -1;
    }
    return Clock.now() - sessionTime;
  }

  Rect getViewport() {
    return viewport;
  }

  void recordState(ScreenState newState) throws Exception {
    // State changes are ignored while no session is active.
    if (!active) {
      return;
    }

    long offset = getSessionAge();
    // Unless tracking on start is set, the current item's bounds are first offered as a viewport
    // change at the same offset.
    if (!AnalyticsClient.getInstance().isTrackOnStart()) {
      ItemViewModel item = com.zennetec.analytics.ItemTracker.getInstance().getCurrentItem();
      if (item != null) {
        addRectVisit(com.zennetec.analytics.ViewUtils.getBounds(item), offset);
      }
    }

    synchronized (pageVisits) {
      // Compared with the last recorded state, or with the baseline from startSession when nothing
      // is recorded yet, so consecutive duplicates are skipped.
      ScreenState currentState = pageVisits.isEmpty() ? this.currentState : pageVisits.get(pageVisits.size() - 1).getState();
      if (newState != currentState) {
        com.zennetec.analytics.Logger.logDetailed(1, ElapsedTimer.decodeString(""), newState.toString());

        if (offset < 0) {
          offset = 0;
        }
        pageVisits.add(new StateRecord(offset, newState));
      }
    }
  }

  public void setIdentity(Location2 identity) {
    this.identity = identity;
  }

  public boolean isActive() {
    return active;
  }

  /**
   * Each of store.scrollEvents and store.viewportEvents must hold at least one element. Index 0
   * supplies the initial state ordinal and initial rect, and the remaining elements become the
   * change arrays.
   */
  public String toJsonString(boolean toSend, SessionStore store) throws JSONException,
      IOException {
    com.zennetec.analytics.internal.layers.lifecycle.session.Session session = store.getSession();
    com.zennetec.analytics.AnalyticsClient context = session.getContext();

    long timeout = getSessionAge();
    if (timeout < 0) {
      timeout = 0;
    }

    JSONArray pages = new JSONArray();

    for (com.zennetec.analytics.StateRecord v : store.scrollEvents.subList(1, store.scrollEvents.size())) {
      pages.put(v.toJson());
    }

    JSONArray rects = new JSONArray();

    for (com.zennetec.analytics.LogTags v : store.viewportEvents.subList(1, store.viewportEvents.size())) {
      rects.put(v.toJson());
    }

    JSONObject json = new JSONObject();
    json.put(ServiceRegistry.decodeString(""), store.scrollEvents.get(0).state.ordinal());
    json.put(ElapsedTimer.decodeString(""), rectToJson(store.viewportEvents.get(0).getRect()));
    json.put(ServiceRegistry.decodeString(""), session.hasMetrics());
    json.put(ElapsedTimer.decodeString(""), timeout);
    json.put(ServiceRegistry.decodeString(""), store.getSession().getStartOffset());
    json.put(ElapsedTimer.decodeString(""), context.isOptOut());
    json.put(ServiceRegistry.decodeString(""), JsonEventParser.toJsonArray(store.events));

    // Sorts store.screens in place. If the earliest screen lies within 100 ms of the start it is
    // snapped to 0: 80 becomes 0, 150 stays.
    List<TimedEvent> screens = store.screens;
    if (!screens.isEmpty()) {
      Collections.sort(screens, (right, left) -> compareByTime(right, left));
      TimedEvent first = screens.get(0);
      if (first.getElapsed() <= 100) {
        first.setElapsed(0);
      }
    }

    json.put(ElapsedTimer.decodeString(""), JsonEventParser.toJsonArray(screens));
    json.put(ServiceRegistry.decodeString(""), JsonEventParser.toJsonArray(store.screenEvents));
    json.put(ElapsedTimer.decodeString(""), JsonEventParser.toJsonArrayWith(CollectionUtils2.filter(store.gestureEvents, item -> hasGesture(item)),
        com.zennetec.analytics.JsonEventParser::encodeGesture));
    json.put(ServiceRegistry.decodeString(""), JsonEventParser.toJsonArrayWith(store.actionEvents, com.zennetec.analytics.JsonEventParser::encodeAction));
    json.put(ElapsedTimer.decodeString(""), pages);
    json.put(ServiceRegistry.decodeString(""), rects);
    json.put(ElapsedTimer.decodeString(""), JsonEventParser.toJsonArray(ThirdPartyIdManager.getInstance().takeIds(toSend).values()));
    json.put(ServiceRegistry.decodeString(""),
        JsonEventParser.toJsonArrayWith(store.viewEvents, com.zennetec.analytics.JsonEventParser::encodeViewEvent));

    List<SessionInfo> sessionEvents = session.getEvents();
    JSONArray sessionEventsOut = new JSONArray();
    for (SessionInfo sessionInfo : sessionEvents) {
      sessionEventsOut.put(sessionInfo.toJson());
    }
    json.put(ElapsedTimer.decodeString(""), sessionEventsOut);
    // This extra flag is added only when the payload is not being sent.
    if (!toSend) {
      json.put(ServiceRegistry.decodeString(""), true);
    }
    // The session and start times are added only when a maximum duration above zero is configured.
    if (com.zennetec.analytics.MethodStrings.getInstance().getMaxDuration() > 0) {
      json.put(ElapsedTimer.decodeString(""), MethodStrings.getInstance()
          .getMaxDuration());
      json.put(ServiceRegistry.decodeString(""), sessionTime);
      json.put(ElapsedTimer.decodeString(""), startTime);
    }
    if (com.zennetec.analytics.MethodStrings.getInstance().getMinEvents() > 0) {
      json.put(ServiceRegistry.decodeString(""), MethodStrings.getInstance()
          .getMinEvents());
    }
    if (!com.zennetec.analytics.StringUtils.isEmpty(session.getUserId())) {
      json.put("", session.getUserId());
    }
    if (identity != null) {
      json.put(ElapsedTimer.decodeString(""), identity.toJson());
    }
    if (!com.zennetec.analytics.StringUtils.isEmpty(sessionId)) {
      json.put(ServiceRegistry.decodeString(""), sessionId);
    }
    // Touch events are included only when the client uses a proxy, each with its offset from the
    // session.
    if (context.isUseProxy()) {
      json.put(ElapsedTimer.decodeString(""),
          JsonEventParser.toJsonArrayWith(store.touchEvents, item -> encodeItem(session, item)));
    }
    if (session.hasMetrics()) {
      json.put(ServiceRegistry.decodeString(""), session.getMetrics()
          .toJson());
    }
    if (context.isConnected()) {
      json.put(ElapsedTimer.decodeString(""), com.zennetec.analytics.TimerRegistry.toJson(com.zennetec.analytics.TimerRegistry.getInstance().takeTimers(toSend)));
    }
    String out = json.toString();

    Logger.logDetailed(toSend ? 1 : 0, ServiceRegistry.decodeString(""), out);

    // Truncation applies to a non-sent payload when input validation is on, or to a sent one when
    // batching is on.
    if ((!toSend && AnalyticsClient.getInstance().isValidateInput()) || (toSend && AnalyticsClient.getInstance().isBatchEnabled())) {
      out = com.zennetec.analytics.StringUtils.truncate(out, -1);
    }
    return out;
  }

  public File createSessionFile(SessionSnapshot store, String id, boolean changeExtension) throws IOException {
    com.zennetec.analytics.internal.layers.lifecycle.session.Session session = store.getSession();
    // The storage receives the negation of changeExtension.
    return session.getSdk().getStorage().createFile(id, session.getSessionId(), !changeExtension);
  }

  public long elapsedSince(long absoluteTime) {
    long start = sessionTime;
    // Returns -1 with no session or for a time before it: with sessionTime 1000, 1500 gives 500
    // and 900 gives -1.
    return (start == 0 || absoluteTime < start) ? -1 : absoluteTime - start;
  }
}
