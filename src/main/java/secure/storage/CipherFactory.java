/*
 * Supplies the Cipher that DeviceModule.getCipherOrNull returns, asking the module anew on each
 * get() and passing a null result through unchecked.
 */
package secure.storage;

import dagger.internal.Factory;

import javax.crypto.Cipher;

public final class CipherFactory implements Factory<Cipher> {
  private final DeviceModule module;

  public CipherFactory(DeviceModule module) {
    this.module = module;
  }

  @Override
  public Cipher get() {
    return provideCipher(module);
  }

  public static CipherFactory create(DeviceModule module) {
    return new CipherFactory(module);
  }

  public static Cipher provideCipher(DeviceModule instance) {
    return instance.getCipherOrNull();
  }
}
