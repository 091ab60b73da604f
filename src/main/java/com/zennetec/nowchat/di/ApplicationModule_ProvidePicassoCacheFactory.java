/*
 * Turns an Application into the Picasso Cache. get() resolves the Application provider and hands
 * the result to the static providePicassoCache, which delegates to ApplicationModule and rejects a
 * null return.
 */
package com.zennetec.nowchat.di;

import android.app.Application;

import com.squareup.picasso.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the Cache binding from the Application and keeps only the provider, not a resolved
 * Application.
 */
public final class ApplicationModule_ProvidePicassoCacheFactory implements Factory<Cache> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidePicassoCacheFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // Nothing is cached here: each get() resolves the provider again and asks the module for a
    // cache again.
    return providePicassoCache(applicationProvider.get());
  }

  public static ApplicationModule_ProvidePicassoCacheFactory create(
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidePicassoCacheFactory(applicationProvider);
  }

  /**
   * This static entry point lets callers that already hold an Application skip the provider.
   */
  public static Cache providePicassoCache(Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providePicassoCache(application));
  }
}
