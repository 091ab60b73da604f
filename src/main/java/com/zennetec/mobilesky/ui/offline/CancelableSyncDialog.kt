/*
 * Builds a confirm/cancel sync dialog in the cancelable style, whose positive button reports
 * confirmation to the host fragment, which must implement OfflineSyncListener.
 */
package com.zennetec.mobilesky.ui.offline

import android.content.DialogInterface

import androidx.fragment.app.Fragment

import com.zennetec.requestor.mam.blackberry.R

class CancelableSyncDialog(controller: Fragment,
                           title: String?,
                           message: String?,
                           positiveButton: String?,
                           negativeButton: String?) : OfflineSyncFragment() {
    private val controller: OfflineSyncFragment.OfflineSyncListener

    /**
     * The positive button calls onDialogConfirmed on the host fragment.
     */
    protected override fun onPositiveClick(dialog: DialogInterface, id: Int) {
        controller.onDialogConfirmed()
    }

    init {
        // Throws ClassCastException at construction when the fragment does not implement
        // OfflineSyncListener; the non-null parameter admits no null host.
        this.controller = controller as OfflineSyncFragment.OfflineSyncListener
        configure(title, message, positiveButton, negativeButton, R.style.SyncDialogs_cancelable)
    }
}
