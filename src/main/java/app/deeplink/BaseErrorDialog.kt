/*
 * Builds an AlertDialog from overridable texts and listeners, all of which default to null, and
 * publishes resultBundle when the dialog is dismissed. Two sets of getters feed the same three
 * buttons. The generic message, neutral and negative getters take priority, and the
 * instance-switch getters are the fallback wherever the generic one returns null.
 */
package app.deeplink

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Base of the link error dialogs. Subclasses supply the texts and click listeners; a button whose
 * text is null is left out. A listener records the user's choice in resultBundle, which is handed
 * to the parent fragment manager as the fragment result under REQUEST_KEY when the dialog closes.
 */
abstract class BaseErrorDialog : DialogFragment() {

    /**
     * The same instance that listeners write into is the one onDismiss sends, so anything a
     * listener puts here reaches the parent.
     */
    val resultBundle = Bundle()

    open fun getTitle(): CharSequence? = null

    open fun getMessage(): CharSequence? = null

    open fun getNegativeButtonText(): CharSequence? = null

    /** Listener of the negative button. */
    open fun getOnClickListener(): DialogInterface.OnClickListener? = null

    open fun getNeutralButtonText(): CharSequence? = null

    open fun getNeutralClickListener(): DialogInterface.OnClickListener? = null

    // The instance-switch form: its message, the log-in (positive), open-web (neutral) and cancel
    // (negative) buttons.
    open fun getSwitchErrorMessage(): CharSequence? = null

    open fun getLoginErrorMessage(): CharSequence? = null

    open fun getSwitchInstanceListener(): DialogInterface.OnClickListener? = null

    open fun getOpenWebLabel(): CharSequence? = null

    open fun getOpenWebListener(): DialogInterface.OnClickListener? = null

    open fun getCancelLabel(): CharSequence? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Example: a subclass that overrides only getSwitchErrorMessage, getOpenWebLabel and
        // getCancelLabel gets that message with open-web and cancel buttons. The positive button
        // appears only if getLoginErrorMessage returns text. The negative listener has no
        // fallback, so a cancel button from getCancelLabel just dismisses the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(getTitle())
            .setMessage(getMessage() ?: getSwitchErrorMessage())
            .setPositiveButton(getLoginErrorMessage(), getSwitchInstanceListener())
            .setNeutralButton(getNeutralButtonText() ?: getOpenWebLabel(), getNeutralClickListener() ?: getOpenWebListener())
            .setNegativeButton(getNegativeButtonText() ?: getCancelLabel(), getOnClickListener())
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // parentFragmentManager throws once the fragment is detached, so the result is sent only
        // while the fragment is still added.
        if (isAdded) {
            parentFragmentManager.setFragmentResult(REQUEST_KEY, resultBundle)
        }
    }

    companion object {
        const val REQUEST_KEY = "deep_link_dialog_result"
        const val ERROR_RESULT_KEY = "error_result_key"
        const val EXTERNAL_URL_KEY = "external_url_key"
        const val ERROR_ENVIRONMENT_URL_KEY = "error_environment_url_key"
        const val ERROR_ENVIRONMENT_NAME_KEY = "error_environment_name_key"
        const val SWITCH_INSTANCE_URL_KEY = "switch_instance_url_key"
    }
}
