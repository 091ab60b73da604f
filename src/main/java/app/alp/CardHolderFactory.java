/*
 * Dagger factory that produces a new AlpFeedsCache on each get(), built from the ParcelableCache
 * the provider returns at that call; create wraps a provider and newInstance skips it.
 */
package app.alp;

import com.zennetec.mobilesky.utils.ParcelableCache;

public final class CardHolderFactory implements dagger.internal.Factory<AlpFeedsCache> {
  private final javax.inject.Provider<ParcelableCache> provider;

  public CardHolderFactory(javax.inject.Provider<ParcelableCache> provider) {
    this.provider = provider;
  }

  @Override
  public AlpFeedsCache get() {
    return newInstance(provider.get());
  }

  public static CardHolderFactory create(javax.inject.Provider<ParcelableCache> provider) {
    return new CardHolderFactory(provider);
  }

  public static AlpFeedsCache newInstance(ParcelableCache cache) {
    return new AlpFeedsCache(cache);
  }
}
