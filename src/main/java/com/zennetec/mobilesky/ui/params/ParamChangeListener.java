/*
 * Callback that receives a Param when it is reported as changed.
 */
package com.zennetec.mobilesky.ui.params;

public interface ParamChangeListener {
    void onParamChanged(Param builtInParam);
}
