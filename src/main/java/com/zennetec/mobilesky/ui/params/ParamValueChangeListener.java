/*
 * Callback that delivers a changed ParamValue, typed as the raw generic type.
 */
package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

public interface ParamValueChangeListener {
    void onValueChanged(ParamValue value);
}
