/*
 * Supplies the ConnectivityManager that ApplicationModule.provideConnetivityManager obtains from
 * the Application returned by applicationProvider. Because this class holds only the provider, get
 * repeats the provider and module calls on every request. The static method gives the same result
 * for an Application passed in directly, and create builds a new factory around a provider.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConnetivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideConnetivityManagerFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnetivityManager(applicationProvider.get());
  }

  public static ApplicationModule_ProvideConnetivityManagerFactory create(
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideConnetivityManagerFactory(applicationProvider);
  }

  /**
   * Delegates to ApplicationModule with the Application; the result is passed through Preconditions.checkNotNullFromProvides, as
   * with the other system-service factories here.
   */
  public static ConnectivityManager provideConnetivityManager(Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideConnetivityManager(application));
  }
}
