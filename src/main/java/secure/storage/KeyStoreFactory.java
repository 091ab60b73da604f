/*
 * Returns whatever DeviceModule.getKeyStoreOrNull gives, passing null through unchecked;
 * StorageComponentImpl wires KeyStoreLoaderFactory instead, which rejects a null key store.
 */
package secure.storage;

import dagger.internal.Factory;

import java.security.KeyStore;

/**
 * Provides a KeyStore from DeviceModule.getKeyStoreOrNull on every get() call, with no caching.
 */
public final class KeyStoreFactory implements Factory<KeyStore> {
  private final DeviceModule module;

  public KeyStoreFactory(DeviceModule module) {
    this.module = module;
  }

  @Override
  public KeyStore get() {
    return provideKeyStore(module);
  }

  public static KeyStoreFactory create(DeviceModule module) {
    return new KeyStoreFactory(module);
  }

  public static KeyStore provideKeyStore(DeviceModule instance) {
    return instance.getKeyStoreOrNull();
  }
}
