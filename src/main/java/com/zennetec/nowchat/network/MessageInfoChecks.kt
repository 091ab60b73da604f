/*
 * Extension wrappers that forward to the same-named functions taking a MessageInfo argument, so
 * call sites can use receiver syntax.
 */
package com.zennetec.nowchat.network

/**
 * Receiver forms of the message direction and response checks, as the transformers call them.
 */
internal fun MessageInfo.isClientMessage(): Boolean = isClientMessage(this)

internal fun MessageInfo.isServerMessage(): Boolean = isServerMessage(this)

internal fun MessageInfo.hasResponseValue(): Boolean = hasResponseValue(this)
