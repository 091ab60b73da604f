/*
 * Collects general helpers: a recursive subset test over maps, lists and plain values, file-name
 * lookup for Uris, JSON conversion of maps through the shared Moshi builder, option parsing, and
 * small text, list and logging utilities. The subset test works by checkContains, containsMap and
 * containsElements calling one another once per nesting level.
 */
package com.zennetec.nowchat.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.provider.OpenableColumns
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.amb.Message
import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.ui.models.Option
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Example: {a=[1,2], b=3} contains {a=[2]} is true, because the list test only needs each
 * contained element to match some entity element.
 */
fun checkContains(entity: Any?, contained: Any?): Boolean {
    return if (entity is Map<*, *> && contained is Map<*, *>) {
        // Handle nested Maps
        entity.containsMap(contained)
    } else if (entity is List<*> && contained is List<*>) {
        // Handle nested Lists
        entity.containsElements(contained)
    } else {
        // Handle all other values
        entity == contained
    }
}

/**
 * An empty other list is always contained; order and counts are ignored, so [1] contains [1,1].
 */
fun List<*>.containsElements(
    other: List<*>,
) = other.all { containContainedItem ->
    this.any { entityItem ->
        checkContains(entityItem, containContainedItem)
    }
}

/**
 * Check if [contained] is a subset of this map by all of the matching key/value pairs.
 */

fun Map<*, *>.containsMap(
    contained: Map<*, *>?,
): Boolean {
    // Handle null contained nested Maps
    if (contained == null) {
        NowChatLog.e("Utils: Null value passed as parameter to containsMap()")
        return false
    }

    // A key missing from this map reads as null, so it matches only a contained null value; an
    // empty contained map is always a subset.
    return contained.entries.all { (key, value) ->
        val newEntity = this[key]

        checkContains(newEntity, value)
    }
}

/**
 * Returns the DISPLAY_NAME column of the first row; any exception, including a missing column,
 * yields null.
 */
private fun Context.getCursorContent(uri: Uri): String? {
    return try {
        this.contentResolver.query(uri, null, null, null, null)
            ?.use { it ->
                if (it.moveToFirst()) {
                    it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                } else {
                    null
                }
            }
    } catch (e: Exception) {
        null
    }
}

/**
 * Gets file name from uri
 */
fun Context.getFileName(uri: Uri): String? =
    when (uri.scheme) {
        "file" -> File(uri.path!!).name
        "content" -> getCursorContent(uri)
        else -> null
    }

/**
 * Looks for the id at data.data.messageId; a non-map data field yields null.
 */
@Suppress("UNCHECKED_CAST")
fun Message.getMessageId(): String? =
    (
        ((this.data as? Map<String, *>)?.walk<String>("data", "messageId"))
    )

@SuppressLint("PrintStackTraceIssue")
fun Throwable.getStackTrackString(): String {
    val sw = StringWriter(256)
    val pw = PrintWriter(sw, false)
    this.printStackTrace(pw)
    pw.flush()
    return sw.toString()
}

/**
 * Gets the tag for logging, truncated to at most 23 characters.
 */

val Any.TAG: String
    get() {
        val tag = javaClass.simpleName
        if (tag.length > 23) {
            return tag.substring(0, 23)
        }
        return tag
    }

/**
 * Helper method for updating a text view that contains links with an optional method to handle link clicks
 */
fun TextView.handleUrlClicks(onClicked: ((String) -> Unit)? = null) {
    // Each URLSpan is swapped for a ClickableSpan over the same range, so taps go to onClicked
    // instead of opening the link; with a null handler tapped links do nothing.
    val spannableText = SpannableStringBuilder.valueOf(text)
    spannableText.getSpans(0, spannableText.length, URLSpan::class.java).forEach { urlSpan ->
        val clickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClicked?.invoke(urlSpan.url)
                }
            }
        spannableText.setSpan(
            clickableSpan,
            spannableText.getSpanStart(urlSpan),
            spannableText.getSpanEnd(urlSpan),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannableText.removeSpan(urlSpan)
    }

    text = spannableText
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Round-trips the map through JSON text built by JSONObject, then parses it into T; a new Moshi is
 * built on every call.
 */
internal inline fun <reified T : Any> Map<*, *>.hydrate(): T? =
    NetModule.moshiBuilder
        .build()
        .adapter(T::class.java)
        .fromJson(JSONObject(this).toString())

fun <T> MutableList<T>.mapInPlace(
    mutator: (T) -> T,
) {
    val iterator = this.listIterator()
    while (iterator.hasNext()) {
        val oldValue = iterator.next()
        val newValue = mutator(oldValue)
        // Writes back only when the mutator returns a different instance by reference, so
        // unchanged slots are left alone.
        if (newValue !== oldValue) {
            iterator.set(newValue)
        }
    }
}

fun AssetManager.readFileToString(fileName: String): String {
    val fileInputStream = this.open(fileName)
    // use closes the reader, and with it the asset stream, even when reading throws.
    return fileInputStream.bufferedReader().use(BufferedReader::readText)
}

fun Map<*, *>.toJson(): String =
    NetModule.moshiBuilder
        .build()
        .adapter(Any::class.java)
        .toJson(this)

/**
 * Reads richControl.uiMetadata.options; an entry is kept only when both label and value are
 * present, and a non-String label, value, description or attachment throws ClassCastException.
 */
fun Map<String, *>.toOptionList(): MutableList<Option<out Any>> {
    val optionList = mutableListOf<Option<out Any>>()
    val options = walk<List<Map<String, *>>>("richControl", "uiMetadata", "options")
    options?.forEach {
        val title = it["label"] as String?
        val value = it["value"] as String?
        val description = it["description"] as String?
        if (title != null && value != null) {
            val imageUrl = it["attachment"] as String?
            optionList.add(
                Option(
                    title,
                    value,
                    attachment = imageUrl,
                    description = description,
                ),
            )
        }
    }
    return optionList
}

fun Uri.withRelativePath(relativePath: String): Uri =
    buildUpon().encodedPath(Uri.parse(relativePath).path).build()
