/*
 * Base for range filter rows that watch text input, with subclasses supplying the range check and
 * six views for the roles used here. validate() computes isValid() once and passes that same
 * result to three steps: border drawables on the two inputs and the separator, text colour on the
 * title and both labels, and an error snackbar. The snackbar appears only when the range is
 * invalid and an accessibility service is enabled, so other users get only the visual cues.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.support.AccessibilityHelper
import app.support.ResourceColors
import com.zennetec.mobilesky.utils.AlertSnackbars
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter

abstract class BaseFilterView(
        context: Context,
        cellFilter: CellFilter,
        itemId: Int
) : CellFilterTextWatcher(context, cellFilter, itemId) {
    /** Applies the normal or the error border to the input views. */
    private fun updateBackground(isValid: Boolean) {
        // Both range inputs and the separator use the same border so the whole range reads as a unit.
        val drawableRes =
                if (isValid) {
                    R.drawable.textinputborder
                } else {
                    R.drawable.text_input_error_border
                }
        minValueView.background = ContextCompat.getDrawable(context, drawableRes)
        maxValueView.background = ContextCompat.getDrawable(context, drawableRes)
        separatorView.background = ContextCompat.getDrawable(context, drawableRes)
    }

    private fun showErrorMessage(isValid: Boolean) {
        // A valid range, or no accessibility service running, exits before any message is built.
        if (isValid || !AccessibilityHelper.isAccessibilityServiceEnabled(context)) {
            return
        }
        // Requires the context to be an Activity, or the cast throws; the content root anchors the
        // snackbar.
        val rootView: View? =
                (context as Activity).findViewById(android.R.id.content)

        // The message embeds the title text and the quoted from and to texts, e.g. "10" and "5".
        AlertSnackbars.makeErrorAlert(
                        context.getString(
                                R.string.accessibility_be_filter_not_correct_values,
                                titleView.text,
                                "\"${fromView.text}\"",
                                "\"${toView.text}\""
                        )
                )
                .show(rootView)
    }

    /**
     * Switches the title, from and to labels between the normal title colour and the failure
     * colour.
     */
    private fun updateTextColor(isValid: Boolean) {
        val color =
                if (isValid) {
                    ResourceColors.getColor(context, R.color.row_filter_item_title_color)
                } else {
                    ResourceColors.getColor(context, R.color.alert_fail_border)
                }
        titleView.setTextColor(color)
        fromView.setTextColor(color)
        toView.setTextColor(color)
    }

    /**
     * Calls isValid() once so the border, colour and message all reflect the same result.
     */
    fun validate() {
        val isValid = isValid()
        updateBackground(isValid)
        updateTextColor(isValid)
        showErrorMessage(isValid)
    }

    /**
     * Subclasses decide validity from their own filter type.
     */
    abstract fun isValid(): Boolean

    /**
     * Role names used by the base class; subclasses may map them to binding views with unrelated
     * names.
     */
    abstract val minValueView: View
    abstract val fromView: TextView
    abstract val separatorView: View
    abstract val titleView: TextView
    abstract val maxValueView: View
    abstract val toView: TextView
}
