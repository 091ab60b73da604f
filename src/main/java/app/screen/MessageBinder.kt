/*
 * Shows each snackbar message emitted by the SnackbarNotifier's observable while the given
 * lifecycle owner is active, placing it in the given container.
 */
package app.screen

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.chat.SnackbarNotifier
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.SnackbarBuilder

class MessageBinder constructor(private val messageManager: SnackbarNotifier) {
    fun observeMessages(lifecycleOwner: LifecycleOwner, actionManager: ActionManager, snackbarContainer: ViewGroup) {
        messageManager.getLastObservedSnackbar().observe(lifecycleOwner, Observer { message ->
            this.onMessage(actionManager, snackbarContainer, message)
        })
    }

    private fun onMessage(actionManager: ActionManager, overlayView: ViewGroup, message: SnackbarBuilder) {
        this.showMessage(message, actionManager, overlayView)
    }

    private fun showMessage(message: SnackbarBuilder, actionManager: ActionManager, view: ViewGroup) {
        // Both callbacks run before the message is shown. The flag passed is false for the shown
        // callback and true for the dismiss callback.
        message.getShownCallback()?.show(message, actionManager,false)
        message.getDismissCallback()?.show(message, actionManager, true)
        message.show(view)
    }
}
