/*
 * Base class for configuring the selection views. Subclasses must handle every tapped cell in
 * itemSelected, while itemsSubmitted does nothing unless it is overridden. SelectPagePagerAdapter
 * inflates the itemViewType layout once for every option cell.
 */
package com.zennetec.nowchat.ui.views

import android.view.View
import androidx.annotation.LayoutRes
import com.zennetec.nowchat.ui.models.Option

/**
 * How an OptionSelectView shows a list of options: single or multiple choice, its title, the
 * options and the cell layout of one option.
 */
abstract class SelectionConfiguration(
    val type: SelectionType,
    val title: String,
    val options: List<Option<out Any>>,
    @LayoutRes val itemViewType: Int
) {
    enum class SelectionType {
        SINGLE,
        MULTIPLE
    }

    /**
     * Called when the cell [view] of [item] is tapped.
     */
    abstract fun itemSelected(view: View, item: Option<*>)

    /**
     * Called with the selected options when a multiple choice is submitted.
     */
    open fun itemsSubmitted(items: List<Option<*>>) {
    }
}
