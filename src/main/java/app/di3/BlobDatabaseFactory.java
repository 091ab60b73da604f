package app.di3;

import com.zennetec.mobilesky.utils.BlobDatabase;

import fg.Factory;
import fg.Preconditions;
import secure.storage.RoomDatabaseFactory;
import sh.Provider;

/**
 * Supplies the BlobDatabase opened by DatabaseModule.provideBundlesDatabase;
 * BlobDatabaseBackupFactory supplies the parcels database under the same type.
 */
public final class BlobDatabaseFactory implements Factory<BlobDatabase> {
  private final Provider<RoomDatabaseFactory> factoryProvider;

  public BlobDatabaseFactory(Provider<RoomDatabaseFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BlobDatabase get() {
    return provideBlobDatabase(factoryProvider.get());
  }

  public static BlobDatabaseFactory create(Provider<RoomDatabaseFactory> factoryProvider) {
    return new BlobDatabaseFactory(factoryProvider);
  }

  public static BlobDatabase provideBlobDatabase(RoomDatabaseFactory factory) {
    // Preconditions.f guards the result, so a null database fails here rather than later at a use
    // site.
    return Preconditions.f(DatabaseModule.provideBundlesDatabase(factory));
  }
}
