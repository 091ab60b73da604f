/*
 * Lets Dagger build a ForegroundChatCanceller from a notification manager and a NowChatVisibility.
 * create only wraps the two providers. The work happens in get, which delegates to newInstance, so
 * code outside the graph can build the same object from plain values.
 */
package app.push;

import androidx.core.app.NotificationManagerCompat;

import app.main.NowChatVisibility;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() resolves both providers and builds a new ForegroundChatCanceller. Nothing is cached
 * here.
 */
public final class ForegroundChatCancellerFactory implements Factory<ForegroundChatCanceller> {
  private final Provider<NotificationManagerCompat> managerProvider;

  private final Provider<NowChatVisibility> helperProvider;

  public ForegroundChatCancellerFactory(Provider<NotificationManagerCompat> managerProvider,
      Provider<NowChatVisibility> helperProvider) {
    this.managerProvider = managerProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Values are taken from the providers at call time. Any scoping of the manager or the visibility
   * object is therefore decided by their bindings, not by this factory.
   */
  @Override
  public ForegroundChatCanceller get() {
    return newInstance(managerProvider.get(), helperProvider.get());
  }

  public static ForegroundChatCancellerFactory create(
      Provider<NotificationManagerCompat> managerProvider,
      Provider<NowChatVisibility> helperProvider) {
    return new ForegroundChatCancellerFactory(managerProvider, helperProvider);
  }

  /**
   * Argument order is manager, then helper, and must match the ForegroundChatCanceller
   * constructor.
   */
  public static ForegroundChatCanceller newInstance(NotificationManagerCompat manager,
      NowChatVisibility helper) {
    return new ForegroundChatCanceller(manager, helper);
  }
}
