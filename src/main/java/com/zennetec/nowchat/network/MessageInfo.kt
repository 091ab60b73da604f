/*
 * Pairs a message's raw key-value data with its resolved message type.
 */
package com.zennetec.nowchat.network

data class MessageInfo(val data: Map<String, Any>, val messageType: MessageType)
