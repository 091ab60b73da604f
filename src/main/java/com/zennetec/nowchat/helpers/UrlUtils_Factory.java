package com.zennetec.nowchat.helpers;

import fg.e_2;

import sh.a_2;

public final class UrlUtils_Factory implements e_2<UrlUtils> {
  private final a_2<String> baseUrlProvider;

  public UrlUtils_Factory(a_2<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public UrlUtils get() {
    // The base URL provider is passed on unresolved, so UrlUtils reads the URL when it needs it
    // rather than when it is built.
    return newInstance(baseUrlProvider);
  }

  public static UrlUtils_Factory create(a_2<String> baseUrlProvider) {
    return new UrlUtils_Factory(baseUrlProvider);
  }

  public static UrlUtils newInstance(a_2<String> baseUrlProvider) {
    return new UrlUtils(baseUrlProvider);
  }
}
