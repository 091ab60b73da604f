/*
 * Passes each finished edit of a filter input field to FilterCellAdapter.updateFilter, putting the
 * typed text into the first or second value slot depending on index.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter

open class CellFilterTextWatcher(
    val context: Context,
    val cellFilter: CellFilter,
    private val index: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Index 0 sends the text as the first value with an empty second one; any other index
        // sends an empty first value and the text as the second.
        if (index == 0) {
            FilterCellAdapter.updateFilter(cellFilter, editable.toString(), "", index, context)
        } else {

            FilterCellAdapter.updateFilter(cellFilter, "", editable.toString(), index, context)
        }
    }
}
