/*
 * Turns rows of strings into a table of padded text cells whose columns stretch to share the
 * width. Every call to addRows clears the old cells and builds the table again, so the same view
 * can show new data. With truncation on, the header row, if there is one, stays on top of the
 * limited body rows.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.zennetec.nowchat.utilities.DisplayUtils

/**
 * The table of a table output message. The first row is drawn bold when it holds the column
 * names. A truncated table shows at most [MAX_TRUNCATED_ROWS] rows below the header; the full
 * table opens in a bottom sheet.
 */
class OutputTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TableLayout(context, attrs) {

    private val cellPadding = DisplayUtils.dpToPx(context.resources, CELL_PADDING_DP)

    init {
        isStretchAllColumns = true
    }

    /**
     * Replaces the table's contents with [rows].
     */
    @JvmOverloads
    fun addRows(hasColumnNames: Boolean, rows: List<List<String>>, truncate: Boolean = true) {
        removeAllViews()
        val headerCount = if (hasColumnNames) 1 else 0
        // Example: with column names and 20 rows, take(1 + 7) keeps the header and seven body
        // rows. Without column names it keeps seven rows. A list shorter than the limit is shown
        // whole.
        val shownRows = if (truncate) rows.take(headerCount + MAX_TRUNCATED_ROWS) else rows
        shownRows.forEachIndexed { index, row ->
            val isHeader = hasColumnNames && index == 0
            val tableRow = TableRow(context)
            row.forEach { value ->
                tableRow.addView(TextView(context).apply {
                    text = value
                    setPadding(cellPadding, cellPadding, cellPadding, cellPadding)
                    if (isHeader) setTypeface(typeface, Typeface.BOLD)
                })
            }
            addView(tableRow)
        }
    }

    companion object {
        const val MAX_TRUNCATED_ROWS = 7
        private const val CELL_PADDING_DP = 4
    }
}
