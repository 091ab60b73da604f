package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.utilities.walk

/**
 * The value of type [T] at the end of [keys] in nested message data, or null when a step is
 * missing or the value has another type.
 */
internal inline fun <reified T> Map<String, *>.getValueForNestedKeyPath(vararg keys: String): T? = walk<T>(*keys)

/**
 * Like [getValueForNestedKeyPath], also for an item without data.
 */
internal inline fun <reified T> Map<String, *>?.dig(vararg keys: String): T? = this?.walk<T>(*keys)

/**
 * The value at the end of [path] in the item's data, or null.
 */
internal fun ConversationItem.getPath(path: List<String>): Any? =
    if (path.isEmpty()) null else data?.walk<Any>(*path.toTypedArray())

/**
 * The value at the end of [keys] in the item's data, or null.
 */
internal fun ConversationItem.getPayloadNodeAttribute(vararg keys: String): Any? = data?.walk<Any>(*keys)

/**
 * Same as [getValueForNestedKeyPath].
 */
internal inline fun <reified T> Map<String, *>.at(vararg keys: String): T? = walk<T>(*keys)
