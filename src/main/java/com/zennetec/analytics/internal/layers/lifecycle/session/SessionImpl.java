/*
 * Tracks one session's state, timing and user history, reading every timestamp from the manager's
 * time supplier. transitionTo drives it: entering scheduled logs an offset-0 SessionEventRecord,
 * stamps foregroundStart and passes it to AnalyticsSession, and leaving the started/scheduled pair
 * stamps backgroundStart. Durations run to backgroundStart while the state is outside that pair,
 * otherwise to now. attachUser swaps the user and logs a record only while scheduled.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import com.zennetec.analytics.CrashReport;
import com.zennetec.analytics.AnalyticsClient;
import com.zennetec.analytics.internal.layers.detection.broadcasts.PayloadBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.ConfigKey;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.lifecycle.users.User;
import com.zennetec.analytics.internal.utils.TimestampFormat;
import com.zennetec.analytics.MethodStrings;
import com.zennetec.analytics.TextCatalogA;
import com.zennetec.analytics.AnalyticsSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SessionImpl
implements Session {
       /**
        * Null until setMetrics stores a PayloadBroadcast's payload; hasMetrics tests exactly this.
        */
       private CrashReport metrics;
       /**
        * Null until the first transitionTo; every state query uses ==, so a null state is neither
        * inactive, finished nor foreground.
        */
       SessionState state;
       final SessionLifecycleManager manager;
       transient LifecycleState sdk;
       private String sessionId;
       private final long createdTime;
       private AnalyticsClient context;
       private final ArrayList<SessionInfo> events;
       private com.zennetec.analytics.internal.layers.lifecycle.users.User user;
       /**
        * 0 until a transition leaves started or scheduled; durations end here once the state is
        * outside that pair.
        */
       private long backgroundStart;
       /**
        * 0 means never scheduled; elapsedFrom and getStartOffset treat 0 as unset.
        */
       private long foregroundStart;
       private boolean sticky;

       public SessionImpl(SessionLifecycleManager sessionLifecycleManager, LifecycleState lifecycleState) {
              this.manager = sessionLifecycleManager;
              this.sdk = lifecycleState;
              this.createdTime = sessionLifecycleManager.timeSupplier.get();
              this.events = new ArrayList();
              // State is still null here, so attachUser only stores the user and logs no record.
              this.attachUser(sessionLifecycleManager.currentUser);
       }

       @Override
       public CrashReport getMetrics() {
              return this.metrics;
       }

       @Override
       public boolean hasMetrics() {
              return this.metrics != null;
       }

       /**
        * Example: created at 1000, l 1500 gives 500 and l 900 gives -1.
        */
       @Override
       public long offsetFromStart(long l) {
              if (l < this.createdTime) {
                     return -1L;
              }
              return l - this.createdTime;
       }

       // Returns -1 while the session is inactive.
       private long pausedTimeOrNone() {
              if (this.isInactive()) {
                     return -1L;
              }
              return this.backgroundStart;
       }

       @Override
       public String getUserId() {
              return this.user.getId();
       }

       @Override
       public long getStartOffset() {
              // Before scheduling this uses now, giving the session's age; afterwards it is the
              // fixed gap, e.g. created 1000 and scheduled 1300 gives 300.
              long l = this.foregroundStart;
              if (l == 0L) {
                     l = this.manager.timeSupplier.get();
              }
              return l - this.createdTime;
       }

       void attachUser(User user) {
              this.user = user;
              if (this.state == SessionState.scheduled) {
                     this.events.add(new SessionEventRecord(this, this.elapsedNow(), user));
              }
       }

       public void setSticky(boolean bl) {
              this.sticky = bl;
       }

       @Override
       public boolean isSticky() {
              return this.sticky;
       }

       @Override
       public boolean isInactive() {
              return this.state == SessionState.started || this.state == SessionState.scheduled;
       }

       @Override
       public boolean isFinished() {
              // Scheduled counts as both inactive and finished.
              return this.state == SessionState.ended || this.state == SessionState.scheduled || this.state == SessionState.canceled;
       }

       public void transitionTo(SessionState sessionState) {
              // Entering scheduled, even a second time, adds another offset-0 record, restamps
              // foregroundStart and returns before the backgroundStart logic.
              if (sessionState == SessionState.scheduled) {
                     this.events.add(new SessionEventRecord(this, 0L, this.user));
                     this.foregroundStart = this.manager.timeSupplier.get();
                     AnalyticsSession.getInstance().setSessionTime(this.foregroundStart);
                     this.state = sessionState;
                     return;
              }
              if (sessionState == SessionState.ended) {
                     AnalyticsSession.getInstance().endSession(true);
              }
              // Captured before the switch so an exit from started or scheduled can be detected.
              boolean bl = this.isInactive();
              this.state = sessionState;
              // Only such an exit stamps backgroundStart: scheduled to ended sets it, ended to
              // canceled leaves it unchanged.
              if (bl && !this.isInactive()) {
                     this.backgroundStart = this.manager.timeSupplier.get();
              }
       }

       @Override
       public boolean isForeground() {
              return this.state == SessionState.ended;
       }

       @Override
       public LifecycleState getSdk() {
              return this.sdk;
       }

       @Override
       public long getForegroundDuration() {
              // Example: foregroundStart 1300, backgroundStart 2000 and state ended give 700;
              // while started or scheduled, now is the end point instead.
              long l = this.pausedTimeOrNone();
              if (l == -1L) {
                     l = this.manager.timeSupplier.get();
              }
              return l - this.foregroundStart;
       }

       @Override
       public long getTotalDuration() {
              // Same end point as getForegroundDuration, measured from createdTime instead.
              long l = this.pausedTimeOrNone();
              if (l == -1L) {
                     l = this.manager.timeSupplier.get();
              }
              return l - this.createdTime;
       }

       @Override
       public String getSessionId() {
              return this.sessionId;
       }

       @Override
       public long getCreatedTime() {
              return this.createdTime;
       }

       @Override
       public ConfigKey getDeviceInfo() {
              return this.sdk.getKey();
       }

       @Override
       public List<SessionInfo> getEvents() {
              // Read-only view of the live list: later records show through, but callers cannot
              // modify it.
              return Collections.unmodifiableList(this.events);
       }

       public void setContext(AnalyticsClient analyticsClient) {
              // The session id is taken from the client's getAppVersion() and replaced on each
              // call.
              this.sessionId = analyticsClient.getAppVersion();
              this.context = analyticsClient;
       }

       public long elapsedNow() {
              return this.elapsedFrom(this.manager.timeSupplier.get());
       }

       @Override
       public AnalyticsClient getContext() {
              AnalyticsClient analyticsClient = this.context;
              // Until setContext runs, the shared AnalyticsClient instance is returned.
              if (analyticsClient == null) {
                     analyticsClient = AnalyticsClient.getInstance();
              }
              return analyticsClient;
       }

       public void setMetrics(PayloadBroadcast payloadBroadcast) {
              this.metrics = payloadBroadcast.payload;
       }

       @Override
       public long elapsedFrom(long l) {
              // Returns -1 before scheduling or for a timestamp earlier than foregroundStart; e.g.
              // foregroundStart 1300 and l 1450 give 150.
              long l2 = this.foregroundStart;
              if (l2 != 0L && l >= l2) {
                     return l - l2;
              }
              return -1L;
       }

       @Override
       public String toString() {
              return MethodStrings.decode("") + this.getSessionId() + TextCatalogA.decode("") + this.state + MethodStrings.decode("") + TimestampFormat.format(this.createdTime);
       }
}
