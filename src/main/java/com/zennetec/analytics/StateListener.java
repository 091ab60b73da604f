/*
 * Callbacks for a change of an active flag, alone or together with a private-mode change.
 */
package com.zennetec.analytics;

public interface StateListener {
    void onActiveChanged(boolean active);

    void onStateChanged(boolean active, boolean privateModeChanged);
}
