package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.ui.models.ThemeColors;

import fg.e_2;

import sh.a_2;

public final class ApplicationModule_ProvideCustomThemeColorsFactory implements e_2<ThemeColors> {
  private final a_2<NowChat> nowChatProvider;

  public ApplicationModule_ProvideCustomThemeColorsFactory(a_2<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public ThemeColors get() {
    // NowChat is read from its provider on every get.
    return provideCustomThemeColors(nowChatProvider.get());
  }

  public static ApplicationModule_ProvideCustomThemeColorsFactory create(
      a_2<NowChat> nowChatProvider) {
    return new ApplicationModule_ProvideCustomThemeColorsFactory(nowChatProvider);
  }

  /**
   * Returned straight from ApplicationModule without j_2.f.
   */
  public static ThemeColors provideCustomThemeColors(NowChat nowChat) {
    return ApplicationModule.INSTANCE.provideCustomThemeColors(nowChat);
  }
}
