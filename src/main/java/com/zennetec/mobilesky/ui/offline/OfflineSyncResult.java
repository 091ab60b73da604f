/*
 * Value object for one sync outcome: a status, plus the blocking alerts when the status is ALERT.
 * The view model builds it and reads its package-private fields directly.
 */
package com.zennetec.mobilesky.ui.offline;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import java.util.List;

public class OfflineSyncResult {
    SyncStatus status;
    List<AlertModel> alerts;

    public OfflineSyncResult(SyncStatus status) {
        this.status = status;
    }

    public OfflineSyncResult(SyncStatus status, Throwable throwable) {
        this.status = status;
    }

    public OfflineSyncResult(SyncStatus status, List<AlertModel> alerts) {
        this.status = status;
        this.alerts = alerts;
    }

    /**
     * The view model uses ERROR when items are still pending after an upload, and REQUEST_FAILED
     * when the upload itself fails.
     */
    enum SyncStatus {
        SUCCESS,
        ERROR,
        REQUEST_FAILED,
        ALERT
    }
}
