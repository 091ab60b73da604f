/*
 * Base for inline single-select controls that pick a date and time: getViewConfig stores the view
 * model and returns a single-select config, and tapping any option opens a TimeSelectFragment.
 * Subclasses receive the picked values through onDateSelected and onTimeSelected.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.content.Context
import android.view.View

import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.TimeSelectFragment
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowchat.ui.views.SelectionConfiguration

import androidx.appcompat.app.AppCompatActivity

import java.io.Serializable
import java.util.Date

internal abstract class DateTimeControl(
    interactionHandler: UIInteractionHandler
) : SingleSelectInlineControl(interactionHandler), Serializable {
    /**
     * Starts at the epoch, so a time added before any date is stored counts from zero.
     */
    var yearMonthDayDate = Date(0)
    /**
     * Set only in getViewConfig, so reading it before that call throws.
     */
    internal lateinit var viewModel: SelectOptionViewModel

    abstract fun onDateSelected(date: Date, context: Context)

    abstract fun onTimeSelected(currentTime: Long)

    fun initializeDateTimePickers(itemView: View) {
        val timePickerFragment =
            TimeSelectFragment.newInstance(viewModel, this, this)
        // Throws ClassCastException if the view is not hosted in an AppCompatActivity.
        val context: AppCompatActivity = itemView.context as AppCompatActivity
        timePickerFragment.show(
            context.supportFragmentManager,
            "timePicker"
        )
    }

    override fun getViewConfig(viewModel: SelectOptionViewModel): DateTimeSelectionConfig {
        val dateTimeSelect = DateTimeSelectionConfig(viewModel)
        // Stored here so the picker and the later callbacks can reach the same model.
        this.viewModel = viewModel
        return dateTimeSelect
    }

    internal inner class DateTimeSelectionConfig(viewModel: SelectOptionViewModel) :
        SelectionConfiguration(
            SelectionConfiguration.SelectionType.SINGLE,
            viewModel.message,
            viewModel.options,
            R.layout.inline_control_single_select_item_cell
        ) {
        /**
         * The tapped item is ignored, so every option opens the same picker.
         */
        override fun itemSelected(view: View, item: Option<*>) {
            this@DateTimeControl.initializeDateTimePickers(
                view
            )
        }
    }
}
