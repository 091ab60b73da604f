/*
 * Supplies the key generation spec from DeviceModule.createDbKeySpec, asking anew on each get()
 * and rejecting null; KeyGeneratorSpecFactory consumes it when building the HMAC key generator.
 */
package secure.storage;

import android.security.keystore.KeyGenParameterSpec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyGenSpecFactory implements Factory<KeyGenParameterSpec> {
  private final DeviceModule module;

  public KeyGenSpecFactory(DeviceModule module) {
    this.module = module;
  }

  @Override
  public KeyGenParameterSpec get() {
    return provideKeySpec(module);
  }

  public static KeyGenSpecFactory create(DeviceModule module) {
    return new KeyGenSpecFactory(module);
  }

  public static KeyGenParameterSpec provideKeySpec(DeviceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createDbKeySpec());
  }
}
