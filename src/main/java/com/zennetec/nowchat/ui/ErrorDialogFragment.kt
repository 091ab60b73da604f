/*
 * Builds a themed alert dialog reporting an error, whose positive button asks the
 * UIInteractionHandler to refresh the conversation and whose negative button dismisses it. Both
 * helpers are injected before the dialog is created.
 */
package com.zennetec.nowchat.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.ThemingManager
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

/**
 * DialogFragment displaying an error, with an option to refresh the conversation via the [R.string.error_dialog_refresh_button].
 */
internal class ErrorDialogFragment : DaggerDialogFragment() {
    @Inject lateinit var themingManager: ThemingManager
    @Inject lateinit var uiInteractionHandler: UIInteractionHandler

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val builder = AlertDialog.Builder(requireContext()).apply {
            // The title is set through the theming helper rather than setTitle.
            themingManager.themeAlertDialogTitle(this, getString(R.string.error_dialog_title))
            setMessage(getString(R.string.error_dialog_message))
            setPositiveButton(R.string.error_dialog_refresh_button) { _, _ -> uiInteractionHandler.refreshConversation() }
            setNegativeButton(android.R.string.cancel) { _, _ -> dismiss() }
        }

        return builder.create().apply {
            // The background is themed on the built dialog, after create().
            themingManager.themeAlertDialogBackground(this)
        }
    }
}
