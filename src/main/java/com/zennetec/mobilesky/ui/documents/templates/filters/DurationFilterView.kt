/*
 * Filter row for a DurationFilter that maps the base roles onto DurationFilterBinding views and
 * checks validity with isDurationRangeValid; this class does not override afterTextChanged itself.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.content.Context
import android.view.View
import app.databinding.DurationFilterBinding
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter

class DurationFilterView(
        context: Context,
        cellFilter: DurationFilter,
        itemId: Int,
        private val binding: DurationFilterBinding
) : BaseFilterView(context, cellFilter, itemId) {

    override fun isValid(): Boolean {
        // cellFilter comes from the DurationFilter constructor argument, which this cast relies
        // on.
        return (cellFilter as DurationFilter).isDurationRangeValid()
    }

    /**
     * Narrowed to TextView; the min and max roles map to the title and end text views.
     */
    override val minValueView: TextView
        get() = binding.title
    override val fromView: TextView
        get() = binding.subtitle
    override val separatorView: View
        get() = binding.divider
    override val titleView: TextView
        get() = binding.startText
    override val maxValueView: TextView
        get() = binding.endText
    override val toView: TextView
        get() = binding.valueText
}
