/*
 * Supplies a Context derived from the Application that applicationProvider returns, by way of
 * ApplicationModule.provideApplicationContext. get fetches the Application each time and runs the
 * static method, which can also be called directly with an Application. create just wraps the
 * provider in a new factory and shares no instance.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideApplicationContextFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideApplicationContext(applicationProvider.get());
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideApplicationContextFactory(applicationProvider);
  }

  /**
   * Delegates to ApplicationModule; the returned Context goes through Preconditions.checkNotNullFromProvides before reaching
   * callers.
   */
  public static Context provideApplicationContext(Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideApplicationContext(application));
  }
}
