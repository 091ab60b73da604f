/*
 * Builds the HMAC KeyGenerator by handing a key spec to DeviceModule.createHmacKeyGenerator.
 */
package secure.storage;

import android.security.keystore.KeyGenParameterSpec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.crypto.KeyGenerator;

import javax.inject.Provider;

public final class KeyGeneratorSpecFactory implements Factory<KeyGenerator> {
  private final DeviceModule module;

  private final Provider<KeyGenParameterSpec> keySpecProvider;

  public KeyGeneratorSpecFactory(DeviceModule module,
      Provider<KeyGenParameterSpec> keySpecProvider) {
    this.module = module;
    this.keySpecProvider = keySpecProvider;
  }

  @Override
  public KeyGenerator get() {
    // A fresh spec is pulled before each module call, so every generator is created from its own
    // spec; in StorageComponentImpl that spec comes from KeyGenSpecFactory.
    return provideKeyGenerator(module, keySpecProvider.get());
  }

  public static KeyGeneratorSpecFactory create(DeviceModule module,
      Provider<KeyGenParameterSpec> keySpecProvider) {
    return new KeyGeneratorSpecFactory(module, keySpecProvider);
  }

  /**
   * The result of the module is passed through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static KeyGenerator provideKeyGenerator(DeviceModule instance, KeyGenParameterSpec keySpec) {
    return Preconditions.checkNotNullFromProvides(instance.createHmacKeyGenerator(keySpec));
  }
}
