/*
 * Supplies a LocalBroadcastManager that ApplicationModule.provideLocalBroadcastManager obtains
 * from the Application returned by applicationProvider. This factory stores nothing but the
 * provider, so each get calls the provider and the module again. Any sharing of the manager
 * between callers depends on that module method and the provider. create builds a fresh factory
 * for each provider passed.
 */
package com.zennetec.nowchat.di;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideLocalBroadcastManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    return provideLocalBroadcastManager(applicationProvider.get());
  }

  public static ApplicationModule_ProvideLocalBroadcastManagerFactory create(
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideLocalBroadcastManagerFactory(applicationProvider);
  }

  /**
   * Delegates to ApplicationModule with the Application; result passes through Preconditions.checkNotNullFromProvides.
   */
  public static LocalBroadcastManager provideLocalBroadcastManager(Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLocalBroadcastManager(application));
  }
}
