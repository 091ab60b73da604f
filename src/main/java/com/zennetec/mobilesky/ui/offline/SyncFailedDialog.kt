/*
 * Supplies OfflineSyncFragment with its texts and style at construction, and routes its button
 * clicks to an OfflineSyncListener.
 */
package com.zennetec.mobilesky.ui.offline

import android.content.DialogInterface
import com.zennetec.nowchat.R

class SyncFailedDialog(
        private val syncController: OfflineSyncFragment.OfflineSyncListener,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?
) : OfflineSyncFragment() {

    /**
     * The dialog is configured at construction with the basic sync dialog style.
     */
    init {
        // Any of the four texts may be null; they reach configure unchanged.
        configure(title, message, positiveText, negativeText, R.style.SyncDialogs_Basic)
    }

    /**
     * The retry is passed to the listener, which handles what happens next.
     */
    override fun onPositiveClick(dialog: DialogInterface, which: Int) {
        syncController.onRetry()
    }

    /**
     * The negative button only closes the dialog.
     */
    override fun onNegativeClick(dialog: DialogInterface, which: Int) {
        // no op
    }
}
