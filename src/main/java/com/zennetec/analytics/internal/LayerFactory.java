/*
 * Static factory for the base detection pieces. createActivityObserver returns a new
 * LifecycleDispatcher, and createWindowCallbackChain wraps whatever observer it is given, such as
 * one from createActivityObserver, in a new DefaultWindowCallbackChain.
 */
package com.zennetec.analytics.internal;

import com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentObserver;
import com.zennetec.analytics.internal.layers.detection.base.DefaultWindowCallbackChain;
import com.zennetec.analytics.internal.layers.detection.base.LifecycleDispatcher;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain;

/**
 * Creates the base detection components.
 */
public final class LayerFactory {

    public static ActivityFragmentObserver createActivityObserver() {
        return new LifecycleDispatcher();

    }
    public static WindowCallbackChain createWindowCallbackChain(ActivityFragmentObserver observer) {
        return new DefaultWindowCallbackChain(observer);

    }

    /**
     * Casts msg to String, so a non-String argument throws ClassCastException and null throws
     * NullPointerException at length(). Keys are chosen by distance from the end. For length 3,
     * indices 2 and 0 are XORed with 0x38 and index 1 with 0x37.
     */
    public static String decode(Object msg) {
        String text = (String) msg;
        int length = text.length();
        char[] chars = new char[length];
        // Walks backwards, alternating between two XOR keys
        for (int i = length - 1; i >= 0; i -= 2) {
            chars[i] = (char) (text.charAt(i) ^ 0x38);
            if (i - 1 >= 0) {
                chars[i - 1] = (char) (text.charAt(i - 1) ^ 0x37);
            }
        }
        return new String(chars);

    }
}
