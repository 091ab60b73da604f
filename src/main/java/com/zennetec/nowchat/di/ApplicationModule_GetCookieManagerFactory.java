/*
 * Supplies a java.net.CookieManager built by ApplicationModule from the NowChat instance that
 * nowChatProvider returns. Each get repeats both the provider call and the module call, since this
 * class keeps no instance of its own. The static getCookieManager lets callers skip the provider
 * entirely.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

public final class ApplicationModule_GetCookieManagerFactory implements Factory<CookieManager> {
  private final Provider<NowChat> nowChatProvider;

  public ApplicationModule_GetCookieManagerFactory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public CookieManager get() {
    return getCookieManager(nowChatProvider.get());
  }

  public static ApplicationModule_GetCookieManagerFactory create(
      Provider<NowChat> nowChatProvider) {
    return new ApplicationModule_GetCookieManagerFactory(nowChatProvider);
  }

  /**
   * Delegates to ApplicationModule with the NowChat instance; result goes through Preconditions.checkNotNullFromProvides.
   */
  public static CookieManager getCookieManager(NowChat nowChat) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.getCookieManager(nowChat));
  }
}
