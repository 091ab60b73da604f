/*
 * Creates a NetworkChangeNotifier bound to an Android Context taken from the supplied provider.
 */
package com.zennetec.nowchat.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkChangeNotifier_Factory implements Factory<NetworkChangeNotifier> {
  private final Provider<Context> appContextProvider;

  public NetworkChangeNotifier_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NetworkChangeNotifier get() {
    // The context is resolved on each get(); whether every notifier shares one context depends on
    // how that provider is bound.
    return newInstance(appContextProvider.get());
  }

  public static NetworkChangeNotifier_Factory create(Provider<Context> appContextProvider) {
    return new NetworkChangeNotifier_Factory(appContextProvider);
  }

  public static NetworkChangeNotifier newInstance(Context appContext) {
    return new NetworkChangeNotifier(appContext);
  }
}
