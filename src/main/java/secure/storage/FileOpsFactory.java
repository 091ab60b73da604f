package secure.storage;

import com.zennetec.storage.SqlCipherFileCipher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileOpsFactory implements Factory<FileOps> {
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
   * Wraps the SqlCipherFileCipher as FileOps through the module; the result passes checkNotNull
   * before being returned.
   */
  public static FileOps provide(SecureStorageModule module, SqlCipherFileCipher input) {
    return Preconditions.checkNotNull(module.provideEncryptor(input));
  }

  @Override
  public FileOps get() {
    // A cipher is fetched from the provider on every get(); nothing is cached here.
    return provide(module, inputProvider.get());
  }
}
