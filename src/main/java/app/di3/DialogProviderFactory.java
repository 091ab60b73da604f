/*
 * Supplies a MapDownloader: each get() resolves the ServiceNow SDK from the provider and hands it
 * to AppModule.getMapDownloader.
 */
package app.di3;

import app.main.MapDownloader;
import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DialogProviderFactory implements Factory<MapDownloader> {
  private final AppModule module;

  private final Provider<ServiceNow> provider;

  public DialogProviderFactory(AppModule module, Provider<ServiceNow> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MapDownloader get() {
    return provideMapDownloader(module, provider.get());
  }

  public static DialogProviderFactory create(AppModule module,
      Provider<ServiceNow> provider) {
    return new DialogProviderFactory(module, provider);
  }

  public static MapDownloader provideMapDownloader(AppModule instance, ServiceNow sdk) {
    // Unlike the checkNotNull-wrapped providers, this returns the module's result as is, so a null
    // is passed through.
    return instance.getMapDownloader(sdk);
  }
}
