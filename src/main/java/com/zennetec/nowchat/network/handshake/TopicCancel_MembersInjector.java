/*
 * Sets the four injected members of a TopicCancel. It does this on an object built elsewhere
 * through injectMembers, and TopicCancel_Factory.get() uses the same static inject methods. Each
 * setter assigns the field directly, so those TopicCancel fields must be visible from this
 * package. The DAO and AMB client are resolved once, while the session id and channel id stay as
 * providers.
 */
package com.zennetec.nowchat.network.handshake;

import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicCancel_MembersInjector implements MembersInjector<TopicCancel> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<AMBClient> ambClientProvider;

  private final Provider<String> channelIdProvider;

  public TopicCancel_MembersInjector(Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<String> sessionIdProvider, Provider<AMBClient> ambClientProvider,
      Provider<String> channelIdProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.ambClientProvider = ambClientProvider;
    this.channelIdProvider = channelIdProvider;
  }

  public static MembersInjector<TopicCancel> create(
      Provider<SessionContextDao> sessionContextDaoProvider, Provider<String> sessionIdProvider,
      Provider<AMBClient> ambClientProvider, Provider<String> channelIdProvider) {
    return new TopicCancel_MembersInjector(sessionContextDaoProvider, sessionIdProvider, ambClientProvider, channelIdProvider);
  }

  /**
   * Being static, these setters are called by TopicCancel_Factory as well as by injectMembers, so
   * a change to how a field is set affects both paths.
   */
  public static void injectAmbClient(TopicCancel instance, AMBClient ambClient) {
    instance.ambClient = ambClient;
  }

  public static void injectChannelIdProvider(TopicCancel instance, Provider<String> channelIdProvider) {
    instance.channelIdProvider = channelIdProvider;
  }

  public static void injectSessionContextDao(TopicCancel instance, SessionContextDao sessionContextDao) {
    instance.sessionContextDao = sessionContextDao;
  }

  public static void injectSessionIdProvider(TopicCancel instance, Provider<String> sessionIdProvider) {
    instance.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public void injectMembers(TopicCancel instance) {
    // Each call to injectMembers asks the DAO and client providers again; whether that yields the
    // same objects depends on how those providers are bound.
    injectSessionContextDao(instance, sessionContextDaoProvider.get());
    injectSessionIdProvider(instance, sessionIdProvider);
    injectAmbClient(instance, ambClientProvider.get());
    injectChannelIdProvider(instance, channelIdProvider);
  }
}
