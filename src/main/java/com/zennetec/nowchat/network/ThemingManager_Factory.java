/*
 * Dagger factory for ThemingManager. On each get it resolves the context and the color helper, but
 * it passes the branding settings and theme colors on as Providers. The manager therefore receives
 * those two unresolved and decides when to call them.
 */
package com.zennetec.nowchat.network;

import android.content.Context;
import com.zennetec.nowchat.helpers.ColorHelper;
import com.zennetec.nowchat.ui.models.ThemeColors;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ThemingManager from the branding settings and host colour providers, the context and the colour helper.
 */
public final class ThemingManager_Factory implements Factory<ThemingManager> {
  private final Provider<BrandingSettings> brandingSettingsProvider;

  private final Provider<ThemeColors> customThemeColorsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ColorHelper> colorHelperProvider;

  public ThemingManager_Factory(Provider<BrandingSettings> brandingSettingsProvider, Provider<ThemeColors> customThemeColorsProvider, Provider<Context> contextProvider, Provider<ColorHelper> colorHelperProvider) {
    this.brandingSettingsProvider = brandingSettingsProvider;
    this.customThemeColorsProvider = customThemeColorsProvider;
    this.contextProvider = contextProvider;
    this.colorHelperProvider = colorHelperProvider;
  }

  @Override
  public ThemingManager get() {
    // Only contextProvider and colorHelperProvider are called here. Creating branding settings or
    // theme colors waits until the manager calls those providers, possibly more than once.
    return newInstance(brandingSettingsProvider, customThemeColorsProvider, contextProvider.get(), colorHelperProvider.get());
  }

  public static ThemingManager_Factory create(Provider<BrandingSettings> brandingSettingsProvider, Provider<ThemeColors> customThemeColorsProvider, Provider<Context> contextProvider, Provider<ColorHelper> colorHelperProvider) {
    return new ThemingManager_Factory(brandingSettingsProvider, customThemeColorsProvider, contextProvider, colorHelperProvider);
  }

  /**
   * The first two parameters stay Provider types, matching ThemingManager's constructor.
   */
  public static ThemingManager newInstance(Provider<BrandingSettings> brandingSettingsProvider, Provider<ThemeColors> customThemeColorsProvider, Context context, ColorHelper colorHelper) {
    return new ThemingManager(brandingSettingsProvider, customThemeColorsProvider, context, colorHelper);
  }
}
