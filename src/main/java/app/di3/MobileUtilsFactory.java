/*
 * Supplies a ParcelableCache built from a BlobCache: get() resolves the BlobCache from its
 * provider and passes it, with the held module, to AppModule.createBlobCache through the static
 * provideMobileUtils.
 */
package app.di3;

import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.ParcelableCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MobileUtilsFactory implements Factory<ParcelableCache> {
  private final AppModule module;

  /**
   * Resolved on each call, so the BlobCache binding chosen in the graph decides what
   * createBlobCache receives.
   */
  private final Provider<BlobCache> blobCacheProvider;

  public MobileUtilsFactory(AppModule module, Provider<BlobCache> blobCacheProvider) {
    this.module = module;
    this.blobCacheProvider = blobCacheProvider;
  }

  @Override
  public ParcelableCache get() {
    return provideMobileUtils(module, blobCacheProvider.get());
  }

  public static MobileUtilsFactory create(AppModule module,
      Provider<BlobCache> blobCacheProvider) {
    return new MobileUtilsFactory(module, blobCacheProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides rejects a null cache returned by createBlobCache.
   */
  public static ParcelableCache provideMobileUtils(AppModule instance, BlobCache blobCache) {
    return Preconditions.checkNotNullFromProvides(instance.createBlobCache(blobCache));
  }
}
