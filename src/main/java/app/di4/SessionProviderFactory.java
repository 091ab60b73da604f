/*
 * Supplies NowApi by resolving an ApiProvider on each get call and passing it to
 * SdkModule.provideNowApi, which returns apiProvider.get(). The result therefore follows whatever
 * the ApiProvider yields at that moment, and a null is rejected with a NullPointerException.
 */
package app.di4;

import app.api.ApiProvider;
import app.api.NowApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionProviderFactory implements Factory<NowApi> {
  private final SdkModule module;

  private final Provider<ApiProvider> apiProvider;

  public SessionProviderFactory(SdkModule module, Provider<ApiProvider> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static SessionProviderFactory create(SdkModule module,
      Provider<ApiProvider> apiProvider) {
    return new SessionProviderFactory(module, apiProvider);
  }

  public static NowApi provideNowApi(SdkModule instance, ApiProvider apiProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNowApi(apiProvider));
  }

  @Override
  public NowApi get() {
    return provideNowApi(module, apiProvider.get());
  }
}
