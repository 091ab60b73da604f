/*
 * Bus event with no data; toString only defers to BusEvent's version.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;

public final class StopBroadcast extends BusEvent {
    @Override
    public String toString() {
        return super.toString();
    }
}
