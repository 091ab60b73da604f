/*
 * Callback for download state: either a change that carries a startUpdatingUser flag, or a reset.
 */
package app.offline;

public interface DownloadStateListener {
    void onStateChanged(boolean startUpdatingUser);
    void onReset();
}
