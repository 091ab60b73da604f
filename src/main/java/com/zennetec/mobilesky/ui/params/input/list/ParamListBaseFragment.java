/*
 * Gives the list input screens two lookups on the shared ParamsViewModel: the param being edited,
 * and the form values to send with a list request. Both only read the view model, so subclasses
 * can call them once the view model exists.
 */
package com.zennetec.mobilesky.ui.params.input.list;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamsViewModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import dagger.android.support.DaggerFragment;

import java.util.List;

/**
 * Base of the list param input screens: the param being edited and the values of the form that go
 * with the list request.
 */
public abstract class ParamListBaseFragment extends DaggerFragment {

    /**
     * The param whose input screen was opened, else the form's current param (as the text input
     * screen reads it).
     */
    protected Param getParam(ParamsViewModel paramsViewModel) {
        // A pending param wins over the current one, and the result is null only when both are
        // null.
        Param pendingParam = paramsViewModel.getPendingParam();
        if (pendingParam != null) {
            return pendingParam;
        }
        return paramsViewModel.getCurrentParam();
    }

    /**
     * The form's values, the one this field depends on first, sent with the list request.
     */
    protected List<ParamValue<?>> getParamValues(ParamFieldModel paramField, ParamsViewModel paramsViewModel) {
        return paramsViewModel.getParamValuesFor(paramField);
    }
}
