/*
 * Holds one thread of a crash report, with its id, name, crashed flag and stack frames, and
 * serializes it to JSON. Each frame is converted by the owning CrashReport, so every frame is
 * formatted the same way across all threads of the report.
 */
package com.zennetec.analytics;

import com.zennetec.analytics.internal.legacy.internal.detectors.base.BaseDetector;
import com.zennetec.analytics.internal.utils.expirable.Expirable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One thread of a crash report: its id, name, whether it is the crashed thread, and its stack.
 */
final class ThreadSnapshot implements JsonSerializable {
    /**
     * Used only to format stack frames; it is not written into this thread's JSON.
     */
    private final CrashReport report;
    private final long id;
    private final String name;
    private final boolean crashed;
    private final StackTraceElement[] stack;

    ThreadSnapshot(CrashReport report, long id, String name, boolean crashed, StackTraceElement[] stack) {
        this.report = report;
        this.id = id;
        this.name = name;
        this.crashed = crashed;
        this.stack = stack;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        // Keeps the frames in the array's order, top of the stack first. An empty stack gives an
        // empty array, and a null stack throws NullPointerException.
        JSONArray callstackJson = new JSONArray();
        for (StackTraceElement stackFrame : stack) {
            callstackJson.put(report.frameToJson(stackFrame));
        }

        json.put(BaseDetector.decode(""), id);
        json.put(Expirable.decode(""), name);
        json.put(BaseDetector.decode(""), crashed);
        json.put(Expirable.decode(""), callstackJson);

        return json;
    }
}
