/*
 * The constant names are lower case, so name() and valueOf() work with exactly started, scheduled,
 * pending, canceled, ended and finished.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

/**
 * States of a recording session, as SessionLifecycleManager moves it along:
 * started (waiting for the collector's config), scheduled (config received, recording),
 * pending (stopped before the config came), canceled (stopped, detection events still pending),
 * ended (closed and to be uploaded), finished (dropped).
 */
public enum SessionState {
    started,
    scheduled,
    pending,
    canceled,
    ended,
    finished
}
