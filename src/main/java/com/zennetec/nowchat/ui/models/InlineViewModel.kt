/*
 * Base type for inline chat items: each carries an id, an alignment, an optional avatar and date,
 * and either accessibility text or a string resource. Subclasses choose the control class that
 * draws them and decide when two items look alike.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlin.reflect.KClass

abstract class InlineViewModel(
    val id: Id,
    val alignment: Alignment = Alignment.START,
    var avatarPath: String? = null,
    var date: Long? = null,
    val accessibilityString: String? = null,
    val accessibilityStringRes: Int? = null
) : Serializable {

    abstract val controlClass: KClass<out InlineControl>

    abstract fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean

    /**
     * Id can be serialized with java.io and also has a Moshi adapter generated for it.
     */
    @JsonClass(generateAdapter = true)
    data class Id(val messageId: String? = null, val otherId: String? = null) : Serializable
}
