/*
 * Bus event with no data. Its toString returns CollectionUtils.decodeString output instead of
 * BusEvent's default.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.CollectionUtils;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;

public final class ResetBroadcast extends BusEvent {

    @Override
	public String toString() {
		return CollectionUtils.decodeString("");
	}
}
