/*
 * Supplies a String by resolving Resources on each get() and passing them to
 * AppModule.getDeepLinkHost via the static provideString.
 */
package app.di3;

import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a String that AppModule reads from Resources; DeepLinkSchemeFactory reads a different
 * one.
 */
public final class ResourceStringFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Resources> provider;

  public ResourceStringFactory(AppModule module, Provider<Resources> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public String get() {
    return provideString(module, provider.get());
  }

  public static ResourceStringFactory create(AppModule module,
      Provider<Resources> provider) {
    return new ResourceStringFactory(module, provider);
  }

  public static String provideString(AppModule instance, Resources resources) {
    // checkNotNull makes a null host fail here with NullPointerException rather than reach the
    // code that injects this String.
    return Preconditions.checkNotNull(instance.getDeepLinkHost(resources));
  }
}
