/*
 * Bus event that carries a CrashReport in a public final field and prints it after a fixed prefix.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.CrashReport;
import com.zennetec.analytics.internal.legacy.EventDispatcher2;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;

/**
 * Event broadcast with a CrashReport payload
 */
public final class PayloadBroadcast extends BusEvent {
    /**
     * Set once in the constructor; if it is null, StringBuilder appends it as "null" in toString.
     */
    public final CrashReport payload;

    public PayloadBroadcast(CrashReport payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .insert(0, EventDispatcher2.unscramble("")).append(payload)
                .toString();
    }

}
