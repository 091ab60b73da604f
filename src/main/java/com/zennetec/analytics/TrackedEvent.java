/*
 * Holds a custom event, with its name, optional property map and three timing values, and
 * serializes them. The timing values start at 0 and are filled in through setters after
 * construction.
 */
package com.zennetec.analytics;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom event added to the session: its name and properties, and when it happened.
 */
public final class TrackedEvent implements JsonSerializable {
    private final String name;
    /**
     * Kept as the given reference and returned as it is by the getter. It may be null.
     */
    private final Map<String, Object> properties;
    private long timestamp;
    private long elapsed;
    private long offset;

    public TrackedEvent(String name, Map<String, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(ScrambledStrings.unscramble(""), name);
        json.put(ScrambledStrings.unscramble(""), timestamp);
        json.put(ScrambledStrings.unscramble(""), elapsed);
        json.put(ScrambledStrings.unscramble(""), offset);
        // Leaves out the properties key entirely when there is no map; otherwise org.json wraps
        // the map's entries in a JSONObject.
        if (properties != null) {
            json.put(ScrambledStrings.unscramble(""), new JSONObject(properties));
        }

        return json;
    }
}
