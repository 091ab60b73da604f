/*
 * Supplies BrandingSettings by resolving a BrandingSettingsDao from the stored provider and
 * passing it to ChatServiceModule.provideBrandingSettings. The get method performs that resolution
 * on each call. Because no null check is applied, whatever the module returns is passed on.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.BrandingSettings;
import com.zennetec.nowchat.repo.BrandingSettingsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatServiceModule_ProvideBrandingSettingsFactory implements Factory<BrandingSettings> {
  private final Provider<BrandingSettingsDao> brandingSettingsDaoProvider;

  public ChatServiceModule_ProvideBrandingSettingsFactory(
      Provider<BrandingSettingsDao> brandingSettingsDaoProvider) {
    this.brandingSettingsDaoProvider = brandingSettingsDaoProvider;
  }

  @Override
  public BrandingSettings get() {
    // The DAO is resolved on each get call, and the module method is run each time as well.
    return provideBrandingSettings(brandingSettingsDaoProvider.get());
  }

  public static ChatServiceModule_ProvideBrandingSettingsFactory create(
      Provider<BrandingSettingsDao> brandingSettingsDaoProvider) {
    return new ChatServiceModule_ProvideBrandingSettingsFactory(brandingSettingsDaoProvider);
  }

  public static BrandingSettings provideBrandingSettings(
      BrandingSettingsDao brandingSettingsDao) {
    // The DAO result is returned directly without a Preconditions.checkNotNullFromProvides call.
    return ChatServiceModule.provideBrandingSettings(brandingSettingsDao);
  }
}
