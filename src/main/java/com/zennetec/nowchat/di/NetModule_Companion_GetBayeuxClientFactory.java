/*
 * Produces the OkHttpBayeuxClient by resolving a BayeuxClientProvider and passing it to
 * NetModule.Companion.getBayeuxClient. The factory stores only that provider, so each get() call
 * repeats both steps.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.amb.BayeuxClientProvider;
import com.zennetec.nowchat.amb.OkHttpBayeuxClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetModule_Companion_GetBayeuxClientFactory implements Factory<OkHttpBayeuxClient> {
  private final Provider<BayeuxClientProvider> clientProvider;

  public NetModule_Companion_GetBayeuxClientFactory(
      Provider<BayeuxClientProvider> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static NetModule_Companion_GetBayeuxClientFactory create(
      Provider<BayeuxClientProvider> clientProvider) {
    return new NetModule_Companion_GetBayeuxClientFactory(clientProvider);
  }

  public static OkHttpBayeuxClient getBayeuxClient(BayeuxClientProvider clientProvider) {
    // The result is returned with no null check, so a null from the module reaches the caller as
    // it is.
    return NetModule.Companion.getBayeuxClient(clientProvider);
  }

  @Override
  public OkHttpBayeuxClient get() {
    return getBayeuxClient(clientProvider.get());
  }
}
