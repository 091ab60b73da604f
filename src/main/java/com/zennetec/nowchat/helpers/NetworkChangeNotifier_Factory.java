package com.zennetec.nowchat.helpers;

import android.content.Context;

import fg.e_2;

import sh.a_2;

/**
 * Each get() builds a new NetworkChangeNotifier around the context from the provider.
 */
public final class NetworkChangeNotifier_Factory implements e_2<NetworkChangeNotifier> {
  private final a_2<Context> appContextProvider;

  public NetworkChangeNotifier_Factory(a_2<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NetworkChangeNotifier get() {
    return newInstance(appContextProvider.get());
  }

  public static NetworkChangeNotifier_Factory create(a_2<Context> appContextProvider) {
    return new NetworkChangeNotifier_Factory(appContextProvider);
  }

  public static NetworkChangeNotifier newInstance(Context appContext) {
    return new NetworkChangeNotifier(appContext);
  }
}
