package secure.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides FilterCallbacks.Config, which is taken from SecureStorageModule.provideFileVault.
 */
public final class ConfigFactory implements Factory<FilterCallbacks.Config> {
  private final SecureStorageModule module;

  public ConfigFactory(SecureStorageModule module) {
    this.module = module;
  }

  @Override
  public FilterCallbacks.Config get() {
    return provideConfig(module);
  }

  public static ConfigFactory create(SecureStorageModule module) {
    return new ConfigFactory(module);
  }

  public static FilterCallbacks.Config provideConfig(SecureStorageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileVault());
  }
}
