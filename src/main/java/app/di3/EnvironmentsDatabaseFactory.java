/*
 * Supplies the EnvironmentsDatabase by resolving a RoomDatabaseFactory on each get() and passing
 * it to the static DatabaseModule.provideEnvironmentsDatabase, so no module instance is held.
 */
package app.di3;

import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import secure.storage.RoomDatabaseFactory;
import javax.inject.Provider;

/**
 * Supplies the EnvironmentsDatabase from DatabaseModule; LocationDaoFactory takes its DAO
 * from this database.
 */
public final class EnvironmentsDatabaseFactory implements Factory<EnvironmentsDatabase> {
  /**
   * Only dependency; the database is built from whatever RoomDatabaseFactory this provider
   * returns.
   */
  private final Provider<RoomDatabaseFactory> factoryProvider;

  public EnvironmentsDatabaseFactory(Provider<RoomDatabaseFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EnvironmentsDatabase get() {
    // Nothing is cached in this class, so repeated get() calls repeat the DatabaseModule call.
    return provideEnvironmentsDatabase(factoryProvider.get());
  }

  public static EnvironmentsDatabaseFactory create(
      Provider<RoomDatabaseFactory> factoryProvider) {
    return new EnvironmentsDatabaseFactory(factoryProvider);
  }

  public static EnvironmentsDatabase provideEnvironmentsDatabase(RoomDatabaseFactory factory) {
    // Preconditions.checkNotNullFromProvides turns a null database into an immediate failure.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideEnvironmentsDatabase(factory));
  }
}
