/*
 * Supplies DefaultThemeColors objects, each built from the Context the provider returns at get()
 * time. newInstance() does the same for a Context the caller already has. The result is the input
 * ThemeManagerFactory needs to build a ThemeColorsManager.
 */
package app.theme;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThemeResolverFactory implements Factory<DefaultThemeColors> {
  private final Provider<Context> contextProvider;

  public ThemeResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ThemeResolverFactory create(Provider<Context> contextProvider) {
    return new ThemeResolverFactory(contextProvider);
  }

  public static DefaultThemeColors newInstance(Context context) {
    return new DefaultThemeColors(context);
  }

  @Override
  public DefaultThemeColors get() {
    return newInstance(contextProvider.get());
  }
}
