package com.zennetec.analytics.internal.legacy.internal.detectors.base;

import android.view.View;

/**
 * Touch listener installed by the legacy detection, as GestureTouchListener is for the layers.
 */
public interface TouchListenerMarker extends View.OnTouchListener {

}
