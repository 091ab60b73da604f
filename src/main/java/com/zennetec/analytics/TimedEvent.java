/*
 * Records one screen visit, with its name, elapsed time, offset, whether it was detected
 * automatically, and its DetectionMode, and writes them to JSON. Name, flag and mode are fixed at
 * construction; elapsed and offset can be changed later through setters.
 */
package com.zennetec.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen of the session: its name, when it started, whether it was detected automatically, and
 * how it was found.
 */
public final class TimedEvent implements JsonSerializable {
    private final String name;
    private final boolean automatic;
    private final DetectionMode mode;
    /**
     * Set at construction and replaceable through setElapsed.
     */
    private long elapsed;
    /**
     * Starts at 0 and is written to JSON as 0 until setOffset is called.
     */
    private long offset;

    public TimedEvent(String name, long elapsed, boolean automatic, DetectionMode mode) {
        this.name = name;
        this.elapsed = elapsed;
        this.automatic = automatic;
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public boolean isAutomatic() {
        return automatic;
    }

    public DetectionMode getMode() {
        return mode;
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
        json.put(ScrambledStrings.unscramble(""), elapsed);
        json.put(ScrambledStrings.unscramble(""), offset);
        json.put(ScrambledStrings.unscramble(""), automatic);
        // Writes the mode as its ordinal, so reordering DetectionMode's constants changes the
        // stored numbers. A null mode throws NullPointerException here.
        json.put(ScrambledStrings.unscramble(""), mode.ordinal());

        return json;
    }
}
