/*
 * Adds reads of all conversations, a full delete, and a topic-name lookup by conversation id.
 */
package com.zennetec.nowchat.repo;

import java.util.List;

public interface ConversationDao extends BaseDao<Conversation> {

  List<Conversation> getAll();

  void deleteAll();

  String getTopicNameForConversation(String conversationId);
}
