/*
 * Supplies a BlobDatabase from DatabaseModule.provideBundlesDatabase; it has the same input and
 * output types as BlobDatabaseBackupFactory but calls a different DatabaseModule method, so the
 * two must not be swapped.
 */
package app.di3;

import com.zennetec.mobilesky.utils.BlobDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import secure.storage.RoomDatabaseFactory;
import javax.inject.Provider;

public final class BlobDatabaseFactory implements Factory<BlobDatabase> {
  private final Provider<RoomDatabaseFactory> factoryProvider;

  public BlobDatabaseFactory(Provider<RoomDatabaseFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BlobDatabase get() {
    // Each call resolves a RoomDatabaseFactory and builds through the static helper; nothing is
    // held between calls.
    return provideBlobDatabase(factoryProvider.get());
  }

  public static BlobDatabaseFactory create(Provider<RoomDatabaseFactory> factoryProvider) {
    return new BlobDatabaseFactory(factoryProvider);
  }

  public static BlobDatabase provideBlobDatabase(RoomDatabaseFactory factory) {
    // Preconditions.checkNotNullFromProvides guards the result, so a null database fails here rather than later at a use
    // site.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideBundlesDatabase(factory));
  }
}
