/*
 * Five outcomes a touch detector can return, with ordinals from 0 for NONE to 4 for BLOCKED.
 */
package com.zennetec.analytics.internal.legacy

/**
 * What a touch on a view amounts to. NONE means a detector has no opinion, so the next one in the
 * chain is asked.
 */
enum class TouchOutcome {
    NONE,
    CONSUME,
    DELEGATE,
    INTERACTIVE,
    BLOCKED
}
