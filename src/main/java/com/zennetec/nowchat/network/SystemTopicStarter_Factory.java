/*
 * Dagger factory for SystemTopicStarter that holds one Provider per constructor argument. On each
 * get it resolves all five and constructs a new starter. create is the static equivalent of the
 * constructor, and newInstance is the static equivalent of get without providers.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.network.handshake.EndLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.TopicCancel;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SystemTopicStarter from the session context DAO, the topic cancel and live agent handshakes and the chat repo.
 */
public final class SystemTopicStarter_Factory implements Factory<SystemTopicStarter> {
  /**
   * Kept as providers, so building the factory creates none of the five collaborators.
   */
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<TopicCancel> topicCancelProvider;

  private final Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider;

  private final Provider<EndLiveAgentHandshake> endLiveAgentHandshakeProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  public SystemTopicStarter_Factory(Provider<SessionContextDao> sessionContextDaoProvider, Provider<TopicCancel> topicCancelProvider, Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider, Provider<EndLiveAgentHandshake> endLiveAgentHandshakeProvider, Provider<ChatRepo> chatRepoProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.topicCancelProvider = topicCancelProvider;
    this.startLiveAgentHandshakeProvider = startLiveAgentHandshakeProvider;
    this.endLiveAgentHandshakeProvider = endLiveAgentHandshakeProvider;
    this.chatRepoProvider = chatRepoProvider;
  }

  @Override
  public SystemTopicStarter get() {
    // Arguments are evaluated left to right, so the session context DAO provider runs first and
    // the chat repo provider last. Each get builds a new starter.
    return newInstance(sessionContextDaoProvider.get(), topicCancelProvider.get(), startLiveAgentHandshakeProvider.get(), endLiveAgentHandshakeProvider.get(), chatRepoProvider.get());
  }

  /**
   * The same as the public constructor, offered as a static creation path.
   */
  public static SystemTopicStarter_Factory create(Provider<SessionContextDao> sessionContextDaoProvider, Provider<TopicCancel> topicCancelProvider, Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider, Provider<EndLiveAgentHandshake> endLiveAgentHandshakeProvider, Provider<ChatRepo> chatRepoProvider) {
    return new SystemTopicStarter_Factory(sessionContextDaoProvider, topicCancelProvider, startLiveAgentHandshakeProvider, endLiveAgentHandshakeProvider, chatRepoProvider);
  }

  /**
   * The two handshake parameters have different types, so mixing up StartLiveAgentHandshake and
   * EndLiveAgentHandshake in a call is a compile error.
   */
  public static SystemTopicStarter newInstance(SessionContextDao sessionContextDao, TopicCancel topicCancel, StartLiveAgentHandshake startLiveAgentHandshake, EndLiveAgentHandshake endLiveAgentHandshake, ChatRepo chatRepo) {
    return new SystemTopicStarter(sessionContextDao, topicCancel, startLiveAgentHandshake, endLiveAgentHandshake, chatRepo);
  }
}
