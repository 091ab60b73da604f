/*
 * Supplies a BundleCache by passing a BlobCache from its provider and the held module to
 * AppModule.createMemoryCache; get() delegates to the static provideNetworkUtils, so callers with
 * their own instances can skip the factory.
 */
package app.di3;

import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BundleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkUtilsFactory implements Factory<BundleCache> {
  private final AppModule module;

  private final Provider<BlobCache> blobCacheProvider;

  public NetworkUtilsFactory(AppModule module, Provider<BlobCache> blobCacheProvider) {
    this.module = module;
    this.blobCacheProvider = blobCacheProvider;
  }

  @Override
  public BundleCache get() {
    // The BlobCache is resolved on every call and not stored, so each get() repeats the module
    // call.
    return provideNetworkUtils(module, blobCacheProvider.get());
  }

  public static NetworkUtilsFactory create(AppModule module,
      Provider<BlobCache> blobCacheProvider) {
    return new NetworkUtilsFactory(module, blobCacheProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides rejects a null cache returned by createMemoryCache.
   */
  public static BundleCache provideNetworkUtils(AppModule instance, BlobCache blobCache) {
    return Preconditions.checkNotNullFromProvides(instance.createMemoryCache(blobCache));
  }
}
