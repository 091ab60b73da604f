/*
 * Dagger factory for a javax.crypto SecretKeyFactory, taken from
 * SecureStorageModule.provideSecretKeyFactory with no other inputs. Each get call asks the module
 * again, and a null return fails checkNotNull.
 */
package secure.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.crypto.SecretKeyFactory;

public final class SecretKeyFactoryProvider implements Factory<SecretKeyFactory> {
  private final SecureStorageModule module;

  public SecretKeyFactoryProvider(SecureStorageModule module) {
    this.module = module;
  }

  public static SecretKeyFactoryProvider create(SecureStorageModule module) {
    return new SecretKeyFactoryProvider(module);
  }

  public static SecretKeyFactory provide(SecureStorageModule module) {
    return Preconditions.checkNotNull(module.provideSecretKeyFactory());
  }

  @Override
  public SecretKeyFactory get() {
    return provide(module);
  }
}
