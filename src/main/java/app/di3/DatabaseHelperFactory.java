/*
 * Supplies a BlobCache by handing a BlobDatabase from its provider to AppModule.createBlobIndex;
 * get() resolves the database and delegates to the static provideDatabaseHelper, and nothing is
 * kept between calls.
 */
package app.di3;

import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BlobDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseHelperFactory implements Factory<BlobCache> {
  private final AppModule module;

  /**
   * Resolved on each get(), so createBlobIndex receives whatever BlobDatabase the graph supplies
   * at that moment.
   */
  private final Provider<BlobDatabase> databaseProvider;

  public DatabaseHelperFactory(AppModule module, Provider<BlobDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BlobCache get() {
    return provideDatabaseHelper(module, databaseProvider.get());
  }

  public static DatabaseHelperFactory create(AppModule module,
      Provider<BlobDatabase> databaseProvider) {
    return new DatabaseHelperFactory(module, databaseProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides rejects a null cache returned by createBlobIndex.
   */
  public static BlobCache provideDatabaseHelper(AppModule instance, BlobDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.createBlobIndex(database));
  }
}
