package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.amb.Message;
import com.zennetec.nowchat.network.MessageType;

import java.io.IOException;

/**
 *
 * Contract for handlers of incoming messages.
 *
 * A handler reports through canHandle() whether it accepts a given message type,
 * and processes such a message in handleMessage().
 *
 */
public interface IncomingMessageHandler {
  /**
   * Callers should check this before handleMessage(); the interface itself does not enforce that
   * order.
   */
  boolean canHandle(MessageType messageType);
  void handleMessage(Message message, MessageType messageType) throws IOException;
}
