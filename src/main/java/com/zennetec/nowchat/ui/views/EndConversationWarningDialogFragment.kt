/*
 * Shows a yes/no alert warning that ending the conversation starts a new one, with its title,
 * buttons and background styled by the injected ThemingManager. Choosing yes logs an analytics
 * event, runs onYesSelectedCallback and then asks UIInteractionHandler for a new conversation.
 * Choosing no only runs onNoSelectedCallback.
 */
package com.zennetec.nowchat.ui.views

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.UIInteractionHandler
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

/**
 * Dialog box warning the user that ending the conversation will reset the chat and
 * start a new conversation altogether.
 */
internal class EndConversationWarningDialogFragment : DaggerDialogFragment() {

    @Inject lateinit var themingManager: ThemingManager
    @Inject lateinit var nowChat: NowChat
    @Inject lateinit var uiInteractionHandler: UIInteractionHandler

    /**
     * Both callbacks default to no-ops, so the dialog works if no caller sets them. They are plain
     * fields, so an instance recreated by the fragment manager starts again with the no-op
     * defaults.
     */
    var onYesSelectedCallback: () -> Unit = {}
    var onNoSelectedCallback: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {

        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setMessage(getString(R.string.end_conversation_warning))
        dialogBuilder.setPositiveButton(R.string.yes) { _, _ ->
            nowChat.nowChatCallback.trackAnalyticsEvent("Chat End Conversation")
            // The caller's callback runs before newConversation, so it sees the choice before the
            // chat is reset.
            onYesSelectedCallback()
            uiInteractionHandler.newConversation()
        }
        dialogBuilder.setNegativeButton(R.string.no) { _, _ ->
            onNoSelectedCallback()
        }

        themingManager.themeAlertDialogTitle(dialogBuilder, getString(R.string.end_conversation))

        val alertDialog = dialogBuilder.create()
        // Button theming waits for the show listener because the dialog's buttons only exist once
        // it is shown.
        alertDialog.setOnShowListener { themingManager.themeAlertDialogButtons(alertDialog) }
        themingManager.themeAlertDialogBackground(alertDialog)

        return alertDialog
    }
}
