/*
 * Supplies a RestrictionsManager: each get() resolves a Context from its provider and asks
 * AppModule.getRestrictionsManager for it, through the static provideRestrictionsManager that can
 * also be called directly.
 */
package app.di3;

import android.content.Context;
import android.content.RestrictionsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RestrictionsManagerFactory implements Factory<RestrictionsManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public RestrictionsManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RestrictionsManager get() {
    return provideRestrictionsManager(module, contextProvider.get());
  }

  public static RestrictionsManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new RestrictionsManagerFactory(module, contextProvider);
  }

  public static RestrictionsManager provideRestrictionsManager(AppModule instance,
      Context context) {
    // A null result from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(instance.getRestrictionsManager(context));
  }
}
