/*
 * Supplies a BlobCache through AppModule.createBlobHelper; it takes the same inputs and returns
 * the same type as DatabaseHelperFactory but calls a different module method, so the factory that
 * is bound decides which method builds the cache.
 */
package app.di3;

import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BlobDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseUtilsFactory implements Factory<BlobCache> {
  private final AppModule module;

  private final Provider<BlobDatabase> databaseProvider;

  public DatabaseUtilsFactory(AppModule module, Provider<BlobDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BlobCache get() {
    return provideDatabaseUtils(module, databaseProvider.get());
  }

  public static DatabaseUtilsFactory create(AppModule module,
      Provider<BlobDatabase> databaseProvider) {
    return new DatabaseUtilsFactory(module, databaseProvider);
  }

  public static BlobCache provideDatabaseUtils(AppModule instance, BlobDatabase database) {
    // Preconditions.checkNotNullFromProvides throws if createBlobHelper returns null, so the
    // failure shows up at injection rather than at a later use.
    return Preconditions.checkNotNullFromProvides(instance.createBlobHelper(database));
  }
}
