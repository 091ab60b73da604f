/*
 * Lifecycle observer that starts, and decides per listener whether to start or stop.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleObserver;

public interface BackgroundTimer extends LifecycleObserver {
    void start();
    boolean shouldStart(LifecycleListener listener);
    boolean shouldStop(LifecycleListener listener);

}
