package app.download;

/**
 * Represents the callbacks to signal onProgress, onError or onSuccess events.
 *
 * @param <T> The type of the onSuccess callback argument
 */

public interface ResultCallback<T> {
    /**
     * Called whenever the progress of the process changes.
     *
     * @param progress The current progress
     */
    void onProgress(int progress);

    /**
     * Called whenever the process fails.
     *
     * @param e The Exception that caused the process to fail
     */
    void onError(Exception e);

    /**
     * Called whenever the process succeeds.
     *
     * @param value The result value of the process
     */
    void onSuccess(T value);
}
