/*
 * Builds a TopicCancel for Dagger in two steps: newInstance calls the no-argument constructor,
 * then get() fills four members through TopicCancel_MembersInjector's static setters. Every get()
 * call makes a new object. The session context DAO and AMB client are resolved with get() at build
 * time, while the session id and channel id are passed as providers for the instance to read
 * later.
 */
package com.zennetec.nowchat.network.handshake;

import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicCancel_Factory implements Factory<TopicCancel> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<AMBClient> ambClientProvider;

  private final Provider<String> channelIdProvider;

  public TopicCancel_Factory(Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<String> sessionIdProvider, Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.ambClientProvider = ambClientProvider;
    this.channelIdProvider = channelIdProvider;
  }

  public static TopicCancel_Factory create(Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<String> sessionIdProvider, Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider) {
    return new TopicCancel_Factory(sessionContextDaoProvider, sessionIdProvider, ambClientProvider, channelIdProvider);
  }

  /**
   * Returns an object with none of its members set; code that uses it directly must inject them
   * before use.
   */
  public static TopicCancel newInstance() {
    return new TopicCancel();
  }

  @Override
  public TopicCancel get() {
    TopicCancel instance = newInstance();
    TopicCancel_MembersInjector.injectSessionContextDao(instance, sessionContextDaoProvider.get());
    TopicCancel_MembersInjector.injectSessionIdProvider(instance, sessionIdProvider);
    TopicCancel_MembersInjector.injectAmbClient(instance, ambClientProvider.get());
    TopicCancel_MembersInjector.injectChannelIdProvider(instance, channelIdProvider);
    return instance;
  }
}
