/*
 * Decides whether a snackbar about a download should be shown, using two flags. updateUser covers
 * the time while a sync runs, and userShownEndResult records whether the end result has already
 * been shown. startNewDownload sets both flags so the user is updated now and the result is still
 * owed, and reset clears them. The setters let callers change either flag, and shouldShowSnackbar
 * weighs the flags against the current OfflineSyncState.
 */
package app.offline;

import timber.log.Timber;

import app.offline2.FailedSyncState;
import app.offline2.IdleOfflineSyncState;
import app.offline2.OfflineSyncState;

public final class DownloadSnackbarState {

    private boolean updateUser;
    /**
     * Starts true, so before any download no end result is pending.
     */
    private boolean userShownEndResult = true;

    public final void startNewDownload() {
        Timber.i("New download started; updateUser = TRUE; userShownEndResult = false");
        updateUser = true;
        userShownEndResult = false;
    }

    public final void reset() {
        updateUser = false;
        userShownEndResult = true;
    }

    public final void setUpdateUser(boolean updated) {
        this.updateUser = updated;
    }

    public final void setUserShownEndResult(boolean updated) {
        this.userShownEndResult = updated;
    }

    public final boolean shouldShowSnackbar(OfflineSyncState status) {
        // A null status counts as finished, the same as idle or failed.
        boolean isFinished = ((status instanceof IdleOfflineSyncState) || (status instanceof FailedSyncState) || (status == null));
        // For example, an idle status with userShownEndResult false gives true, and a running
        // status with updateUser false gives false.
        boolean updated = (isFinished && !userShownEndResult) || (!isFinished && updateUser);

        Timber.i("Should show snackbar? %s status: %s, updateUser: %s, userShownResult: %s, ",
                updated ? "TRUE" : "FALSE",
                status != null ? status.toString() : "(null)",
                updateUser ? "TRUE" : "FALSE",
                userShownEndResult ? "TRUE" : "FALSE");

        return updated;
    }
}
