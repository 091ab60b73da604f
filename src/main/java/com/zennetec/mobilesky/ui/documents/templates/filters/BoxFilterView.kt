/*
 * Filter row for a BoxFilter that validates the range after each text change, using
 * BoxFilter.isBoxRangeValid.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.content.Context
import android.text.Editable
import android.view.View
import app.databinding.BoxFilterBinding
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter

class BoxFilterView(
        context: Context,
        cellFilter: BoxFilter,
        itemId: Int,
        private val binding: BoxFilterBinding
) : BaseFilterView(context, cellFilter, itemId) {
    
    override fun afterTextChanged(s: Editable?) {
        // The parent watcher handles the change first; validate() then restyles the row.
        super.afterTextChanged(s)
        validate()
    }

    override fun isValid(): Boolean {
        // The constructor hands a BoxFilter in as cellFilter, which this cast relies on.
        return (cellFilter as BoxFilter).isBoxRangeValid()
    }

    /**
     * Maps each base role to a binding view; for example titleView is errorView and toView is
     * hintView.
     */
    override val minValueView: View
        get() = binding.searchBoxMin
    override val fromView: TextView
        get() = binding.subtitleView
    override val separatorView: View
        get() = binding.divider
    override val titleView: TextView
        get() = binding.errorView
    override val maxValueView: View
        get() = binding.searchBoxMax
    override val toView: TextView
        get() = binding.hintView
}
