package app.main;

import app.api.VenueApi;

/**
 * Dependency factory: each get() builds a new MapDownloader from the current VenueApi
 * supplied by the provider.
 */
public final class DataProviderFactory implements dagger.internal.Factory<MapDownloader> {
  private final javax.inject.Provider<VenueApi> configProvider;

  public DataProviderFactory(javax.inject.Provider<VenueApi> configProvider) {
    this.configProvider = configProvider;
  }

  public static DataProviderFactory create(javax.inject.Provider<VenueApi> configProvider) {
    return new DataProviderFactory(configProvider);
  }

  public static MapDownloader newInstance(VenueApi venueApi) {
    return new MapDownloader(venueApi);
  }

  @Override
  public MapDownloader get() {
    // The provider is read on every call, so no VenueApi or handler is cached here.
    return newInstance(configProvider.get());
  }
}
