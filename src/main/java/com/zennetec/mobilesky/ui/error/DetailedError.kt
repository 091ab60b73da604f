/*
 * Parcelable value holding an error's message resource and optional details, so it can be handed
 * to the details dialog; describe assembles the text shown there.
 */
package com.zennetec.mobilesky.ui.error

import android.content.res.Resources
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A user-facing error: the short message shown first and, when hasMoreInfo is set, the details
 * (title, message, cause and stack trace) the details dialog shows.
 */
@Parcelize
data class DetailedError(
    val messageResId: Int,
    val hasMoreInfo: Boolean = false,
    val errorTitle: String? = null,
    val errorMessage: String = "",
    val nestedCause: String? = null,
    val errorStackTrace: Array<StackTraceElement>? = null
) : Parcelable {

    fun title(): String? = errorTitle

    /**
     * The error's own message, or the short message when it has none, followed by the cause.
     */
    fun describe(resources: Resources): String {
        val message = errorMessage.ifEmpty { resources.getString(messageResId) }
        // Example: an empty errorMessage with nestedCause "timeout" gives the resource string, a
        // blank line, then "timeout". A null or empty cause leaves only the message.
        return if (nestedCause.isNullOrEmpty()) message else message + "\n\n" + nestedCause
    }

    fun stackTrace(): Array<StackTraceElement>? = errorStackTrace
}
