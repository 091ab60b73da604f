/*
 * Declares the query side of a session: its timing offsets and durations, state flags, user id,
 * device configuration key, recorded events, metrics and client context. Every member is a getter
 * or query; the state-changing calls such as transitionTo and attachUser exist only on
 * SessionImpl, which implements it.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import com.zennetec.analytics.CrashReport;
import com.zennetec.analytics.AnalyticsClient;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.ConfigKey;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;

import java.util.List;

public interface Session {
       public CrashReport getMetrics();

       public boolean hasMetrics();

       public long offsetFromStart(long timestamp);

       public String getUserId();

       public long getStartOffset();

       public boolean isInactive();

       public boolean isFinished();

       public boolean isForeground();

       public LifecycleState getSdk();

       public long getForegroundDuration();

       public long getTotalDuration();

       public String getSessionId();

       public long getCreatedTime();

       public ConfigKey getDeviceInfo();

       public List<SessionInfo> getEvents();

       public AnalyticsClient getContext();

       public boolean isSticky();

       public long elapsedFrom(long timestamp);
}
