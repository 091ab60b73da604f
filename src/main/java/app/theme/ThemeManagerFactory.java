package app.theme;

import fg.e_2;
import sh.a_2;

/**
 * Provider that wraps a DefaultThemeColors in a new ThemeColorsManager.
 */
public final class ThemeManagerFactory implements e_2<ThemeColorsManager> {
  private final a_2<DefaultThemeColors> resolverProvider;

  public ThemeManagerFactory(a_2<DefaultThemeColors> resolverProvider) {
    this.resolverProvider = resolverProvider;
  }

  public static ThemeManagerFactory create(a_2<DefaultThemeColors> resolverProvider) {
    return new ThemeManagerFactory(resolverProvider);
  }

  public static ThemeColorsManager newInstance(DefaultThemeColors resolver) {
    return new ThemeColorsManager(resolver);
  }

  @Override
  public ThemeColorsManager get() {
    // The resolver is fetched at call time, so the manager uses whatever instance its provider
    // returns.
    return newInstance(resolverProvider.get());
  }
}
