package com.zennetec.sdk.rest.models.sgv.cells;

import androidx.lifecycle.LiveData;

/**
 * Cell with live feature and able to detect if its field has data
 */
public interface ConditionCell {

    LiveData<Boolean> getIsFulfilledLiveData();

    /**
     * Updates the fulfilled state seen through getIsFulfilledLiveData.
     */
    void setFulfilled(boolean lightCell);
}
