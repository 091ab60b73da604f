/*
 * Supplies the AssetManager for the Application. get() resolves the Application provider and
 * passes it to providesAssetManager, which delegates to ApplicationModule and fails with a
 * NullPointerException on a null result.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesAssetManagerFactory implements Factory<AssetManager> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidesAssetManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AssetManager get() {
    return providesAssetManager(applicationProvider.get());
  }

  public static ApplicationModule_ProvidesAssetManagerFactory create(
      Provider<Application> applicationProvider) {
    // Each create() builds a new factory around the given provider; the factory holds no other
    // state.
    return new ApplicationModule_ProvidesAssetManagerFactory(applicationProvider);
  }

  public static AssetManager providesAssetManager(Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providesAssetManager(application));
  }
}
