/*
 * Adapts AppModule.getDeepLinkScheme to a Dagger Factory of String: get() resolves Resources, and
 * the static provideString asks the module for the scheme string.
 */
package app.di3;

import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the alternate resource string; otherwise it has the same shape as
 * ResourceStringFactory.
 */
public final class DeepLinkSchemeFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Resources> provider;

  public DeepLinkSchemeFactory(AppModule module, Provider<Resources> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public String get() {
    return provideString(module, provider.get());
  }

  public static DeepLinkSchemeFactory create(AppModule module,
      Provider<Resources> provider) {
    return new DeepLinkSchemeFactory(module, provider);
  }

  /**
   * Calls provideAlternateResourceString, not provideResourceString; a null result throws.
   */
  public static String provideString(AppModule instance, Resources resources) {
    // A null scheme from the module throws a NullPointerException here, so this factory never
    // hands out a null String.
    return Preconditions.checkNotNull(instance.getDeepLinkScheme(resources));
  }
}
