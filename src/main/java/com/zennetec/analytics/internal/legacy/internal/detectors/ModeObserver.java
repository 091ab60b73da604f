/*
 * Listens to a ConfigState flag and, on a value other than DISABLED, removes itself from
 * ConfigFlags.modeFlag before calling onModeEnabled on its ScreenChangeDetector.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors;

import com.zennetec.analytics.internal.legacy.ConfigState;
import com.zennetec.analytics.internal.legacy.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.legacy.internal.utils.observables.ValueListener;

final class ModeObserver implements ValueListener<ConfigState>{

    final ScreenChangeDetector detector;

    ModeObserver(ScreenChangeDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onValueChanged(ConfigState oldValue, ConfigState newValue, boolean exist, boolean changed) {
        // A null new value also counts as not DISABLED and triggers the switch.
        if (newValue != ConfigState.DISABLED) {
            ConfigFlags.modeFlag.removeListenerNotifying(this, false);
            detector.onModeEnabled();
        }
    }
}
