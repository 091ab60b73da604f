/*
 * Produces the Glide DiskCache.Factory by resolving a FileStorage and a SafeKeyGenerator on every
 * get call and passing both to ServiceModule.newCacheBuilder. Nothing is cached here, so each call
 * asks the module for a new factory object. A null result raises a NullPointerException through
 * Preconditions.checkNotNullFromProvides.
 */
package app.di4;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.zennetec.storage.FileStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageComponentFactory implements Factory<DiskCache.Factory> {
  private final ServiceModule module;

  private final Provider<FileStorage> fileStorageProvider;

  /**
   * Yields the SafeKeyGenerator passed as the second argument to newCacheBuilder; Glide uses such
   * a generator to turn cache keys into safe file names.
   */
  private final Provider<SafeKeyGenerator> storageConfigProvider;

  public StorageComponentFactory(ServiceModule module,
      Provider<FileStorage> fileStorageProvider,
      Provider<SafeKeyGenerator> storageConfigProvider) {
    this.module = module;
    this.fileStorageProvider = fileStorageProvider;
    this.storageConfigProvider = storageConfigProvider;
  }

  public static StorageComponentFactory create(ServiceModule module,
      Provider<FileStorage> fileStorageProvider,
      Provider<SafeKeyGenerator> storageConfigProvider) {
    return new StorageComponentFactory(module, fileStorageProvider, storageConfigProvider);
  }

  public static DiskCache.Factory provideStorageComponent(ServiceModule instance,
      FileStorage fileStorage, SafeKeyGenerator storageConfig) {
    return Preconditions.checkNotNullFromProvides(instance.newCacheBuilder(fileStorage, storageConfig));
  }

  @Override
  public DiskCache.Factory get() {
    return provideStorageComponent(module, fileStorageProvider.get(), storageConfigProvider.get());
  }
}
