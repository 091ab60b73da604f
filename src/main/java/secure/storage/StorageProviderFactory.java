/*
 * Each get() pulls a SharedPreferencesFactory and hands it to
 * SecureStorageModule.providePreferenceProvider.
 */
package secure.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides PreferenceProvider from the module, built around a SharedPreferencesFactory.
 */
public final class StorageProviderFactory implements Factory<PreferenceProvider> {
  private final SecureStorageModule module;

  private final Provider<SharedPreferencesFactory> provider;

  public StorageProviderFactory(SecureStorageModule module,
      Provider<SharedPreferencesFactory> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PreferenceProvider get() {
    // In StorageComponentImpl this factory is wrapped in DoubleCheck, so get() runs once and only
    // one wrapper is pulled on this path.
    return provideWrapper(module, provider.get());
  }

  public static StorageProviderFactory create(SecureStorageModule module,
      Provider<SharedPreferencesFactory> provider) {
    return new StorageProviderFactory(module, provider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PreferenceProvider provideWrapper(SecureStorageModule instance,
      SharedPreferencesFactory provider) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceProvider(provider));
  }
}
