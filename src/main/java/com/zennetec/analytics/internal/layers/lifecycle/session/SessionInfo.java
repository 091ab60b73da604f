/*
 * Exposes a session's user and start time, and converts the session into a JSON object.
 */
package com.zennetec.analytics.internal.layers.lifecycle.session;

import com.zennetec.analytics.internal.layers.lifecycle.users.User;

import org.json.JSONException;
import org.json.JSONObject;

public interface SessionInfo {

    User getUser();

    long getStartTime();

    JSONObject toJson() throws JSONException;
}
