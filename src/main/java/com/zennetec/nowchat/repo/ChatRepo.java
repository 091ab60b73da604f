/*
 * Declares the contract of the conversation store. It covers setting the store up for a context
 * with its system conversations and user, and saving, updating and deleting conversation items. It
 * also covers reading items by id or in pages around an anchor id, and observing current state
 * through LiveData.
 */
package com.zennetec.nowchat.repo;

import androidx.lifecycle.LiveData;

import com.zennetec.nowchat.network.ChatState;
import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.network.TopButtons;

import java.util.List;

import io.reactivex.rxjava3.core.Maybe;

/**
 * Acts as our source of truth for all chat messages (i.e. our conversation).
 */
public interface ChatRepo {
  void initializeChatRepo(String contextUuid, List<Conversation> systemConversations, String userId);

  void deleteEverything();

  void saveConversationItems(List<ConversationItem> conversationItems, boolean replace);

  void deleteAfterMessageId(String id);

  ConversationItem getConversationItem(String conversationItemId);

  List<ConversationItem> getAfterMessageId(String conversationItemId, int limit);

  List<ConversationItem> getBeforeMessageId(String conversationItemId, int limit);

  List<ConversationItem> getAll(int limit);

  /**
   * These six LiveData getters let UI code observe menus, top buttons, the latest items, chat
   * state and conversation state without polling.
   */
  LiveData<StartSessionInformation> getMenuItemsLiveData();

  LiveData<TopButtons> getCurrentTopButtonsLiveData();

  LiveData<ConversationItem> getMostRecentConversationItemLiveData();

  LiveData<ConversationItem> getMostRecentMessageWithNewIdLiveData();

  LiveData<ChatState> getCurrentChatStateLiveData();

  LiveData<ConversationState> getConversationStateLiveData();

  ConversationItem loadById(String id);

  void updateConversationItem(ConversationItem conversationItem);

  ConversationItem getMostRecentConversationItem();

  /**
   * Returns a Maybe, so subscribers must handle completion without a value as well as a single
   * avatar string.
   */
  Maybe<String> getLiveAgentAvatar();

  ConversationItem getOldestConversationItem();

  void abandonUnrespondedInputControls();
}
