/*
 * Supplies a BrandingSettingsDao by calling the static ChatRepoModule.provideBrandingSettingsDao,
 * not the companion object, with a ChatDatabase taken from the injected provider.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.BrandingSettingsDao;
import com.zennetec.nowchat.repo.ChatDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepoModule_ProvideBrandingSettingsDaoFactory implements Factory<BrandingSettingsDao> {
  /**
   * Read on each get(); the factory holds only this provider, so its own state never changes after
   * construction.
   */
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_ProvideBrandingSettingsDaoFactory(
      Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public BrandingSettingsDao get() {
    return provideBrandingSettingsDao(chatDatabaseProvider.get());
  }

  /**
   * Returns a fresh factory on every call, unlike the no-argument factories in this package, which
   * share one holder instance.
   */
  public static ChatRepoModule_ProvideBrandingSettingsDaoFactory create(
      Provider<ChatDatabase> chatDatabaseProvider) {
    return new ChatRepoModule_ProvideBrandingSettingsDaoFactory(chatDatabaseProvider);
  }

  public static BrandingSettingsDao provideBrandingSettingsDao(ChatDatabase chatDatabase) {
    // Preconditions.checkNotNullFromProvides wraps the result, so a null DAO from the module is rejected here rather than
    // handed on.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.provideBrandingSettingsDao(chatDatabase));
  }
}
