/*
 * Holds one fixed boolean as an OfflineSyncState, passing null to the parent constructor.
 */
package app.offline2;

public final class FlagState extends OfflineSyncState {

    private final boolean enabled;

    public FlagState(boolean enabled) {
        super(null);
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
