package com.zennetec.mobilesky.ui.offline

import android.content.DialogInterface

import androidx.fragment.app.Fragment

import com.zennetec.nowchat.R

class BasicSyncDialog(controller: Fragment? = null,
                      title: String? = null,
                      message: String? = null,
                      positiveButton: String? = null) : OfflineSyncFragment() {
    private val controller: OfflineSyncFragment.OfflineSyncListener?

    /**
     * The positive button calls refresh on the host fragment; a dialog the framework re-creates
     * from its saved state has none and only closes.
     */
    protected override fun onPositiveClick(dialog: DialogInterface, id: Int) {
        controller?.refresh()
    }

    init {
        // The fragment must implement OfflineSyncListener, or this cast throws at construction.
        // The framework's no-argument re-creation passes none; its saved arguments then replace
        // the empty ones configured here.
        this.controller = controller as OfflineSyncFragment.OfflineSyncListener?
        configure(title, message, positiveButton, null, R.style.SyncDialogs_Basic)
        // Not cancelable, so the user can only close it with the positive button.
        setCancelable(false)
    }
}
