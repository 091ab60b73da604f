/*
 * Dagger factory that yields a SQLCipher SQLiteDatabaseHook from a provided String through
 * SecureStorageModule.provideDatabaseHook. get fetches the string anew on each call and passes it
 * with the module to the static provide. That method throws if the module returns null.
 */
package secure.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.sqlcipher.database.SQLiteDatabaseHook;
import javax.inject.Provider;

public final class HookFactory implements Factory<SQLiteDatabaseHook> {
  private final SecureStorageModule module;

  private final Provider<String> inputProvider;

  public HookFactory(SecureStorageModule module, Provider<String> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static HookFactory create(SecureStorageModule module, Provider<String> inputProvider) {
    return new HookFactory(module, inputProvider);
  }

  public static SQLiteDatabaseHook provide(SecureStorageModule module, String input) {
    return Preconditions.checkNotNull(module.provideDatabaseHook(input));
  }

  @Override
  public SQLiteDatabaseHook get() {
    return provide(module, inputProvider.get());
  }
}
