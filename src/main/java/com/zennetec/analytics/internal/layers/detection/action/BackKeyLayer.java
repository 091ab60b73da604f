/*
 * Wires back-button detection into the event bus: it keeps the window callback chain and, when
 * asked for components, builds a single BackKeyHandler bound to that chain and to this layer,
 * which publishes its results.
 */
package com.zennetec.analytics.internal.layers.detection.action;

import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent;
import com.zennetec.analytics.internal.layers.detection.base.DetectionAction;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

/** Component used for detecting and tracking back button press. */
public final class BackKeyLayer extends ActivatableComponent {
    private final WindowCallbackChain detector;

    public BackKeyLayer(WindowCallbackChain detector, EventBus bus) {
        super(bus);
        this.detector = detector;
    }

    @Override
    public DetectionAction[] createComponents() {
        return new DetectionAction[]{new BackKeyHandler(this, detector)};
    }
}
