package app.di4;

import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Builds the Gson instance from a builder supplied by the provider.
 */
public final class GsonProviderFactory implements e_2<com.google.gson.f_2> {
  private final ServiceModule module;

  private final a_2<com.google.gson.g_2> gsonBuilderProvider;

  public GsonProviderFactory(ServiceModule module, a_2<com.google.gson.g_2> gsonBuilderProvider) {
    this.module = module;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  public static GsonProviderFactory create(ServiceModule module,
      a_2<com.google.gson.g_2> gsonBuilderProvider) {
    return new GsonProviderFactory(module, gsonBuilderProvider);
  }

  /**
   * The builder is handed to buildGson, which decides what is added to it before the instance is
   * made.
   */
  public static com.google.gson.f_2 provideGson(ServiceModule instance, com.google.gson.g_2 gsonBuilder) {
    return j_2.f(instance.buildGson(gsonBuilder));
  }

  @Override
  public com.google.gson.f_2 get() {
    return provideGson(module, gsonBuilderProvider.get());
  }
}
