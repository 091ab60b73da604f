/*
 * Pairs a timestamp with a ScreenState and writes both to JSON; both fields stay mutable through
 * setters.
 */
package com.zennetec.analytics;

import com.zennetec.analytics.internal.legacy.LegacyResources;
import com.zennetec.analytics.internal.utils.concurrency.ConcurrencyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class StateRecord implements JsonSerializable {
    private long timestamp;
    ScreenState state;

    public StateRecord(long timestamp, ScreenState state) {
        this.timestamp = timestamp;
        this.state = state;
    }

    public void setState(ScreenState state) {
        this.state = state;
    }

    public ScreenState getState() {
        return state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject toJson() throws JSONException  {
        JSONObject json = new JSONObject();

        json.put(ConcurrencyUtils.decode(""), getTimestamp());
        // The state is stored by ordinal, so reordering the ScreenState constants changes the
        // serialized numbers. A null state throws NullPointerException here.
        json.put(LegacyResources.decode(""), state.ordinal());

        return json;
    }
}
