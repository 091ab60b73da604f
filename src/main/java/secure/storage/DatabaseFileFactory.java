/*
 * Dagger factory that maps an injected File to another File through
 * SecureStorageModule.provideFileVaultDirectory. Each call to get pulls the input from its
 * provider and delegates to the static provide. That method throws through
 * Preconditions.checkNotNull when the module returns null.
 */
package secure.storage;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseFileFactory implements Factory<File> {
  private final SecureStorageModule module;

  private final Provider<File> inputProvider;

  public DatabaseFileFactory(SecureStorageModule module, Provider<File> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static DatabaseFileFactory create(SecureStorageModule module,
      Provider<File> inputProvider) {
    return new DatabaseFileFactory(module, inputProvider);
  }

  public static File provide(SecureStorageModule module, File input) {
    return Preconditions.checkNotNull(module.provideFileVaultDirectory(input));
  }

  @Override
  public File get() {
    return provide(module, inputProvider.get());
  }
}
