/*
 * Reads nested values out of a ConversationItem's data map by following a key path through nested
 * maps, mostly under richControl and uiMetadata.
 */
package com.zennetec.nowchat.utilities

import com.zennetec.nowchat.repo.ConversationItem

/**
 * A missing data map or a missing or non-Boolean flag counts as false.
 */
fun ConversationItem.isNLUControl(): Boolean =
    (data ?: emptyMap()).walk<Boolean>(
        "richControl", "nluTextEnabled",
    ) ?: false

inline fun <reified T : Any> ConversationItem.getMetaData(
    vararg key: String,
): T? =
    data?.walk<T>(
        "richControl", "uiMetadata",
        *key,
    )

inline fun <reified T : Any> ConversationItem.getScriptedData(
    vararg key: String,
) = getMetaData<T>("scriptedData", *key)

/**
 * Every element but the last must name a nested map; a missing key or wrong type gives null, e.g.
 * walk("a","b") on {a={b=1}} gives 1, and an empty path throws from last().
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> Map<String, *>.walk(vararg pathElements: String): T? {
    var data: Map<String, *>? = this
    pathElements.toList().dropLast(1).forEach { formsPathElement ->
        data = data?.get(formsPathElement) as? Map<String, Any>
    }
    return data?.get(pathElements.last()) as? T
}
