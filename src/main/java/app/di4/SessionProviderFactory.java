package app.di4;

import app.api.ApiProvider;
import app.api.NowApi;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Yields the NowApi that the ApiProvider hands out.
 */
public final class SessionProviderFactory implements e_2<NowApi> {
  private final SdkModule module;

  private final a_2<ApiProvider> apiProvider;

  public SessionProviderFactory(SdkModule module, a_2<ApiProvider> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static SessionProviderFactory create(SdkModule module,
      a_2<ApiProvider> apiProvider) {
    return new SessionProviderFactory(module, apiProvider);
  }

  /**
   * The module only forwards apiProvider.get, so the NowApi instance and its lifetime come from
   * ApiProvider.
   */
  public static NowApi provideSession(SdkModule instance, ApiProvider apiProvider) {
    return j_2.f(instance.provideSession(apiProvider));
  }

  @Override
  public NowApi get() {
    return provideSession(module, apiProvider.get());
  }
}
