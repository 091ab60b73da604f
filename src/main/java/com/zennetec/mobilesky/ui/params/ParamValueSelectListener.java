/*
 * Callback that delivers a selected ParamValue of any value type.
 */
package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

public interface ParamValueSelectListener {
    void onValueSelected(ParamValue<?> value);
}
