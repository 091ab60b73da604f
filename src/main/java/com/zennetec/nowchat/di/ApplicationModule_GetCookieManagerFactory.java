package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import fg.e_2;
import fg.j_2;

import java.net.CookieManager;

import sh.a_2;

public final class ApplicationModule_GetCookieManagerFactory implements e_2<CookieManager> {
  private final a_2<NowChat> nowChatProvider;

  public ApplicationModule_GetCookieManagerFactory(a_2<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public CookieManager get() {
    // Resolves NowChat from its provider each time get is called.
    return getCookieManager(nowChatProvider.get());
  }

  public static ApplicationModule_GetCookieManagerFactory create(
      a_2<NowChat> nowChatProvider) {
    return new ApplicationModule_GetCookieManagerFactory(nowChatProvider);
  }

  /**
   * Delegates to ApplicationModule with the NowChat instance; result goes through j_2.f.
   */
  public static CookieManager getCookieManager(NowChat nowChat) {
    return j_2.f(ApplicationModule.INSTANCE.getCookieManager(nowChat));
  }
}
