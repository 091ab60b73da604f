package app.api;

/**
 * Interface for listening to SDK events
 */
public interface SdkEventListener {
    /**
     * Receives a bare numeric code, with no type or domain attached.
     */
    void onCode(int errorCode);
    void onError(String type, String domain, Exception error);
    void onInfo(String info, String value);
}
