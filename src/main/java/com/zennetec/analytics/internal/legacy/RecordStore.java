/*
 * Lazily created singleton that collects records as pairs of mime type and content, kept in
 * insertion order.
 */
package com.zennetec.analytics.internal.legacy;

import java.util.ArrayList;
import java.util.List;

public final class RecordStore {
    private static RecordStore instance;

    private final List<String[]> records = new ArrayList<>();

    private RecordStore() {
    }

    public static synchronized RecordStore getInstance() {
        if (instance == null) {
            instance = new RecordStore();
        }
        return instance;
    }

    /**
     * Returns the value unchanged whatever the flag, so submitRecord stores content exactly as
     * given.
     */
    public String transformValue(String value, boolean transform) {
        return value;
    }

    public synchronized void submitRecord(String mimeType, String content, boolean transform) {
        records.add(new String[]{mimeType, transformValue(content, transform)});
    }
}
