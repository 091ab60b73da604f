/*
 * Lazily created singleton that keeps a list of window and view entries and a transitioning flag,
 * both read under the instance lock.
 */
package com.zennetec.analytics.internal.legacy;

import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

public final class ScreenTracker {
    private static ScreenTracker instance;

    private final List<Entry> entries = new ArrayList<>();
    private boolean transitioning;

    private ScreenTracker() {
    }

    public static synchronized ScreenTracker getInstance() {
        if (instance == null) {
            instance = new ScreenTracker();
        }
        return instance;
    }

    public synchronized boolean isTransitioning() {
        return transitioning;
    }

    public synchronized List<Entry> activeEntries() {
        // Returns a copy of the list, so a caller can iterate it while the list changes under the
        // lock. The entries themselves are shared, not copied.
        return new ArrayList<>(entries);
    }

    /** A shown window and its view. */
    public static final class Entry {
        private final Window window;
        private final View view;

        public Entry(Window window, View view) {
            this.window = window;
            this.view = view;
        }

        public Window window() {
            return window;
        }

        public View view() {
            return view;
        }
    }
}
