/*
 * Process-wide registry of named Stopwatch objects, created on first request and serialized to
 * JSON as average durations.
 */
package com.zennetec.analytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class TimerRegistry {
    private static TimerRegistry instance; // instance of timer registry

    // hashmap for timers
    private HashMap<String, Stopwatch> timers;

    /**
     * Constructor of global timer registry
     */
    private TimerRegistry() {
        timers = new HashMap<>();
    }

    /**
     * Global registry instance
     *
     * @return instance of registry
     */
    public synchronized static TimerRegistry getInstance() {
        if (instance == null) {
            instance = new TimerRegistry();
        }
        return instance;
    }


    /**
     * Obtain stopwatch by timer name.
     *
     * @param timerName stopwatch name to query
     * @return stopwatch
     */
    public Stopwatch getTimer(String timerName) {
        synchronized (timers) {
            Stopwatch stopwatch = timers.get(timerName);

            if (stopwatch == null) {
                stopwatch = new Stopwatch(timerName);
                timers.put(timerName, stopwatch);
            }
            return stopwatch;
        }
    }

    /**
     * With reset true, the current map is handed over and a fresh one installed, so timers
     * requested later land in the new map. With false, the live map itself is returned.
     */
    public HashMap<String, Stopwatch> takeTimers(boolean reset) {
        HashMap<String, Stopwatch> result = timers;

        if (reset) {
            synchronized (result) {
                timers = new HashMap<>();
            }
        }
        return result;

    }

    /**
     * Skips stopwatches with no samples, whose average is -1; one with 2 samples totalling 30 ms
     * writes 15.
     */
    public static JSONObject toJson(HashMap<String, Stopwatch> timers) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Stopwatch> kv : timers.entrySet()) {
            int average = kv.getValue().averageMillis();
            if (average >= 0) {
                json.put(kv.getKey(), average);
            }
        }
        return json;
    }

    /**
     * Clears the map in place, so a map returned earlier by takeTimers(false) is emptied as well.
     */
    public synchronized void reset() {
        synchronized (timers) {
            timers.clear();
        }
    }
}
