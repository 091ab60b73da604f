/*
 * Callback interface with a single no-argument completion method.
 */
package com.zennetec.mobilesky.ui.params;

public interface ParamActionListener {
    void onDone();
}
