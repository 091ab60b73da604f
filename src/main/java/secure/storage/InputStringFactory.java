/*
 * Dagger factory that derives a String from a SecureDbKeyManager through
 * SecureStorageModule.provideDatabaseKey. get resolves the key manager from its provider each time
 * and delegates to the static provide. There, checkNotNull turns a null module result into an
 * exception rather than a null binding.
 */
package secure.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InputStringFactory implements Factory<String> {
  private final SecureStorageModule module;

  private final Provider<SecureDbKeyManager> inputProvider;

  public InputStringFactory(SecureStorageModule module,
      Provider<SecureDbKeyManager> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static InputStringFactory create(SecureStorageModule module,
      Provider<SecureDbKeyManager> inputProvider) {
    return new InputStringFactory(module, inputProvider);
  }

  public static String provide(SecureStorageModule module, SecureDbKeyManager input) {
    return Preconditions.checkNotNull(module.provideDatabaseKey(input));
  }

  @Override
  public String get() {
    return provide(module, inputProvider.get());
  }
}
