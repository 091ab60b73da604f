/*
 * Holds the ExecutionResults array from an offline write-back synchronization reply. The getter
 * returns null, not an empty list, when the key is absent.
 */
package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfflineWriteBackActionsSynchronizeResponse {

    @SerializedName("ExecutionResults")
    private List<OfflineWriteBackExecutionResult> offlineWriteBackExecutionResults;

    public List<OfflineWriteBackExecutionResult> getOfflineWriteBackExecutionResults() {
        return offlineWriteBackExecutionResults;
    }
}
