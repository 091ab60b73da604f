/*
 * Supplies a ContentResolver by handing the Application from applicationProvider to
 * ApplicationModule.provideContentResolver. The factory holds only that provider, so each get
 * calls both again. create returns a new factory per call rather than a shared one, unlike the
 * no-argument factories that use an InstanceHolder.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideContentResolverFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(applicationProvider.get());
  }

  public static ApplicationModule_ProvideContentResolverFactory create(
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideContentResolverFactory(applicationProvider);
  }

  /**
   * Delegates to ApplicationModule; the resolver returned there goes through Preconditions.checkNotNullFromProvides before it is
   * handed out.
   */
  public static ContentResolver provideContentResolver(Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideContentResolver(application));
  }
}
