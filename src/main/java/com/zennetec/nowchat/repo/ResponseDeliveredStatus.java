package com.zennetec.nowchat.repo;

/**
 * Delivery state of a chat message as shown to the user.
 */
public enum ResponseDeliveredStatus {
  UNANSWERED_PAST_ITEM, // response that comes to another container and wasn't answered by the time of interaction
  AWAITING_USER_RESPONSE, // app is waiting for a response from the user
  DELIVERED_OR_NA, // message responded or doesn't require a status
  PENDING, // message hasn't been delivered yet
  FAILED // message failed to deliver
}
