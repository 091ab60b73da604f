/*
 * Wraps a JSONObject by reference, so the snapshot sees later changes to that object.
 */
package com.zennetec.analytics.internal.legacy;

import org.json.JSONObject;

public final class StoreSnapshot {
    private final JSONObject values;

    public StoreSnapshot(JSONObject values) {
        this.values = values;
    }

    public JSONObject getValues() {
        return values;
    }
}
