/*
 * Carries the download's error, which this class shows only through toString, for example
 * FailedSyncState(throwable=java.io.IOException: timeout).
 */
package app.offline2;

/**
 * The offline download stopped with an error.
 */
public final class FailedSyncState extends OfflineSyncState {

    private final Throwable throwable;

    public FailedSyncState(Throwable throwable) {
        super(null);
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        return "FailedSyncState(throwable=" + throwable + ")";
    }
}
