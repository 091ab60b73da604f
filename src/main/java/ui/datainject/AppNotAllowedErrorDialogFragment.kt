/*
 * Shows a blocked-app dialog whose positive button either opens a redirect URL or closes the app.
 * The redirect string is put in the arguments bundle by newInstance. onCreateDialog reads it to
 * choose the button label, and the click handler reads it to choose the action, so the label and
 * the action follow the same null-or-empty test.
 */
package ui.datainject

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.intent.UrlIntentFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class AppNotAllowedErrorDialogFragment : DialogFragment() {

    companion object Factory {
        val TAG: String = AppNotAllowedErrorDialogFragment::class.java.simpleName

        fun newInstance(redirect: String?) = AppNotAllowedErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putString("EXTRAS_REDIRECT_KEY", redirect)
            }
        }
    }

    /**
     * Filled by Dagger in onAttach, which the click handler needs to have happened before it
     * builds the redirect intent.
     */
    @Inject
    lateinit var clickListener: UrlIntentFactory

    /**
     * Each read creates a new listener, and both button branches use it.
     */
    val onClickListener: DialogInterface.OnClickListener
        get() = DialogInterface.OnClickListener { di, i -> onPositiveClick(di, i) }

    private fun onPositiveClick(di: DialogInterface, i: Int) {
        arguments?.let { args ->
            val redirect = args.getString("EXTRAS_REDIRECT_KEY")
            // A null redirect and an empty one are treated the same way: this activity and those
            // under it with the same affinity are finished.
            if (redirect.isNullOrEmpty()) {
                requireActivity().finishAffinity()
            } else {
                val redirectIntent = clickListener.createIntent(redirect)
                requireContext().startActivity(redirectIntent)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(StringResourceIds.STRING_RES_ONE)
            .setMessage(StringResourceIds.STRING_RES_TWO)

        // With no arguments at all, no positive button is added.
        arguments?.let { args ->
            val redirect = args.getString("EXTRAS_REDIRECT_KEY")
            if (redirect.isNullOrEmpty()) {
                builder.setPositiveButton(
                    StringResourceIds.STRING_RES_THREE,
                    onClickListener
                )
            } else {
                builder.setPositiveButton(
                    StringResourceIds.STRING_RES_FOUR,
                    onClickListener
                )
            }
        }
        return builder.create()
    }
}
