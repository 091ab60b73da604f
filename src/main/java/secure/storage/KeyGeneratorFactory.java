/*
 * Supplies the AES KeyGenerator from DeviceModule.getAesKeyGeneratorOrNull, calling the module on
 * each get() and passing a null result through to consumers unchecked.
 */
package secure.storage;

import dagger.internal.Factory;

import javax.crypto.KeyGenerator;

public final class KeyGeneratorFactory implements Factory<KeyGenerator> {
  private final DeviceModule module;

  public KeyGeneratorFactory(DeviceModule module) {
    this.module = module;
  }

  @Override
  public KeyGenerator get() {
    return provideKeyGenerator(module);
  }

  public static KeyGeneratorFactory create(DeviceModule module) {
    return new KeyGeneratorFactory(module);
  }

  public static KeyGenerator provideKeyGenerator(DeviceModule instance) {
    return instance.getAesKeyGeneratorOrNull();
  }
}
