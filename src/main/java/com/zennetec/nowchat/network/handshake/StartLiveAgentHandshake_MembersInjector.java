/*
 * Fills in the dependencies of an already built StartLiveAgentHandshake. The constructor or create
 * stores six providers, and injectMembers passes values or providers to the static setters of
 * Handshake_MembersInjector instead of assigning fields itself. The AMB client, session context
 * DAO and message identifier are resolved once with get() at injection time. The channel id,
 * session id and chat service are handed over as providers, so the handshake obtains them only
 * when it calls get() later.
 */
package com.zennetec.nowchat.network.handshake;

import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartLiveAgentHandshake_MembersInjector implements MembersInjector<StartLiveAgentHandshake> {
  private final Provider<AMBClient> ambClientProvider;

  /**
   * Channel id and session id are both Provider<String>, so swapping these two arguments in the
   * constructor or in create would still compile but would inject each id in the other's place.
   */
  private final Provider<String> channelIdProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  public StartLiveAgentHandshake_MembersInjector(Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider, Provider<String> sessionIdProvider,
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

  public static MembersInjector<StartLiveAgentHandshake> create(
      Provider<AMBClient> ambClientProvider, Provider<String> channelIdProvider,
      Provider<String> sessionIdProvider, Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<MessageIdentifier> messageIdentifierProvider) {
    return new StartLiveAgentHandshake_MembersInjector(ambClientProvider, channelIdProvider, sessionIdProvider, sessionContextDaoProvider, chatServiceProvider, messageIdentifierProvider);
  }

  @Override
  public void injectMembers(StartLiveAgentHandshake instance) {
    Handshake_MembersInjector.injectAmbClient(instance, ambClientProvider.get());
    Handshake_MembersInjector.injectChannelIdProvider(instance, channelIdProvider);
    Handshake_MembersInjector.injectSessionIdProvider(instance, sessionIdProvider);
    Handshake_MembersInjector.injectSessionContextDao(instance, sessionContextDaoProvider.get());
    Handshake_MembersInjector.injectChatServiceProvider(instance, chatServiceProvider);
    Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifierProvider.get());
  }
}
