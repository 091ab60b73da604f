/*
 * Dagger factory that produces a new ChartDataCache on each get(), built from the ParcelableCache
 * that utilsProvider returns at that call. newInstance does the same for a cache the caller
 * already holds, and create wraps a provider.
 */
package app.alp;

import com.zennetec.mobilesky.utils.ParcelableCache;

public final class QuickActionViewHolderFactory implements dagger.internal.Factory<ChartDataCache> {
  private final javax.inject.Provider<ParcelableCache> utilsProvider;

  public QuickActionViewHolderFactory(javax.inject.Provider<ParcelableCache> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  @Override
  public ChartDataCache get() {
    return newInstance(utilsProvider.get());
  }

  public static QuickActionViewHolderFactory create(javax.inject.Provider<ParcelableCache> utilsProvider) {
    return new QuickActionViewHolderFactory(utilsProvider);
  }

  public static ChartDataCache newInstance(ParcelableCache utils) {
    return new ChartDataCache(utils);
  }
}
