/*
 * Holds settings in one in-memory JSONObject, plus a JSONArray, and a dirty flag. Every write sets
 * the flag, and flush, flushPending, sync, commit and reset clear it. Each public method except
 * getFilePath and the static text helpers locks the instance, so threads see whole updates. The
 * typed accessors for user id, tracking level and recording consent all go through the private
 * put, which reports a JSONException instead of throwing it. The file is used only by getFilePath.
 */
package com.zennetec.analytics.internal.legacy;

import com.zennetec.analytics.SNAnalyticsTrackingLevel;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The legacy store: the settings of one key, kept as JSON values beside its file.
 */
public class RemoteClient {
    /**
     * The typed accessors store their values under these keys in the same object as every other
     * entry, so readEntries with a prefix they share returns them as well.
     */
    private static final String USER_ID_KEY = "SNAnalytics_UserId";
    private static final String TRACKING_CONSENT_KEY = "SNAnalytics_TrackingConsent";
    private static final String RECORDING_CONSENT_KEY = "SNAnalytics_RecordingConsent";

    private final File file;
    private JSONObject values = new JSONObject();
    private JSONArray array = new JSONArray();
    /**
     * True after any write through this class until flush, flushPending, sync, commit or reset
     * clears it; clearAll sets it rather than clearing it.
     */
    private boolean dirty;

    public RemoteClient(File file) {
        this.file = file;
    }

    public synchronized JSONObject readJson() {
        // Returns the live object, not a copy, so changes a caller makes skip both the lock and
        // the dirty flag.
        return values;
    }

    public synchronized StoreSnapshot readState() {
        // The snapshot wraps this same object, so later puts show through it.
        return new StoreSnapshot(values);
    }

    public synchronized String readRaw() {
        return values.toString();
    }

    public synchronized void writeState(StoreSnapshot state) {
        // Adopts the snapshot's object itself, so writing back a snapshot from readState leaves
        // values as the same instance.
        values = state.getValues();
        dirty = true;
    }

    public synchronized HashMap<String, SettingEntry> readEntries(String filter) {
        HashMap<String, SettingEntry> entries = new HashMap<>();
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Matching is by prefix: filter "a" keeps "ab" but not "ba". A null filter throws
            // NullPointerException once any key exists.
            if (key.startsWith(filter)) {
                // opt hands over the raw stored object, which SettingEntry only wraps.
                entries.put(key, new SettingEntry(values.opt(key)));
            }
        }
        return entries;
    }

    public synchronized void writeJson(JSONObject json) {
        values = json;
        dirty = true;
    }

    public synchronized void putString(String key, String value) {
        put(key, value);
    }

    public synchronized void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public synchronized SNAnalyticsTrackingLevel currentLevel() {
        return readTrackingConsent();
    }

    public synchronized void addEvent(String key, SendStatus status, String value) {
        put(key, value);
    }

    public synchronized boolean isTracked(SNAnalyticsTrackingLevel level) {
        // Compares by identity with the stored level. When no level is stored, currentLevel is
        // null, so only isTracked(null) returns true.
        return level == currentLevel();
    }

    public synchronized void putJsonValue(String key, String value) {
        put(key, value);
    }

    public synchronized void saveJson(JSONObject document) {
        values = document;
        dirty = true;
    }

    public synchronized JSONArray readArray() {
        return array;
    }

    public synchronized void saveMap(HashMap<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public synchronized boolean hasValue(String key, String expected) {
        // equals is called on expected, so a null expected throws, while a missing key gives
        // optString's null default and so false.
        return expected.equals(values.optString(key, null));
    }

    public synchronized boolean hasKey(String key) {
        return values.has(key);
    }

    public synchronized void removeKey(String key) {
        values.remove(key);
        dirty = true;
    }

    public synchronized void removeEntry(String key) {
        values.remove(key);
        dirty = true;
    }

    public synchronized void reset() {
        // Unlike clearAll, reset leaves dirty false, so the emptied state does not count as
        // pending.
        values = new JSONObject();
        array = new JSONArray();
        dirty = false;
    }

    public synchronized void flush() {
        dirty = false;
    }

    public synchronized void flushPending() {
        dirty = false;
    }

    public synchronized boolean hasPending() {
        return dirty;
    }

    public synchronized Object readValue() {
        return values;
    }

    public String getFilePath() {
        // A client built with a null file still answers here, with null.
        return file == null ? null : file.getPath();
    }

    public synchronized void clearAll() {
        values = new JSONObject();
        array = new JSONArray();
        dirty = true;
    }

    public synchronized void sync() {
        dirty = false;
    }

    public synchronized void commit() {
        dirty = false;
    }

    public synchronized String readUserId() {
        return values.optString(USER_ID_KEY, null);
    }

    public synchronized void setUserId(String userId) {
        // Passing null to put removes the key rather than storing a null, so setUserId(null) makes
        // readUserId return null.
        put(USER_ID_KEY, userId);
    }

    public synchronized SNAnalyticsTrackingLevel readTrackingConsent() {
        // opt returns the stored object itself, so a level put by setTrackingConsent reads back as
        // the same enum. After a round trip through text, such as JsonUtils.copy, the value is a
        // string and this returns null.
        Object level = values.opt(TRACKING_CONSENT_KEY);
        return level instanceof SNAnalyticsTrackingLevel ? (SNAnalyticsTrackingLevel) level : null;
    }

    public synchronized void setTrackingConsent(SNAnalyticsTrackingLevel level) {
        put(TRACKING_CONSENT_KEY, level);
    }

    public synchronized boolean readRecordingConsent() {
        // A missing key gives false.
        return values.optBoolean(RECORDING_CONSENT_KEY, false);
    }

    public synchronized void setRecordingConsent(boolean consent) {
        put(RECORDING_CONSENT_KEY, consent);
    }

    public synchronized SNAnalyticsTrackingLevel getTrackingLevel() {
        return currentLevel();
    }

    public synchronized boolean isTrackingEnabled() {
        SNAnalyticsTrackingLevel level = currentLevel();
        // Both a missing level and Disabled count as not enabled; any other level counts as
        // enabled.
        return level != null && level != SNAnalyticsTrackingLevel.Disabled;
    }

    private void put(String key, Object value) {
        try {
            // put throws JSONException for a null key and, on Android, for a NaN or infinite
            // number; the error is then reported and dirty stays as it was.
            values.put(key, value);
            dirty = true;
        } catch (JSONException e) {
            ErrorReporter.report(e, null);
        }
    }

    // The hidden texts are kept as written; nothing is decoded here.
    public static String decode(Object text) {
        // Only a cast: a non-string argument throws ClassCastException.
        return (String) text;
    }

    public static String unscramble(Object text) {
        return (String) text;
    }
}
