/*
 * Dagger Factory that builds a SingleSelectReferenceListAdapter from one ColorScheme provider. The
 * scheme is resolved only in get(), not when the factory is made.
 */
package app.injection3;

import app.theme.ColorScheme;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Factory for {@link SingleSelectReferenceListAdapter} that uses the injected {@link ColorScheme}. */
public final class SingleSelectReferenceListAdapterFactory
    implements Factory<SingleSelectReferenceListAdapter> {
  private final Provider<ColorScheme> provider;

  public SingleSelectReferenceListAdapterFactory(Provider<ColorScheme> provider) {
    this.provider = provider;
  }

  public static SingleSelectReferenceListAdapterFactory create(Provider<ColorScheme> provider) {
    return new SingleSelectReferenceListAdapterFactory(provider);
  }

  /**
   * Builds the adapter directly from an already resolved scheme, without the provider.
   */
  public static SingleSelectReferenceListAdapter newInstance(ColorScheme colorScheme) {
    return new SingleSelectReferenceListAdapter(colorScheme);
  }

  @Override
  public SingleSelectReferenceListAdapter get() {
    // Each call resolves the provider and returns a new adapter. Repeated calls never share an
    // adapter.
    return newInstance(provider.get());
  }
}
