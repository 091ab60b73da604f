/*
 * Adds no methods to View.OnTouchListener; TouchListenerWrapper implements it.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.view.View;

public interface GestureTouchListener extends View.OnTouchListener {

}
