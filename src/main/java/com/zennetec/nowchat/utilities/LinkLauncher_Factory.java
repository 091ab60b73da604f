/*
 * Supplies LinkLauncher objects built from a UrlUtils helper and the NowChat object. Both
 * providers stay unresolved until get(). get() resolves UrlUtils before NowChat and passes them to
 * the constructor in that order through newInstance.
 */
package com.zennetec.nowchat.utilities;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.helpers.UrlUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkLauncher_Factory implements Factory<LinkLauncher> {
  private final Provider<UrlUtils> urlUtilsProvider;

  private final Provider<NowChat> nowChatProvider;

  public LinkLauncher_Factory(Provider<UrlUtils> urlUtilsProvider,
      Provider<NowChat> nowChatProvider) {
    this.urlUtilsProvider = urlUtilsProvider;
    this.nowChatProvider = nowChatProvider;
  }

  /**
   * Makes a new LinkLauncher on each call and caches nothing in this factory.
   */
  @Override
  public LinkLauncher get() {
    return newInstance(urlUtilsProvider.get(), nowChatProvider.get());
  }

  public static LinkLauncher_Factory create(Provider<UrlUtils> urlUtilsProvider,
      Provider<NowChat> nowChatProvider) {
    return new LinkLauncher_Factory(urlUtilsProvider, nowChatProvider);
  }

  public static LinkLauncher newInstance(UrlUtils urlUtils, NowChat nowChat) {
    return new LinkLauncher(urlUtils, nowChat);
  }
}
