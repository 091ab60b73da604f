/*
 * Turns the database helper into a SharedPreferencesFactory.
 */
package secure.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps the RoomDatabaseFactory helper in a new SharedPreferencesFactory on every get().
 */
public final class SecureStorageFactory implements Factory<SharedPreferencesFactory> {
  private final Provider<RoomDatabaseFactory> provider;

  public SecureStorageFactory(Provider<RoomDatabaseFactory> provider) {
    this.provider = provider;
  }

  @Override
  public SharedPreferencesFactory get() {
    // In StorageComponentImpl the helper provider is wrapped in DoubleCheck, so every wrapper
    // built here shares one RoomDatabaseFactory.
    return provideStorage(provider.get());
  }

  public static SecureStorageFactory create(Provider<RoomDatabaseFactory> provider) {
    return new SecureStorageFactory(provider);
  }

  public static SharedPreferencesFactory provideStorage(RoomDatabaseFactory helper) {
    return new SharedPreferencesFactory(helper);
  }
}
