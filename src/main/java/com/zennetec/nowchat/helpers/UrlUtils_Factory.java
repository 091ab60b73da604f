/*
 * Creates UrlUtils from a provider of the base URL String.
 */
package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlUtils_Factory implements Factory<UrlUtils> {
  private final Provider<String> baseUrlProvider;

  public UrlUtils_Factory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public UrlUtils get() {
    // The base URL provider is passed unresolved, so no URL string is read here and UrlUtils gets
    // the Provider itself, which can return the current value on each later get().
    return newInstance(baseUrlProvider);
  }

  public static UrlUtils_Factory create(Provider<String> baseUrlProvider) {
    return new UrlUtils_Factory(baseUrlProvider);
  }

  public static UrlUtils newInstance(Provider<String> baseUrlProvider) {
    return new UrlUtils(baseUrlProvider);
  }
}
