/*
 * Dagger factory for PushNotificationRepository that stores six providers and resolves all of them
 * on every get, building a new repository each time. create and newInstance are static entry
 * points with the same argument order as the package-private constructor.
 */
package com.zennetec.mobilesky.repository;

import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.utils.FirebaseTokenProvider;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;

import app.deeplink.LocaleHelper;

/**
 * Keeps the public constructor and static methods despite the visibility inspection.
 */
@SuppressWarnings("WeakerAccess")
public final class PushNotificationRepositoryFactory implements dagger.internal.Factory<PushNotificationRepository> {
  private final javax.inject.Provider<AppDatabase> databaseProvider;

  private final javax.inject.Provider<NotificationManagerCompat> notificationManagerProvider;

  private final javax.inject.Provider<LocaleHelper> localeHelperProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<FirebaseTokenProvider> firebaseTokenProvider;

  private final javax.inject.Provider<ManagedLinkHandler> managedLinkHandlerProvider;

  /**
   * Stores the providers only; none is resolved until get runs.
   */
  public PushNotificationRepositoryFactory(javax.inject.Provider<AppDatabase> databaseProvider,
      javax.inject.Provider<NotificationManagerCompat> notificationManagerProvider,
      javax.inject.Provider<LocaleHelper> localeHelperProvider, javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<FirebaseTokenProvider> firebaseTokenProvider,
      javax.inject.Provider<ManagedLinkHandler> managedLinkHandlerProvider) {
    this.databaseProvider = databaseProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.resourcesProvider = resourcesProvider;
    this.firebaseTokenProvider = firebaseTokenProvider;
    this.managedLinkHandlerProvider = managedLinkHandlerProvider;
  }

  @Override
  public PushNotificationRepository get() {
    // Resolves all six providers on every call and keeps no instance.
    return newInstance(databaseProvider.get(), notificationManagerProvider.get(), localeHelperProvider.get(), resourcesProvider.get(), firebaseTokenProvider.get(), managedLinkHandlerProvider.get());
  }

  public static PushNotificationRepositoryFactory create(javax.inject.Provider<AppDatabase> databaseProvider,
      javax.inject.Provider<NotificationManagerCompat> notificationManagerProvider,
      javax.inject.Provider<LocaleHelper> localeHelperProvider, javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<FirebaseTokenProvider> firebaseTokenProvider,
      javax.inject.Provider<ManagedLinkHandler> managedLinkHandlerProvider) {
    return new PushNotificationRepositoryFactory(databaseProvider, notificationManagerProvider, localeHelperProvider, resourcesProvider, firebaseTokenProvider, managedLinkHandlerProvider);
  }

  /**
   * Public route to the package-private constructor; the arguments are forwarded unchanged and in
   * order.
   */
  public static PushNotificationRepository newInstance(AppDatabase appDatabase,
      NotificationManagerCompat notificationManager, LocaleHelper localeHelper,
      Resources resources, FirebaseTokenProvider firebaseTokenProvider,
      ManagedLinkHandler managedLinkHandler) {
    return new PushNotificationRepository(appDatabase, notificationManager, localeHelper, resources, firebaseTokenProvider, managedLinkHandler);
  }
}
