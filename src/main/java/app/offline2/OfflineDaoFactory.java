/*
 * Builds PlaceholderReplacer objects from the offline database, a Gson instance, an
 * EntityProcessor and an EntityStoreRepository. get() resolves all four providers on each call and
 * passes them to newInstance in that order, so every call returns a new replacer. create() is the
 * static form of the constructor.
 */
package app.offline2;

import com.google.gson.Gson;
import com.zennetec.sdk.offline.db.OfflineDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineDaoFactory implements Factory<PlaceholderReplacer> {
  private final Provider<OfflineDatabase> databaseProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * mapperProvider supplies the EntityProcessor and entryProvider supplies the
   * EntityStoreRepository. The repository can come from CacheEntryFactory, which builds a new one
   * on each call.
   */
  private final Provider<EntityProcessor> mapperProvider;

  private final Provider<EntityStoreRepository> entryProvider;

  public OfflineDaoFactory(Provider<OfflineDatabase> databaseProvider, Provider<Gson> gsonProvider,
      Provider<EntityProcessor> mapperProvider, Provider<EntityStoreRepository> entryProvider) {
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
    this.mapperProvider = mapperProvider;
    this.entryProvider = entryProvider;
  }

  @Override
  public PlaceholderReplacer get() {
    // Each parameter has a different type, so the argument order here is checked at compile time
    // against newInstance.
    return newInstance(databaseProvider.get(), gsonProvider.get(), mapperProvider.get(), entryProvider.get());
  }

  public static OfflineDaoFactory create(Provider<OfflineDatabase> databaseProvider,
      Provider<Gson> gsonProvider, Provider<EntityProcessor> mapperProvider,
      Provider<EntityStoreRepository> entryProvider) {
    return new OfflineDaoFactory(databaseProvider, gsonProvider, mapperProvider, entryProvider);
  }

  public static PlaceholderReplacer newInstance(OfflineDatabase database, Gson gson,
      EntityProcessor mapper, EntityStoreRepository entry) {
    return new PlaceholderReplacer(database, gson, mapper, entry);
  }
}
