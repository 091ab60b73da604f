/*
 * Dagger factory that creates a TransactionSourceHelper from a ClientInfo and an Android Context.
 * Each get() reads both providers again and returns a new helper through newInstance, which can
 * also be called directly with ready values.
 */
package app.api;

import android.content.Context;

import com.zennetec.sdk.ClientInfo;

public final class SessionHelperFactory implements dagger.internal.Factory<TransactionSourceHelper> {
  private final javax.inject.Provider<ClientInfo> configProvider;
  private final javax.inject.Provider<Context> contextProvider;

  public SessionHelperFactory(javax.inject.Provider<ClientInfo> configProvider, javax.inject.Provider<Context> contextProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  public static SessionHelperFactory create(javax.inject.Provider<ClientInfo> configProvider, javax.inject.Provider<Context> contextProvider) {
    return new SessionHelperFactory(configProvider, contextProvider);
  }

  public static TransactionSourceHelper newInstance(ClientInfo config, Context context) {
    return new TransactionSourceHelper(config, context);
  }

  @Override
  public TransactionSourceHelper get() {
    // Providers are read here rather than in create(), so lookup waits until a helper is actually
    // requested.
    return newInstance(configProvider.get(), contextProvider.get());
  }
}
