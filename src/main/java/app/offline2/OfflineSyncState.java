package app.offline2;

/**
 * State of the offline data download: idle, downloading (FlagState), failed (FailedSyncState) or
 * without a session (NullSession). Subclasses live in this package only.
 */
public abstract class OfflineSyncState {

    // The argument carries nothing; subclasses pass null.
    OfflineSyncState(Void unused) {
    }
}
