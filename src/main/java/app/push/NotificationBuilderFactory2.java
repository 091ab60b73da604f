package app.push;

import androidx.core.app.NotificationManagerCompat;

import app.main.NowChatVisibility;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() resolves both providers and builds a new ForegroundChatCanceller. Nothing is cached
 * here.
 */
public final class NotificationBuilderFactory2 implements Factory<ForegroundChatCanceller> {
  private final Provider<NotificationManagerCompat> managerProvider;

  private final Provider<NowChatVisibility> helperProvider;

  public NotificationBuilderFactory2(Provider<NotificationManagerCompat> managerProvider,
      Provider<NowChatVisibility> helperProvider) {
    this.managerProvider = managerProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public ForegroundChatCanceller get() {
    return newInstance(managerProvider.get(), helperProvider.get());
  }

  public static NotificationBuilderFactory2 create(
      Provider<NotificationManagerCompat> managerProvider,
      Provider<NowChatVisibility> helperProvider) {
    return new NotificationBuilderFactory2(managerProvider, helperProvider);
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
