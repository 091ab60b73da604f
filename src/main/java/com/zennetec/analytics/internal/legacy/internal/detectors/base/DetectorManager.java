/*
 * Singleton that keeps detectors in a map keyed by type string and starts or stops them together.
 * Touch, screen change and gesture detectors are added when the instance is built, while menu and
 * custom menu detectors are swapped in or out by observers on two config flags. An active flag,
 * read and written under the instance lock, makes activateAll and deactivateAll return early on
 * repeat calls. It also makes a detector added while active start at once.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors.base;

import java.util.HashMap;

import com.zennetec.analytics.internal.legacy.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.legacy.internal.detectors.GestureDetector2;
import com.zennetec.analytics.internal.legacy.internal.detectors.ScreenChangeDetector;
import com.zennetec.analytics.internal.legacy.internal.detectors.TouchDetector;
import com.zennetec.analytics.internal.legacy.internal.detectors.menu.DialogMenuDetector;
import com.zennetec.analytics.internal.legacy.internal.detectors.menu.MenuDetector;

public final class DetectorManager {
    // must be initialized before INSTANCE, whose constructor fills it
    private static final HashMap<String, Detector> detectors = new HashMap<>();

    private static DetectorManager INSTANCE = new DetectorManager();

    private boolean active;

    private static final String TOUCH_TYPE = "TOUCH";

    public static final String MENU_TYPE = "MENU";

    public static final String CUSTOM_MENU_TYPE = "CUSTOM_MENU";

    public static final String SCREEN_CHANGE_TYPE = "SCREEN_CHANGE";

    public static final String GESTURE_TYPE = "GESTURE";

    private DetectorManager() {
        ConfigFlags.customMenuFlag.observe((oldValue, newValue, exists, changed) -> {
            updateCustomMenuDetector(oldValue, newValue, exists, changed);
        });

        ConfigFlags.menuFlag.observe((oldValue, newValue, exists, changed) -> {
            updateMenuDetector(oldValue, newValue, exists, changed);
        });
        detectors.put(TOUCH_TYPE, new TouchDetector());
        detectors.put(SCREEN_CHANGE_TYPE, new ScreenChangeDetector());
        detectors.put(GESTURE_TYPE, new GestureDetector2());
    }

    private void updateMenuDetector(Boolean oldValue, Boolean newValue, boolean exists, boolean changed) {
        // A detector is installed when the flag goes from false to true or when exists is true;
        // e.g. old true, new false, exists false removes it, while old false, new true installs a
        // fresh one.
        if ((!oldValue && newValue) || exists) {
            replaceDetector(MENU_TYPE, new MenuDetector());
        } else {
            replaceDetector(MENU_TYPE, null);
        }
    }

    private synchronized void replaceDetector(String type, Detector detector) {
        // put and remove both return the previous entry, which is stopped only if it reports
        // started.
        Detector oldDetector = detector != null ? detectors.put(type, detector) : detectors.remove(type);
        if (oldDetector != null && oldDetector.isStarted()) {
            oldDetector.stop();
        }
        // A new detector starts only while the group is active, matching the state activateAll
        // set.
        if (active && detector != null) {
            detector.start();
        }
    }

    public static DetectorManager getInstance() {
        return INSTANCE;
    }

    private void updateCustomMenuDetector(Boolean oldValue, Boolean newValue, boolean exists, boolean changed) {
        if ((!oldValue && newValue) || exists) {
            replaceDetector(CUSTOM_MENU_TYPE, new DialogMenuDetector());
        } else {
            replaceDetector(CUSTOM_MENU_TYPE, null);
        }

    }

    private synchronized void deactivateAll() {
        if (!active) {
            return;
        }
        active = false;
        // Stops each detector without the isStarted check used in replaceDetector.
        for (Detector detector : detectors.values()) {
            detector.stop();
        }
    }

    public synchronized void activateAll() {
        if (active) {
            return;
        }
        active = true;
        for (Detector detector : detectors.values()) {
            detector.start();
        }
    }

    public synchronized Detector getDetector(String type) {
        return detectors.get(type);
    }
}
