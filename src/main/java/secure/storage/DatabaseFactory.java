package secure.storage;

import com.zennetec.storage.EncryptedVault;
import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides FileStorage from SecureStorageModule.provideFileStorage, using an EncryptedVault
 * pulled from its provider on each get().
 */
public final class DatabaseFactory implements Factory<FileStorage> {
  private final SecureStorageModule module;

  private final Provider<EncryptedVault> factoryProvider;

  public DatabaseFactory(SecureStorageModule module,
      Provider<EncryptedVault> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public FileStorage get() {
    return provideDatabase(module, factoryProvider.get());
  }

  public static DatabaseFactory create(SecureStorageModule module,
      Provider<EncryptedVault> factoryProvider) {
    return new DatabaseFactory(module, factoryProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static FileStorage provideDatabase(SecureStorageModule instance, EncryptedVault factory) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileStorage(factory));
  }
}
