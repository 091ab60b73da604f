package app.document;

/**
 * States that can be used to show an alert.
 */
public enum AlertState {
    /**
     * NO_ALERT means no alert is shown at all, as distinct from the visited and not visited
     * states.
     */
    VISITED, NOT_VISITED, NO_ALERT
}
