/*
 * Read-only view of a stored session: its backing file, its tracked events and its session.
 */
package com.zennetec.analytics.internal.layers.store;

import com.zennetec.analytics.TrackedEvent;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;

import java.io.File;
import java.util.List;

public interface SessionSnapshot {
    File getFile();

    List<TrackedEvent> getEvents();

    Session getSession();
}
