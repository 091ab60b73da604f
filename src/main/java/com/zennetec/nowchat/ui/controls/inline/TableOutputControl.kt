/*
 * Shows a table reply inline in the chat list, with a bottom sheet that holds the full table. On
 * each bind the holder sets the title, shows a see-all link when there are more than seven rows,
 * fills the inline table and builds a fresh dialog. Whether the sheet is open is kept in the view
 * model's dialogIsShowing, so an open sheet is shown again when the holder is re-bound. theme must
 * run before bind, because bind reads the lateinit themingManager.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.BottomSheetVaTableBinding
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlTableOutputBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.TableOutputViewModel
import com.zennetec.nowchat.utilities.DisplayUtils

internal class TableOutputControl : InlineControl {
    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): TableOutputViewHolder {
        return TableOutputViewHolder(inlineControlContainerBinding)
    }

    internal inner class TableOutputViewHolder(val inlineControlContainerBinding: InlineControlContainerBinding) :
        InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_table_output) {

        private val binding: InlineControlTableOutputBinding = InlineControlTableOutputBinding.bind(holderView)

        internal lateinit var themingManager: ThemingManager

        private fun configureDialog(model: TableOutputViewModel, rows: List<List<String>>) {

            val dialog = BottomSheetDialog(itemView.context).apply {
                // The peek height is three quarters of the screen height. For example, a 2000 px
                // screen gives 1500.
                behavior.setPeekHeight((DisplayUtils.getScreenHeight() * 0.75).toInt());
            }

            val bottomSheetContent: BottomSheetVaTableBinding =
                BottomSheetVaTableBinding.inflate(LayoutInflater.from(itemView.context), inlineControlContainerBinding.root, false)
            dialog.setContentView(bottomSheetContent.root)

            themingManager.themeTableToolbar(bottomSheetContent.toolbar)

            val rowsToDraw = ArrayList<List<String>>()
            // When the model has column names, they go ahead of the data rows. With names and 3
            // data rows, the table gets 4 rows.
            if (model.hasColumnNames()) {
                rowsToDraw.add(model.columnNames!!)
            }
            rowsToDraw.addAll(rows)
            bottomSheetContent.table.addRows(model.hasColumnNames(), rowsToDraw, false)

            bottomSheetContent.toolbar.title = model.title

            bottomSheetContent.toolbar.navigationIcon?.apply {
                colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            }

            // Closing from the toolbar clears the flag here as well as through the dismiss
            // listener below.
            bottomSheetContent.toolbar.setNavigationOnClickListener {
                dialog.dismiss()
                model.dialogIsShowing = false
            }

            dialog.setOnDismissListener {
                model.dialogIsShowing = false
            }

            // Reopens the sheet when the model says it was showing at the last bind, so a re-bound
            // holder restores it.
            if (model.dialogIsShowing) {
                dialog.show()
                model.dialogIsShowing = true
            }

            // Tapping anywhere on the row opens the sheet and records it as showing.
            itemView.setOnClickListener {
                dialog.show()
                model.dialogIsShowing = true
            }
        }

        private fun configureTable(model: TableOutputViewModel, rows: List<List<String>>) {
            val rowsToDraw = ArrayList<List<String>>()
            if (model.hasColumnNames()) {
                rowsToDraw.add(model.columnNames!!)
            }
            rowsToDraw.addAll(rows)
            // toList hands the table a copy of the assembled rows.
            binding.outputTable.addRows(
                model.hasColumnNames(),
                rowsToDraw.toList()
            )
        }

        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            // The cast throws for a null model or a model of another type, so only
            // TableOutputViewModel instances may reach this holder.
            model as TableOutputViewModel
            binding.tableNameTextview.text = model.title

            // With null rows only the title is updated. The see-all link, the table and the dialog
            // keep whatever the holder last had.
            model.rows?.let {
                // More than seven rows shows the link with the count filled into the string; for
                // example, 12 rows passes 12. Exactly 7 rows hides the link.
                if (model.rows!!.size > 7) {
                    binding.seeAllTextview.visibility = View.VISIBLE
                    binding.seeAllTextview.text = itemView.context.getString(R.string.see_all_table, model.rows!!.size)
                    themingManager.themeTextViewAsButton(binding.seeAllTextview)
                } else {
                    binding.seeAllTextview.visibility = View.GONE
                }

                configureTable(model, it)
                configureDialog(model, it)
            }

        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
        }
    }
}
