/*
 * Dagger factory that builds a FileStorage by calling the module's provider method. get() fetches
 * a vault from its provider on every call and hands the module and vault to the static helper,
 * which rejects a null result. create() and the constructor only store the two inputs.
 */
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
public final class FileStorageFactory implements Factory<FileStorage> {
  private final SecureStorageModule module;

  private final Provider<EncryptedVault> encryptedVaultProvider;

  public FileStorageFactory(SecureStorageModule module,
      Provider<EncryptedVault> encryptedVaultProvider) {
    this.module = module;
    this.encryptedVaultProvider = encryptedVaultProvider;
  }

  @Override
  public FileStorage get() {
    // Nothing is cached here, so each get() makes a new module call and asks the vault provider
    // again.
    return provideFileStorage(module, encryptedVaultProvider.get());
  }

  public static FileStorageFactory create(SecureStorageModule module,
      Provider<EncryptedVault> encryptedVaultProvider) {
    return new FileStorageFactory(module, encryptedVaultProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static FileStorage provideFileStorage(SecureStorageModule instance, EncryptedVault encryptedVault) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileStorage(encryptedVault));
  }
}
