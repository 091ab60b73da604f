package app.di3;

import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the SSO id that AppModule reads from the ServiceNow SDK.
 */
public final class StringProviderFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<ServiceNow> provider;

  public StringProviderFactory(AppModule module, Provider<ServiceNow> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public String get() {
    return provideString(module, provider.get());
  }

  public static StringProviderFactory create(AppModule module,
      Provider<ServiceNow> provider) {
    return new StringProviderFactory(module, provider);
  }

  /**
   * There is no null check here, unlike most factories, so a null id is passed through.
   */
  public static String provideString(AppModule instance, ServiceNow sdk) {
    return instance.getSsoId(sdk);
  }
}
