/*
 * Bus event for a named event with an optional property map, built on the detection package's
 * SessionBroadcast. getArguments returns the parent's arguments followed by the name and the map's
 * string form.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.Preferences;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.utils.CollectionUtils2;

import java.util.Map;

public final class EventBroadcast extends SessionBroadcast {
	private final String name;
	private final Map<String, Object> properties;

	public EventBroadcast(String name) {
		// Properties become null, so getProperties returns null and getArguments appends the text
		// "null" through String.valueOf.
		this(name, null);
	}

	public String getName() {
		return name;
	}

	@Override
	public Object[] getArguments() {
		return CollectionUtils2.concat(super.getArguments(), name, String.valueOf(properties));
	}

	@Override
	public String toString() {
		return Preferences.decode("") + name;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}

	public EventBroadcast(String name, Map<String, Object> properties) {
		this.name = name;
		this.properties = properties;
	}
}
