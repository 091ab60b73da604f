/*
 * Wraps a java.net.CookieManager from its single provider into a new JavaCookieStore on each
 * get(), via newInstance.
 */
package com.zennetec.nowchat.network;

import dagger.internal.Factory;

import java.net.CookieManager;

import javax.inject.Provider;

public final class JavaCookieStore_Factory implements Factory<JavaCookieStore> {
  private final Provider<CookieManager> cookieManagerProvider;

  public JavaCookieStore_Factory(Provider<CookieManager> cookieManagerProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public JavaCookieStore get() {
    // The CookieManager is resolved at each call, so whether several stores share one manager
    // depends on how that provider is scoped.
    return newInstance(cookieManagerProvider.get());
  }

  public static JavaCookieStore_Factory create(Provider<CookieManager> cookieManagerProvider) {
    return new JavaCookieStore_Factory(cookieManagerProvider);
  }

  public static JavaCookieStore newInstance(CookieManager cookieManager) {
    return new JavaCookieStore(cookieManager);
  }
}
