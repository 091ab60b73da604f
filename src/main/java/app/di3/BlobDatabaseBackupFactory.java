/*
 * Supplies a BlobDatabase built by DatabaseModule.provideParcelsDatabase from a
 * RoomDatabaseFactory; it holds no module instance because that DatabaseModule method is static.
 */
package app.di3;

import com.zennetec.mobilesky.utils.BlobDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import secure.storage.RoomDatabaseFactory;
import javax.inject.Provider;

public final class BlobDatabaseBackupFactory implements Factory<BlobDatabase> {
  private final Provider<RoomDatabaseFactory> factoryProvider;

  public BlobDatabaseBackupFactory(Provider<RoomDatabaseFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BlobDatabase get() {
    // The RoomDatabaseFactory is fetched afresh on each get(), and this class keeps no reference
    // to the database it returns.
    return provideBlobDatabaseBackup(factoryProvider.get());
  }

  public static BlobDatabaseBackupFactory create(
      Provider<RoomDatabaseFactory> factoryProvider) {
    return new BlobDatabaseBackupFactory(factoryProvider);
  }

  /**
   * Static, so code that already holds a RoomDatabaseFactory can get the database without building
   * this factory.
   */
  public static BlobDatabase provideBlobDatabaseBackup(RoomDatabaseFactory factory) {
    // Preconditions.checkNotNullFromProvides makes a null database fail fast.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideParcelsDatabase(factory));
  }
}
