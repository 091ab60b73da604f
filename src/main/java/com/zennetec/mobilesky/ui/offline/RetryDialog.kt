/*
 * Shows a confirmation dialog for a fragment that implements OfflineSyncListener. Confirming calls
 * setSyncing(true), which in OutboxFragment starts a manual sync; cancelling calls onDismiss.
 */
package com.zennetec.mobilesky.ui.offline

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.zennetec.nowchat.R

class RetryDialog(
    controller: Fragment,
    title: String,
    message: String,
    positiveText: String,
    negativeText: String
) : OfflineSyncFragment() {

    /**
     * The cast throws when the dialog is built if the controller does not implement
     * OfflineSyncListener.
     */
    private val listener: OfflineSyncFragment.OfflineSyncListener =
        controller as OfflineSyncFragment.OfflineSyncListener

    init {
        configure(title,message,positiveText,negativeText, R.style.SyncDialogs_Basic)
    }

    override fun onPositiveClick(dialog: DialogInterface, which: Int) {
    listener.setSyncing(true)
    }

    override fun onNegativeClick(dialog: DialogInterface, which: Int) {
        listener.onDismiss()
    }
}
