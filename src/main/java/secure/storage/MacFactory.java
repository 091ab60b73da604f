/*
 * Supplies the HMAC Mac that DeviceModule.getHmacMac returns.
 */
package secure.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.crypto.Mac;

/**
 * Provides the Mac from DeviceModule, checked by Preconditions.checkNotNullFromProvides, on every call.
 */
public final class MacFactory implements Factory<Mac> {
  private final DeviceModule module;

  public MacFactory(DeviceModule module) {
    this.module = module;
  }

  @Override
  public Mac get() {
    return provideMac(module);
  }

  public static MacFactory create(DeviceModule module) {
    return new MacFactory(module);
  }

  public static Mac provideMac(DeviceModule instance) {
    // StorageComponentImpl uses this both through the provider given to StorageManagerFactory and
    // directly in getConfig.
    return Preconditions.checkNotNullFromProvides(instance.getHmacMac());
  }
}
