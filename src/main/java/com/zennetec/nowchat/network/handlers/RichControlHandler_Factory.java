/*
 * Builds RichControlHandler objects from three providers: a conversation item DAO, a message
 * identifier and a session context DAO. The constructor and create() only store the providers.
 * get() resolves each one per call and passes them to newInstance(), which forwards them unchanged
 * to the handler constructor.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RichControlHandler_Factory implements Factory<RichControlHandler> {
  private final Provider<ConversationItemDao> conversationItemDaoProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  public RichControlHandler_Factory(
      Provider<ConversationItemDao> conversationItemDaoProvider,
      Provider<MessageIdentifier> messageIdentifierProvider,
      Provider<SessionContextDao> sessionContextDaoProvider) {
    this.conversationItemDaoProvider = conversationItemDaoProvider;
    this.messageIdentifierProvider = messageIdentifierProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
  }

  @Override
  public RichControlHandler get() {
    // The order is conversation DAO, message identifier, then session DAO, matching newInstance().
    // The three types differ, so a misordering fails to compile rather than passing the wrong
    // objects.
    return newInstance(conversationItemDaoProvider.get(), messageIdentifierProvider.get(), sessionContextDaoProvider.get());
  }

  public static RichControlHandler_Factory create(
      Provider<ConversationItemDao> conversationItemDaoProvider,
      Provider<MessageIdentifier> messageIdentifierProvider,
      Provider<SessionContextDao> sessionContextDaoProvider) {
    return new RichControlHandler_Factory(conversationItemDaoProvider, messageIdentifierProvider, sessionContextDaoProvider);
  }

  public static RichControlHandler newInstance(ConversationItemDao conversationItemDao,
      MessageIdentifier messageIdentifier, SessionContextDao sessionContextDao) {
    return new RichControlHandler(conversationItemDao, messageIdentifier, sessionContextDao);
  }
}
