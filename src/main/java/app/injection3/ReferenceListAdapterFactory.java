/*
 * Dagger Factory that builds a ReferenceListAdapter from one ColorScheme provider.
 */
package app.injection3;

import app.theme.ColorScheme;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Factory for {@link ReferenceListAdapter} by injecting the {@link ColorScheme}. */
public final class ReferenceListAdapterFactory implements Factory<ReferenceListAdapter> {
  private final Provider<ColorScheme> provider;

  public ReferenceListAdapterFactory(Provider<ColorScheme> provider) {
    this.provider = provider;
  }

  public static ReferenceListAdapterFactory create(Provider<ColorScheme> provider) {
    return new ReferenceListAdapterFactory(provider);
  }

  public static ReferenceListAdapter newInstance(ColorScheme colorScheme) {
    return new ReferenceListAdapter(colorScheme);
  }

  @Override
  public ReferenceListAdapter get() {
    // Each call resolves the provider and builds a new adapter. The factory itself keeps no
    // adapter.
    return newInstance(provider.get());
  }
}
