/*
 * Obtains Resources for a Context through ApplicationModule. The Context provider is resolved on
 * each get(), and a NullPointerException is thrown if the module yields null.
 */
package com.zennetec.nowchat.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideResourcesFactory implements Factory<Resources> {
  private final Provider<Context> contextProvider;

  /**
   * Holds the provider unresolved, so the Context is fetched only when get() runs.
   */
  public ApplicationModule_ProvideResourcesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideResources(contextProvider.get());
  }

  public static ApplicationModule_ProvideResourcesFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideResourcesFactory(contextProvider);
  }

  /**
   * Resources is the input type of ApplicationModule_ProvideResConfigurationFactory, so this
   * binding can feed that factory.
   */
  public static Resources provideResources(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideResources(context));
  }
}
