/*
 * Supplies the Base64Encoder from SecureStorageModule.provideEncoder, asking the module anew on
 * each get().
 */
package secure.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides SecureDbKeyManager.Base64Encoder, which is taken from SecureStorageModule.provideFileVault.
 */
public final class ConfigFactory implements Factory<SecureDbKeyManager.Base64Encoder> {
  private final SecureStorageModule module;

  public ConfigFactory(SecureStorageModule module) {
    this.module = module;
  }

  @Override
  public SecureDbKeyManager.Base64Encoder get() {
    return provideConfig(module);
  }

  public static ConfigFactory create(SecureStorageModule module) {
    return new ConfigFactory(module);
  }

  /**
   * A null from the module raises a NullPointerException here instead of reaching consumers such
   * as SecureDbKeyManager.
   */
  public static SecureDbKeyManager.Base64Encoder provideConfig(SecureStorageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEncoder());
  }
}
