/*
 * Supplies ThemeColors built by ApplicationModule.provideCustomThemeColors from the NowChat
 * instance that nowChatProvider returns. Every get calls the provider and the module again and
 * caches nothing. Whether callers can ever receive null therefore rests on that module method
 * alone.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.ui.models.ThemeColors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCustomThemeColorsFactory implements Factory<ThemeColors> {
  private final Provider<NowChat> nowChatProvider;

  public ApplicationModule_ProvideCustomThemeColorsFactory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public ThemeColors get() {
    return provideCustomThemeColors(nowChatProvider.get());
  }

  public static ApplicationModule_ProvideCustomThemeColorsFactory create(
      Provider<NowChat> nowChatProvider) {
    return new ApplicationModule_ProvideCustomThemeColorsFactory(nowChatProvider);
  }

  /**
   * Returned straight from ApplicationModule without Preconditions.checkNotNullFromProvides.
   */
  public static ThemeColors provideCustomThemeColors(NowChat nowChat) {
    return ApplicationModule.INSTANCE.provideCustomThemeColors(nowChat);
  }
}
