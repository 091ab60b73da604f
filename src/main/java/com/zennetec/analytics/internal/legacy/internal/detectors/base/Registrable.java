/*
 * Pairs subscribe and unsubscribe; DetectorBase implements both via WindowEventDispatcher.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors.base;

public interface Registrable {

    void register();

    void unregister();
}
