/*
 * Shared single OfflineSyncState passing null to its parent; the private constructor stops other
 * instances.
 */
package app.offline2;

public final class NullSession extends OfflineSyncState {

    public static final NullSession INSTANCE = new NullSession();

    private NullSession() {
        super(null);
    }
}
