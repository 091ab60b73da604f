/*
 * Sets the six dependency fields of a Handshake object by direct field assignment: an AMB client,
 * channel id and session id providers, a session context DAO, a chat service provider and a
 * message identifier. injectMembers() resolves the non-provider dependencies from the stored
 * providers and calls one static setter per field. The end and start live agent handshake
 * factories and the end injector call those same setters directly, passing subclass objects.
 * Because the setters assign the fields directly, the Handshake fields cannot be private, and
 * renaming one breaks every caller.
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
public final class Handshake_MembersInjector implements MembersInjector<Handshake> {
  private final Provider<AMBClient> ambClientProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  public Handshake_MembersInjector(Provider<AMBClient> ambClientProvider,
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

  @Override
  public void injectMembers(Handshake instance) {
    // The AMB client, DAO and message identifier are resolved here, once per injection. The other
    // three stay as providers, so their values are read later on each get().
    injectAmbClient(instance, ambClientProvider.get());
    injectChannelIdProvider(instance, channelIdProvider);
    injectSessionIdProvider(instance, sessionIdProvider);
    injectSessionContextDao(instance, sessionContextDaoProvider.get());
    injectChatServiceProvider(instance, chatServiceProvider);
    injectMessageIdentifier(instance, messageIdentifierProvider.get());
  }

  public static MembersInjector<Handshake> create(Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider, Provider<String> sessionIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<MessageIdentifier> messageIdentifierProvider) {
    return new Handshake_MembersInjector(ambClientProvider, channelIdProvider, sessionIdProvider, sessionContextDaoProvider, chatServiceProvider, messageIdentifierProvider);
  }

  // Static so that subclass factories can reuse it without building an injector. It overwrites any
  // existing value and assigns null without a check.
  public static void injectAmbClient(Handshake instance, AMBClient ambClient) {
    instance.ambClient = ambClient;
  }

  public static void injectChannelIdProvider(Handshake instance,
      Provider<String> channelIdProvider) {
    instance.channelIdProvider = channelIdProvider;
  }

  public static void injectSessionIdProvider(Handshake instance,
      Provider<String> sessionIdProvider) {
    instance.sessionIdProvider = sessionIdProvider;
  }

  public static void injectSessionContextDao(Handshake instance,
      SessionContextDao sessionContextDao) {
    instance.sessionContextDao = sessionContextDao;
  }

  public static void injectChatServiceProvider(Handshake instance,
      Provider<ChatService> chatServiceProvider) {
    instance.chatServiceProvider = chatServiceProvider;
  }

  public static void injectMessageIdentifier(Handshake instance,
      MessageIdentifier messageIdentifier) {
    instance.messageIdentifier = messageIdentifier;
  }
}
