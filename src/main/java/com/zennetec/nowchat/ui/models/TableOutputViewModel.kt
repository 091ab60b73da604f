/*
 * Inline view model for a titled table with optional column names and rows, rendered by
 * TableOutputControl. It also tracks whether its detail popup is open.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.TableOutputControl
import kotlin.reflect.KClass

class TableOutputViewModel(
    id: Id,
    alignment: Alignment,
    accessibilityString: String,
    avatarPath: String?,
    val title: String,
    val columnNames: List<String>?,
    val rows: List<List<String>>?,
) : InlineViewModel(
    id = id,
    alignment = alignment,
    avatarPath = avatarPath,
    accessibilityString = accessibilityString,
) {
    /**
     * A null list and an empty list both give false. For example, columnNames = emptyList()
     * returns false.
     */
    fun hasColumnNames(): Boolean {
        return columnNames?.isNotEmpty() ?: false
    }

    /**
     * Whether the modal popup for displaying more info from this table is showing.
     */
    var dialogIsShowing: Boolean = false
    /**
     * Relies on equals, which this class does not override, so the result depends on how the
     * parent class defines equality.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return this == otherItem
    }

    override val controlClass: KClass<out InlineControl> get() = TableOutputControl::class
}
