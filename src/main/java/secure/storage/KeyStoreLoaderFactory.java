package secure.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.KeyStore;

/**
 * Provides a KeyStore through DeviceModule.loadKeyStore, checked by Preconditions.checkNotNullFromProvides.
 */
public final class KeyStoreLoaderFactory implements Factory<KeyStore> {
  private final DeviceModule module;

  public KeyStoreLoaderFactory(DeviceModule module) {
    this.module = module;
  }

  @Override
  public KeyStore get() {
    return loadKeyStore(module);
  }

  public static KeyStoreLoaderFactory create(DeviceModule module) {
    return new KeyStoreLoaderFactory(module);
  }

  /**
   * Preconditions.checkNotNullFromProvides guards against a null result from the module.
   */
  public static KeyStore loadKeyStore(DeviceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.loadKeyStore());
  }
}
