package app.di4;

import cache.StorageComponent;
import cache.StorageConfig;
import com.zennetec.storage.FileStorage;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Builds the storage component from file storage and storage config resolved when get runs.
 */
public final class StorageComponentFactory implements e_2<StorageComponent.Component> {
  private final ServiceModule module;

  private final a_2<FileStorage> fileStorageProvider;

  private final a_2<StorageConfig> storageConfigProvider;

  public StorageComponentFactory(ServiceModule module,
      a_2<FileStorage> fileStorageProvider,
      a_2<StorageConfig> storageConfigProvider) {
    this.module = module;
    this.fileStorageProvider = fileStorageProvider;
    this.storageConfigProvider = storageConfigProvider;
  }

  public static StorageComponentFactory create(ServiceModule module,
      a_2<FileStorage> fileStorageProvider,
      a_2<StorageConfig> storageConfigProvider) {
    return new StorageComponentFactory(module, fileStorageProvider, storageConfigProvider);
  }

  /**
   * Both arguments go straight to newCacheBuilder; their order must match that method's parameter
   * order.
   */
  public static StorageComponent.Component provideStorageComponent(ServiceModule instance,
      FileStorage fileStorage, StorageConfig storageConfig) {
    return j_2.f(instance.newCacheBuilder(fileStorage, storageConfig));
  }

  @Override
  public StorageComponent.Component get() {
    // File storage is resolved before storage config because Java evaluates arguments from left to
    // right.
    return provideStorageComponent(module, fileStorageProvider.get(), storageConfigProvider.get());
  }
}
