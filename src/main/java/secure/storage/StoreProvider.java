/*
 * Dagger factory that constructs a SqlCipherFileCipher from a provided UtilityDatabase and a
 * String. provide calls the constructor directly instead of going through SecureStorageModule, so
 * it does no null check. get builds a new cipher on every call.
 */
package secure.storage;

import com.zennetec.storage.SqlCipherFileCipher;
import com.zennetec.storage.UtilityDatabase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreProvider implements Factory<SqlCipherFileCipher> {
  private final Provider<UtilityDatabase> databaseProvider;

  private final Provider<String> nameProvider;

  public StoreProvider(Provider<UtilityDatabase> databaseProvider, Provider<String> nameProvider) {
    this.databaseProvider = databaseProvider;
    this.nameProvider = nameProvider;
  }

  public static StoreProvider create(Provider<UtilityDatabase> databaseProvider,
      Provider<String> nameProvider) {
    return new StoreProvider(databaseProvider, nameProvider);
  }

  public static SqlCipherFileCipher provide(UtilityDatabase database, String name) {
    return new SqlCipherFileCipher(database, name);
  }

  @Override
  public SqlCipherFileCipher get() {
    // The database provider is resolved before the name provider, following Java's left-to-right
    // argument evaluation.
    return provide(databaseProvider.get(), nameProvider.get());
  }
}
