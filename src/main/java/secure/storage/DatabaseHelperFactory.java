/*
 * Creates a new RoomDatabaseFactory from a Context and an SQLCipher SupportFactory on each get().
 */
package secure.storage;

import android.content.Context;

import dagger.internal.Factory;

import net.sqlcipher.database.SupportFactory;

import javax.inject.Provider;

public final class DatabaseHelperFactory implements Factory<RoomDatabaseFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<SupportFactory> factoryProvider;

  public DatabaseHelperFactory(Provider<Context> contextProvider,
      Provider<SupportFactory> factoryProvider) {
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public RoomDatabaseFactory get() {
    // Both providers are pulled on every call, so each helper gets whatever SupportFactory that
    // provider returns at that moment; StorageComponentImpl wraps this factory in DoubleCheck, so
    // there it runs once.
    return provideHelper(contextProvider.get(), factoryProvider.get());
  }

  public static DatabaseHelperFactory create(Provider<Context> contextProvider,
      Provider<SupportFactory> factoryProvider) {
    return new DatabaseHelperFactory(contextProvider, factoryProvider);
  }

  public static RoomDatabaseFactory provideHelper(Context context, SupportFactory factory) {
    return new RoomDatabaseFactory(context, factory);
  }
}
