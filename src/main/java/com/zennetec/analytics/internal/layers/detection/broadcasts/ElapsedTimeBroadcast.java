/*
 * Carries a start mark, an optional end mark and a launch value for a session, and turns them into
 * elapsed times measured through that session. Equality and hashing depend on the start mark
 * alone.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.Clock;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.legacy.AppInfo;
import com.zennetec.analytics.internal.legacy.MethodNames;

import java.util.Objects;

/**
 * Broadcast class for Session timing data
 */
public final class ElapsedTimeBroadcast extends SessionBroadcast {
    private final long startMark;
    /**
     * Null means the span is still open, so getElapsed measures up to the current clock instead.
     */
    private final Long endMark;
    private final long anchor;

    public ElapsedTimeBroadcast(long start, Long end, long launch, Session session) {
        startMark = start;
        endMark = end;
        anchor = launch;
        this.session = session;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if ((other == null) || (ElapsedTimeBroadcast.class != other.getClass())) return false;
        ElapsedTimeBroadcast object = (ElapsedTimeBroadcast) other;
        // Two broadcasts with the same start are equal even when their end, launch value or
        // session differ.
        return ((startMark == object.startMark));
    }

    public long getStartElapsed() {
        // Clamped at zero, so a start that the session measures as negative counts as zero.
        return Math.max(session.elapsedFrom(startMark), 0L);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startMark);
    }

    public long getElapsed() {
        // Example: a start elapsed time of 200, an end elapsed time of 1500 and a foreground
        // duration of 1000 give min(1300, 1000) = 1000. The result is capped above but not clamped
        // below zero.
        return Math.min(session.elapsedFrom(endMark != null ? endMark : Clock.now()) - getStartElapsed(),session.getForegroundDuration());
    }

    @Override
    public String toString() {
        return new StringBuilder().insert(0, AppInfo.unscramble("")).append(getElapsed())
                .append(MethodNames.unscramble("")).append(session).toString();
    }
}
