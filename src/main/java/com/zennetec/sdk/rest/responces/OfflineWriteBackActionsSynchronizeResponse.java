package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.actions.OfflineWriteBackExecutionResult;

import d6.c_2;

import java.util.List;

/**
 * Null, not empty, when "ExecutionResults" is missing.
 */
public class OfflineWriteBackActionsSynchronizeResponse {

    @c_2("ExecutionResults")
    private List<OfflineWriteBackExecutionResult> offlineWriteBackExecutionResults;

    public List<OfflineWriteBackExecutionResult> getOfflineWriteBackExecutionResults() {
        return offlineWriteBackExecutionResults;
    }
}
