package app.alp;

import com.zennetec.mobilesky.utils.ParcelableCache;

/**
 * Factory that builds a ChartDataCache around the ParcelableCache taken from the provider.
 */
public final class QuickActionViewHolderFactory implements fg.e_2<ChartDataCache> {
  private final sh.a_2<ParcelableCache> utilsProvider;

  public QuickActionViewHolderFactory(sh.a_2<ParcelableCache> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  @Override
  public ChartDataCache get() {
    // Reads from the provider on every call, so each get() returns a new cache.
    return newInstance(utilsProvider.get());
  }

  public static QuickActionViewHolderFactory create(sh.a_2<ParcelableCache> utilsProvider) {
    return new QuickActionViewHolderFactory(utilsProvider);
  }

  public static ChartDataCache newInstance(ParcelableCache utils) {
    return new ChartDataCache(utils);
  }
}
