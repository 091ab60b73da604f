/*
 * Injects the six Handshake fields into an EndLiveAgentHandshake object that already exists,
 * rather than constructing one. It keeps the same six providers as EndLiveAgentHandshake_Factory.
 * Every assignment is delegated to the static setters of Handshake_MembersInjector, so both paths
 * set the fields the same way. create() returns the injector typed as a MembersInjector and only
 * stores the providers.
 */
package com.zennetec.nowchat.network.handshake;

import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EndLiveAgentHandshake_MembersInjector implements MembersInjector<EndLiveAgentHandshake> {
  private final Provider<AMBClient> ambClientProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  public EndLiveAgentHandshake_MembersInjector(
      Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider,
      Provider<String> sessionIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<MessageIdentifier> messageIdentifierProvider) {
    this.ambClientProvider = ambClientProvider;
    this.channelIdProvider = channelIdProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.messageIdentifierProvider = messageIdentifierProvider;
  }

  @Override
  public void injectMembers(EndLiveAgentHandshake instance) {
    // Calling injectMembers twice resolves the AMB client, DAO and message identifier again and
    // overwrites the earlier values. The channel id, session id and chat service fields are set
    // again to the same provider objects.
    Handshake_MembersInjector.injectAmbClient(instance, ambClientProvider.get());
    Handshake_MembersInjector.injectChannelIdProvider(instance, channelIdProvider);
    Handshake_MembersInjector.injectSessionIdProvider(instance, sessionIdProvider);
    Handshake_MembersInjector.injectSessionContextDao(instance, sessionContextDaoProvider.get());
    // The chat service is passed as a provider, so no ChatService is obtained during injection;
    // the handshake gets one only when it calls get().
    Handshake_MembersInjector.injectChatServiceProvider(instance, chatServiceProvider);
    Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifierProvider.get());
  }

  public static MembersInjector<EndLiveAgentHandshake> create(
      Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider,
      Provider<String> sessionIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<MessageIdentifier> messageIdentifierProvider) {
    return new EndLiveAgentHandshake_MembersInjector(ambClientProvider, channelIdProvider, sessionIdProvider, sessionContextDaoProvider, chatServiceProvider, messageIdentifierProvider);
  }
}
