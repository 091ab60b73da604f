/*
 * Shows an uncancelable indeterminate progress dialog. On each sync result it closes itself and
 * routes the result to the controller by status.
 */
package com.zennetec.mobilesky.ui.offline

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zennetec.requestor.mam.blackberry.R

/**
 * Progress dialog shown while offline changes are uploaded; it hands the sync result
 * back to the sync controller.
 */
class SyncProgressDialog(private val syncController: OfflineSyncFragment.OfflineSyncListener,
                         private val appCompatActivity: AppCompatActivity) : OfflineSyncFragment() {
    init {
        // Title and message come from the activity's strings, and no buttons are configured.
        configure(appCompatActivity.getString(R.string.syncing_changes),
                appCompatActivity.getString(R.string.uploading_changes), null, null,
                com.zennetec.nowchat.R.style.SyncDialogs_Basic)
    }

    private fun onSyncResultChanged(result: OfflineSyncResult) {
        dismiss()
        // ERROR and REQUEST_FAILED share one handler; any other status only closes the dialog.
        when (result.status) {
            OfflineSyncResult.SyncStatus.ERROR, OfflineSyncResult.SyncStatus.REQUEST_FAILED -> syncController.showSyncResult(appCompatActivity, result)
            OfflineSyncResult.SyncStatus.ALERT -> syncController.showAlerts(appCompatActivity, result.alerts)
            OfflineSyncResult.SyncStatus.SUCCESS -> syncController.showOfflineDialog(appCompatActivity)
            else -> {}
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing with the fragment's lifecycle removes the observer once the fragment is
        // destroyed.
        syncController.getSyncResult().observe(this, { result: OfflineSyncResult -> this.onSyncResultChanged(result) })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments, title and message are both null.
        val extras = arguments ?: Bundle()
        val dialog = ProgressDialog.show(requireContext(), extras.getString("TITLE"), extras.getString("MESSAGE"))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.isIndeterminate = true
        return dialog
    }
}
