/*
 * Lazily created singleton that holds registered views as weak keys, so a view no longer
 * referenced elsewhere can be collected and then leaves the set by itself. Registering the same
 * view twice keeps one entry.
 */
package com.zennetec.analytics.internal.legacy;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ViewTracker {
    private static ViewTracker instance;

    private final Set<View> views = Collections.newSetFromMap(new WeakHashMap<>());

    private ViewTracker() {
    }

    public static synchronized ViewTracker getInstance() {
        if (instance == null) {
            instance = new ViewTracker();
        }
        return instance;
    }

    public synchronized void registerView(View view) {
        views.add(view);
    }

    public synchronized void unregisterView(View view) {
        views.remove(view);
    }
}
