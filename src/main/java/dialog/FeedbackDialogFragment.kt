/*
 * Shows an app-enjoyment prompt set up through AlertDialogFragment.configure and routes its two
 * buttons to an optional listener. Each click dismisses the dialog first and then notifies the
 * listener. When no listener is set, the click only dismisses.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import app.ui.dialog.AlertDialogFragment
import com.zennetec.requestor.mam.blackberry.R

/**
 * Asks the user whether they enjoy the app. "Yes" and "No" go to the [FeedbackListener]; the
 * listener is held only in the field, so it is gone if the system recreates the fragment.
 */
class FeedbackDialogFragment : AlertDialogFragment() {

    private var listener: FeedbackListener? = null

    fun setListener(listener: FeedbackListener?) {
        this.listener = listener
    }

    override fun onPositiveClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The safe call skips the callback when no listener was set, or after recreation cleared
        // the field.
        listener?.onPositive()
    }

    override fun onNegativeClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        listener?.onNegative()
    }

    /**
     * Receives the user's answer.
     */
    interface FeedbackListener {
        fun onPositive()

        fun onNegative()
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context): FeedbackDialogFragment {
            // The app name is both the title and part of the message; for an app named Notes, the
            // message reads "Enjoying Notes?".
            val appName = context.getString(R.string.app_name)
            return FeedbackDialogFragment().apply {
                // The button labels come from string resources, while the message text is built in
                // code.
                configure(
                    appName,
                    "Enjoying $appName?",
                    context.getString(R.string.yes),
                    context.getString(R.string.no),
                    0
                )
            }
        }
    }
}
