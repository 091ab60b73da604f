/*
 * Accepts the reflected-client-message and client-echo AMB types and only logs the message at
 * debug level; nothing else is done with it.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.amb.Message
import com.zennetec.nowchat.network.MessageType

/**
 * Handles AMB acknowledgements of messages sent by this client.
 */
internal class AMBAckHandler : IncomingMessageHandler {

  override fun canHandle(type: MessageType): Boolean =
      type == MessageType.AMB_REFLECTED_CLIENT_MESSAGE || type == MessageType.AMB_CLIENT_ECHO

  override fun handleMessage(message: Message, type: MessageType) {
    NowChatLog.d("AMB: confirmed message $message")
  }
}
