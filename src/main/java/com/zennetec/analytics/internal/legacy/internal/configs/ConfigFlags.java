/*
 * Process-wide switches, each a static observable holder that starts off: false for the booleans,
 * DISABLED for the two mode holders and zero for maxCallbackDepth. The fields are final, so the
 * holders never change; only the value each one stores can vary.
 */
package com.zennetec.analytics.internal.legacy.internal.configs;

import com.zennetec.analytics.internal.legacy.ConfigState;
import com.zennetec.analytics.internal.legacy.internal.utils.observables.ObservableState;

public final class ConfigFlags {

    public static final ObservableState<Boolean> debugLogging = new ObservableState<>(false);
    public static final ObservableState<Boolean> crashReporting = new ObservableState<>(false);
    public static final ObservableState<Boolean> crossProcess = new ObservableState<>(false);
    public static final ObservableState<Boolean> tracingEnabled = new ObservableState<>(false);
    public static final ObservableState<Boolean> debug = new ObservableState<>(false);
    public static final ObservableState<Boolean> networkEnabled = new ObservableState<>(false);
    public static final ObservableState<Boolean> analyticsOn = new ObservableState<>(false);
    public static final ObservableState<Boolean> pending = new ObservableState<>(false);
    /**
     * A holder separate from ConfigDefaults.mode: both start at DISABLED, but a change here leaves
     * that constant as it is.
     */
    public static final ObservableState<ConfigState> mode = new ObservableState<>(ConfigState.DISABLED);
    public static final ObservableState<ConfigState> modeFlag = new ObservableState<>(ConfigState.DISABLED);
    public static final ObservableState<Boolean> decorTracking = new ObservableState<>(false);
    public static final ObservableState<Boolean> customEventTracking = new ObservableState<>(false);
    public static final ObservableState<Boolean> customMenuFlag = new ObservableState<>(false);
    public static final ObservableState<Boolean> menuFlag = new ObservableState<>(false);
    /**
     * The only Integer holder; it starts at zero.
     */
    public static final ObservableState<Integer> maxCallbackDepth = new ObservableState<>(0);
    /**
     * These two use constant-style names but are mutable holders like the rest.
     */
    public static final ObservableState<Boolean> DIALOG_TRACKING = new ObservableState<>(false);
    public static final ObservableState<Boolean> MENU_TRACKING = new ObservableState<>(false);

}
