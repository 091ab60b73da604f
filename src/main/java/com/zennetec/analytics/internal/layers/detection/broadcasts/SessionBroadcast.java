/*
 * Base for bus events tied to a Session; it turns the event's timestamp into session-relative
 * values and reports the event as sticky.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.utils.TimestampFormat;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;

/**
 * Parent class for Session broadcasts.
 */
public abstract class SessionBroadcast extends BusEvent {
    /**
     * Set by subclass constructors or by setSession; getDuration and getTimestamp2 dereference it,
     * so it must be set before either is called.
     */
    protected Session session;

    /**
     * Set the Session for this broadcast.
     *
     * @param session Session to set
     */
    public void setSession(Session session) {
        this.session = session;
    }

    public Object[] getArguments() {
        // A one-element array holding the formatted event timestamp.
        String result[] = new String[]{
                TimestampFormat.format(getTimestamp())};
        return result;
    }

    public Session getSession() {
        return session;
    }

    public long getDuration() {
        return session.offsetFromStart(getTimestamp());
    }

    public long getTimestamp2() {
        return session.elapsedFrom(getTimestamp());
    }

    /**
     * Returns true for every subclass that does not override it, including ElapsedTimeBroadcast.
     */
    public boolean isSticky() {
        return true;
    }
}
