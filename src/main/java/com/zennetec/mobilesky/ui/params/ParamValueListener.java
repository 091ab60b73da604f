/*
 * Implementers receive either the row item plus the text to apply to it, or a whole
 * ParamValueWrapper when an entry changes.
 */
package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper;

/**
 * Callbacks from the multi-entry review rows: a picked text for one entry, or a changed entry.
 */
public interface ParamValueListener {
    void onPickerResult(StringParamValueItem stringParamValueItem, String paramValueToUpdate);
    void onParamValueChanged(ParamValueWrapper paramValueWrapper);
}
