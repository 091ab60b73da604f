/*
 * Dagger factory that maps an injected File to another File through
 * SecureStorageModule.provideTempDirectory. It has the same shape as DatabaseFileFactory and
 * differs only in the module method it calls. get reads the input provider on each call, and
 * provide rejects a null result.
 */
package secure.storage;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JournalFileFactory implements Factory<File> {
  private final SecureStorageModule module;

  private final Provider<File> inputProvider;

  public JournalFileFactory(SecureStorageModule module, Provider<File> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static JournalFileFactory create(SecureStorageModule module,
      Provider<File> inputProvider) {
    return new JournalFileFactory(module, inputProvider);
  }

  public static File provide(SecureStorageModule module, File input) {
    return Preconditions.checkNotNull(module.provideTempDirectory(input));
  }

  @Override
  public File get() {
    return provide(module, inputProvider.get());
  }
}
