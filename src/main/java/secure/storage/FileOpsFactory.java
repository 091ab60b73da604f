/*
 * Dagger factory that yields an Encryptor built from a SqlCipherFileCipher through
 * SecureStorageModule. The module and the cipher provider are fixed at construction, and create is
 * equivalent to calling the constructor.
 */
package secure.storage;

import securestorage.Encryptor;

import com.zennetec.storage.SqlCipherFileCipher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileOpsFactory implements Factory<Encryptor> {
  private final SecureStorageModule module;

  private final Provider<SqlCipherFileCipher> inputProvider;

  public FileOpsFactory(SecureStorageModule module, Provider<SqlCipherFileCipher> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static FileOpsFactory create(SecureStorageModule module,
      Provider<SqlCipherFileCipher> inputProvider) {
    return new FileOpsFactory(module, inputProvider);
  }

  /**
   * Wraps the SqlCipherFileCipher as Encryptor through the module; the result passes checkNotNull
   * before being returned.
   */
  public static Encryptor provide(SecureStorageModule module, SqlCipherFileCipher input) {
    return Preconditions.checkNotNull(module.provideEncryptor(input));
  }

  @Override
  public Encryptor get() {
    // The cipher is resolved only when get runs, never at construction, and it is fetched again on
    // each call.
    return provide(module, inputProvider.get());
  }
}
