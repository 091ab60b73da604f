/*
 * Adapts AppModule.provideDatabaseFactory to a Dagger Factory of LocationDao: each get() resolves
 * an EnvironmentsDatabase, and the static provideLocationDao asks the module for the DAO from it,
 * rejecting a null result.
 */
package app.di3;

import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;

import app.location.LocationDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a LocationDao taken from the EnvironmentsDatabase.
 */
public final class LocationDaoFactory implements Factory<LocationDao> {
  private final AppModule module;

  private final Provider<EnvironmentsDatabase> databaseProvider;

  public LocationDaoFactory(AppModule module,
      Provider<EnvironmentsDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocationDao get() {
    // The database is resolved on each get(), so sharing it depends on
    // EnvironmentsDatabaseFactory's scope.
    return provideLocationDao(module, databaseProvider.get());
  }

  public static LocationDaoFactory create(AppModule module,
      Provider<EnvironmentsDatabase> databaseProvider) {
    // create only calls the constructor, and neither checks its arguments, so a null provider
    // fails only when get() runs.
    return new LocationDaoFactory(module, databaseProvider);
  }

  /**
   * Static helper taking a resolved database.
   */
  public static LocationDao provideLocationDao(AppModule instance,
      EnvironmentsDatabase database) {
    // Preconditions.checkNotNullFromProvides rejects a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseFactory(database));
  }
}
