/*
 * Callback that reports a selection either as a Param or as a position.
 */
package com.zennetec.mobilesky.ui.params;

public interface ParamSelectListener {
    void onParamSelected(Param param);
    void onPositionSelected(int position);
}
