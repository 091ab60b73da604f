package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.BrandingSettings;
import com.zennetec.nowchat.repo.BrandingSettingsDao;

import fg.e_2;

import sh.a_2;

/**
 * Factory reading branding settings through the DAO each time get is called.
 */
public final class ChatServiceModule_ProvideBrandingSettingsFactory implements e_2<BrandingSettings> {
  private final a_2<BrandingSettingsDao> brandingSettingsDaoProvider;

  public ChatServiceModule_ProvideBrandingSettingsFactory(
      a_2<BrandingSettingsDao> brandingSettingsDaoProvider) {
    this.brandingSettingsDaoProvider = brandingSettingsDaoProvider;
  }

  @Override
  public BrandingSettings get() {
    return provideBrandingSettings(brandingSettingsDaoProvider.get());
  }

  public static ChatServiceModule_ProvideBrandingSettingsFactory create(
      a_2<BrandingSettingsDao> brandingSettingsDaoProvider) {
    return new ChatServiceModule_ProvideBrandingSettingsFactory(brandingSettingsDaoProvider);
  }

  public static BrandingSettings provideBrandingSettings(
      BrandingSettingsDao brandingSettingsDao) {
    // The DAO result is returned directly without a j_2.f call.
    return ChatServiceModule.provideBrandingSettings(brandingSettingsDao);
  }
}
