/*
 * Dagger Factory that builds a ReferenceListAdapter2 from one ColorScheme provider.
 */
package app.injection3;

import app.theme.ColorScheme;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Factory for {@link ReferenceListAdapter2} that injects the {@link ColorScheme}. */
public final class ReferenceListAdapter2Factory implements Factory<ReferenceListAdapter2> {
  private final Provider<ColorScheme> provider;

  public ReferenceListAdapter2Factory(Provider<ColorScheme> provider) {
    this.provider = provider;
  }

  public static ReferenceListAdapter2Factory create(Provider<ColorScheme> provider) {
    return new ReferenceListAdapter2Factory(provider);
  }

  public static ReferenceListAdapter2 newInstance(ColorScheme colorScheme) {
    return new ReferenceListAdapter2(colorScheme);
  }

  @Override
  public ReferenceListAdapter2 get() {
    // Resolves the scheme again on every call, so each adapter gets whatever the provider returns
    // at that moment.
    return newInstance(provider.get());
  }
}
