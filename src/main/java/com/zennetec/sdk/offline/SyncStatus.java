package com.zennetec.sdk.offline;

/**
 * Enum representing the possible states of synchronization for an offline write-back action.
 */
public enum SyncStatus {
    /**
     * The item has not been synced yet and is pending synchronization.
     */
    NOT_SYNCED,
    /**
     * The item has been successfully synced.
     */
    SYNCED,
    /**
     * An error occurred during the sync process.
     */
    SYNC_ERROR
}
