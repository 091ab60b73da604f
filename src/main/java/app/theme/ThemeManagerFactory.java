/*
 * Supplies ThemeColorsManager objects by resolving a DefaultThemeColors from its provider and
 * passing it to the manager's constructor. Each get() builds a new manager, while the
 * DefaultThemeColors it receives depends on that provider's scoping. ThemeResolverFactory builds
 * that type from a Context.
 */
package app.theme;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThemeManagerFactory implements Factory<ThemeColorsManager> {
  private final Provider<DefaultThemeColors> resolverProvider;

  public ThemeManagerFactory(Provider<DefaultThemeColors> resolverProvider) {
    this.resolverProvider = resolverProvider;
  }

  public static ThemeManagerFactory create(Provider<DefaultThemeColors> resolverProvider) {
    return new ThemeManagerFactory(resolverProvider);
  }

  public static ThemeColorsManager newInstance(DefaultThemeColors resolver) {
    return new ThemeColorsManager(resolver);
  }

  @Override
  public ThemeColorsManager get() {
    return newInstance(resolverProvider.get());
  }
}
