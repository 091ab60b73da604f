package app.api;

import android.content.Context;

import com.zennetec.sdk.SdkConfiguration;

/**
 * Builds a TransactionSourceHelper from the SDK configuration and context, creating a new one on
 * every get().
 */
public final class SessionHelperFactory implements fg.e_2<TransactionSourceHelper> {
  private final sh.a_2<SdkConfiguration> configProvider;
  private final sh.a_2<Context> contextProvider;

  public SessionHelperFactory(sh.a_2<SdkConfiguration> configProvider, sh.a_2<Context> contextProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  public static SessionHelperFactory create(sh.a_2<SdkConfiguration> configProvider, sh.a_2<Context> contextProvider) {
    return new SessionHelperFactory(configProvider, contextProvider);
  }

  public static TransactionSourceHelper newInstance(SdkConfiguration config, Context context) {
    return new TransactionSourceHelper(config, context);
  }

  @Override
  public TransactionSourceHelper get() {
    // Dependencies are resolved again on every call, so no instance is reused between calls.
    return newInstance(configProvider.get(), contextProvider.get());
  }
}
