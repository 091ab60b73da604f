/*
 * Defines the idle sync state as a singleton: because the constructor is private, INSTANCE is its
 * only object.
 */
package app.offline2;

/**
 * The idle offline sync state.
 */
public final class IdleOfflineSyncState extends OfflineSyncState {

    public static final IdleOfflineSyncState INSTANCE = new IdleOfflineSyncState();

    private IdleOfflineSyncState() {
        super(null);
    }

}
