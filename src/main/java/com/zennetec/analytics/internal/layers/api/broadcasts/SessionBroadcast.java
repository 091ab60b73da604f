/*
 * Bus event carrying a ConfigKey, read through getSession. The field is set only in the
 * constructor and has no setter. toString returns CollectionUtils2.decode output.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.ConfigKey;
import com.zennetec.analytics.internal.utils.CollectionUtils2;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;

public final class SessionBroadcast extends BusEvent {
	private ConfigKey session;

	public SessionBroadcast(ConfigKey session) {
		this.session = session;
	}

	public ConfigKey getSession() {
		return session;
	}

	@Override
	public String toString() {
		return CollectionUtils2.decode("");
	}
}
