/*
 * A bottom-sheet dialog fragment that lists sort choices through QuickActionsAdapter and passes
 * the chosen one to a SortListener found when the fragment is attached. onAttach resolves that
 * listener, and onCreateDialog builds the sheet and wires the adapter to a wrapper listener. A tap
 * forwards the choice and then dismisses the sheet. The resolved listener is told
 * onSheetVisibilityChanged(false) when the dialog is built and true when it is dismissed.
 */
package app.reportui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.QuickActionsSheetBinding
import app.document.BaseBottomSheetDialogFragment
import app.theme.ColorScheme
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zennetec.requestor.mam.blackberry.R
import dagger.android.support.AndroidSupportInjection
import favorites.FavoritesViewModel.SortType

class QuickActionsSheet  constructor(): BaseBottomSheetDialogFragment() {
    companion object {
        val TAG: String = app.reportui.QuickActionsSheet::class.java.simpleName

        fun newInstance(): QuickActionsSheet {
            return QuickActionsSheet()
        }
    }

    private var listener: QuickActionsSheet.SortListener? = null

    /**
     * createAdapter reads this, so it must be assigned before onCreateDialog runs; reading it
     * while unset throws.
     */
    lateinit var themeColors: ColorScheme

    interface SortListener  {
        fun onSortSelected(sortType: SortType)

        fun onSheetVisibilityChanged(visible: Boolean)
    }

    private fun createAdapter(): QuickActionsAdapter {
        val adapter = QuickActionsAdapter(themeColors = themeColors)
        adapter.setListener(object: QuickActionsSheet.SortListener {
            override fun onSortSelected(sortType: SortType) {
                listener?.onSortSelected(sortType)
                // Dismissing after forwarding leads to onDismiss, which reports visibility true.
                dismiss()
            }
            override fun onSheetVisibilityChanged(visible: Boolean) {
            }
        })
        return adapter
    }

    override fun onAttach(ctx: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(ctx)
        val parent = getParentFragment()
        // The parent fragment is checked before the host context; if neither implements
        // SortListener, attaching fails with a RuntimeException.
        this.listener = if (parent is QuickActionsSheet.SortListener) {
            parent
        } else if (ctx is QuickActionsSheet.SortListener) {
            ctx
        } else {
            throw RuntimeException(QuickActionsSheet.SortListener::class.java.simpleName + " not found!")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context, this returns the superclass dialog and skips the list setup.
        val context = getContext() ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BottomSheetDialog(context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.fragment_quick_actions, null, false) as QuickActionsSheetBinding
        val adapter = this.createAdapter()
        binding.list.setAdapter(adapter)
        dialog.setContentView(binding.getRoot())
        this.configureDialog(dialog)
        this.listener?.onSheetVisibilityChanged(false)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.listener?.onSheetVisibilityChanged(true)
    }
}
