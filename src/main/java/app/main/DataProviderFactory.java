package app.main;

import app.api.VenueApi;

/**
 * Dependency factory: each get() builds a new ChartGestureHandler from the current VenueApi
 * supplied by the provider.
 */
public final class DataProviderFactory implements fg.e_2<ChartGestureHandler> {
  private final sh.a_2<VenueApi> configProvider;

  public DataProviderFactory(sh.a_2<VenueApi> configProvider) {
    this.configProvider = configProvider;
  }

  public static DataProviderFactory create(sh.a_2<VenueApi> configProvider) {
    return new DataProviderFactory(configProvider);
  }

  public static ChartGestureHandler newInstance(VenueApi venueApi) {
    return new ChartGestureHandler(venueApi);
  }

  @Override
  public ChartGestureHandler get() {
    // The provider is read on every call, so no VenueApi or handler is cached here.
    return newInstance(configProvider.get());
  }
}
