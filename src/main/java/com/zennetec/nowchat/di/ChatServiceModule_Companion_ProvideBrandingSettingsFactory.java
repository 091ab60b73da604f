/*
 * Supplies BrandingSettings by handing a BrandingSettingsDao from the injected provider to
 * ChatServiceModule.Companion.provideBrandingSettings.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.BrandingSettings;
import com.zennetec.nowchat.repo.BrandingSettingsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatServiceModule_Companion_ProvideBrandingSettingsFactory implements Factory<BrandingSettings> {
  private final Provider<BrandingSettingsDao> brandingSettingsDaoProvider;

  public ChatServiceModule_Companion_ProvideBrandingSettingsFactory(
      Provider<BrandingSettingsDao> brandingSettingsDaoProvider) {
    this.brandingSettingsDaoProvider = brandingSettingsDaoProvider;
  }

  @Override
  public BrandingSettings get() {
    // The DAO is fetched anew on each get(), and nothing is cached here.
    return provideBrandingSettings(brandingSettingsDaoProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideBrandingSettingsFactory create(
      Provider<BrandingSettingsDao> brandingSettingsDaoProvider) {
    return new ChatServiceModule_Companion_ProvideBrandingSettingsFactory(brandingSettingsDaoProvider);
  }

  /**
   * Unlike most factories in this package, this call is not wrapped in
   * Preconditions.checkNotNullFromProvides, so whatever the companion returns, null included, goes
   * straight to the caller.
   */
  public static BrandingSettings provideBrandingSettings(BrandingSettingsDao brandingSettingsDao) {
    return ChatServiceModule.Companion.provideBrandingSettings(brandingSettingsDao);
  }
}
