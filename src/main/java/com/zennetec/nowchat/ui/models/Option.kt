/*
 * A generic selectable choice with a display string, a typed value and optional metadata; selected
 * is mutable and toggle flips it in place.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option<T>(
    override val displayValue: String,
    val value: T,
    var selected: Boolean = false,
    var priority: Double? = null,
    var attachment: String? = null,
    var description: String? = null,
    var promoted: Boolean? = null
) : DisplayValue
{
    fun toggle()
    {
        selected = !selected
    }
}
