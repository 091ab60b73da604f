/*
 * Turns each event's JSON into one newline-terminated line for the event store, first patching the
 * JSON in historical mode.
 */
package com.solmetro.gd.analytics2;

import com.solmetro.gd.events.AnalyticsEvent;
import com.solmetro.gd.storage.EventStore;

import org.json.JSONException;
import org.json.JSONObject;

class HistoricalLineFormatter implements EventStore.LineFormatter {
    final AnalyticsController client;
    final String mode;

    /**
     * One builder is cleared and reused on every call; each call returns its own String from
     * toString.
     */
    private final StringBuilder buffer;
    HistoricalLineFormatter(AnalyticsController client_, String mode_) {
        client = client_;
        mode = mode_;
        buffer = new StringBuilder();
    }

    @Override
    public String format(AnalyticsEvent data) throws JSONException {
        if (data != null && data.getJson() != null) {
            // In historical mode an "FI" entry without a start time gets one from the controller.
            if (mode.equals("historical")) {
                JSONObject json = data.getJson();
                if (json.optString("label").equals("FI")) {
                    // optLong yields -1 for an absent start, so a stored start of -1 is also
                    // treated as missing.
                    if (json.optLong("start", -1L) == -1L) {
                        String p = json.optString("label");
                        json.put("start", client.getStartTime(p));
                    }
                }
            }
            buffer.delete(0, buffer.length());
            buffer.append(data.getJson());
            // A newline is added only when the text doesn't already end in one, e.g. {"a":1}
            // becomes {"a":1} plus a newline.
            char c = buffer.charAt(buffer.length() - 1);
            if (c != '\n') buffer.append('\n');
            return buffer.toString();
        }
        // A null event, or one without JSON, yields null rather than a line.
        return null;
    }
}
