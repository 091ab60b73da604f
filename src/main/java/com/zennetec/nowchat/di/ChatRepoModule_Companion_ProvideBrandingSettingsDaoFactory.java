/*
 * Hands out the BrandingSettingsDao of a ChatDatabase. get() resolves the database provider and
 * passes it to ChatRepoModule.Companion.provideBrandingSettingsDao; if that returns null, a
 * NullPointerException is thrown.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.BrandingSettingsDao;
import com.zennetec.nowchat.repo.ChatDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory implements Factory<BrandingSettingsDao> {
  /**
   * Holds only the database provider, so no ChatDatabase is fetched until get() runs.
   */
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory(
      Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public BrandingSettingsDao get() {
    return provideBrandingSettingsDao(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory create(
      Provider<ChatDatabase> chatDatabaseProvider) {
    return new ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory(chatDatabaseProvider);
  }

  /**
   * This static form serves callers that already have the database.
   */
  public static BrandingSettingsDao provideBrandingSettingsDao(ChatDatabase database) {
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.Companion.provideBrandingSettingsDao(database));
  }
}
