/*
 * Shows a DetailedError from the fragment arguments as an alert dialog with its title, its
 * described message and an OK button that dismisses it. When the error carries a non-empty stack
 * trace, a neutral button opens StackTraceActivity with that trace. newInstance writes the error
 * under the key the lazy property reads.
 */
package app.error

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zennetec.mobilesky.ui.environments.StackTraceActivity
import com.zennetec.mobilesky.ui.error.DetailedError
import com.zennetec.nowchat.R

open class ErrorDetailsDialogFragment : DialogFragment() {

    /**
     * This is read once, on first use in onCreateDialog. When it is null, the dialog has no title
     * or message and no stack trace button.
     */
    private val error: DetailedError? by lazy {
        arguments?.getParcelable("arg_detailed_error")
    }

    private fun onOkClicked(dialog: DialogInterface, which: Int) {
        this.dialog?.dismiss()
    }

    private fun onStackTraceClicked(stackTrace: Array<StackTraceElement>, dialog: DialogInterface, which: Int) {
        StackTraceActivity.start(requireContext(), stackTrace)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A zero theme means none was set through setStyle, so the builder falls back to the
        // context's default alert theme.
        val builder = if (theme != 0) {
            AlertDialog.Builder(requireContext(), theme)
        } else {
            AlertDialog.Builder(requireContext())
        }
        builder.setTitle(error?.title())
        builder.setMessage(error?.describe(resources))
        builder.setPositiveButton(R.string.ok, this::onOkClicked)

        error?.stackTrace()
            ?.takeIf { stackTrace ->
                stackTrace.isNotEmpty()
            }
            ?.let { stackTrace ->
                builder.setNeutralButton(getString(com.zennetec.requestor.mam.blackberry.R.string.detailed_error_handler_button_stacktrace)) { dialog, which ->
                    onStackTraceClicked(stackTrace, dialog, which)
                }
            }
        return builder.create()
    }

    companion object {

        fun newInstance(error: DetailedError) = ErrorDetailsDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("arg_detailed_error", error)
            }
        }
    }

}
