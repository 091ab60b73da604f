package app.theme;

import android.content.Context;

import fg.e_2;
import sh.a_2;

/**
 * Provider that builds DefaultThemeColors from a Context, resolving the context on each get.
 */
public final class ThemeResolverFactory implements e_2<DefaultThemeColors> {
  private final a_2<Context> contextProvider;

  public ThemeResolverFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ThemeResolverFactory create(a_2<Context> contextProvider) {
    return new ThemeResolverFactory(contextProvider);
  }

  public static DefaultThemeColors newInstance(Context context) {
    return new DefaultThemeColors(context);
  }

  @Override
  public DefaultThemeColors get() {
    // Each call makes a new instance; any sharing comes from how this provider is scoped.
    return newInstance(contextProvider.get());
  }
}
