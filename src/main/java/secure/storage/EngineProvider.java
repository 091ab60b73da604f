/*
 * Dagger factory that builds an EncryptedVault from four provided inputs: an Encryptor, a
 * BackgroundTimer and two Files. Unlike the module-backed factories in this package, provide calls
 * the EncryptedVault constructor directly and does no null check. get resolves all four providers
 * in argument order on every call, so each call constructs a new vault.
 */
package secure.storage;

import securestorage.Encryptor;

import app.lifecycle.BackgroundTimer;

import com.zennetec.storage.EncryptedVault;

import dagger.internal.Factory;
import java.io.File;
import javax.inject.Provider;

public final class EngineProvider implements Factory<EncryptedVault> {
  private final Provider<Encryptor> fileOpsProvider;

  private final Provider<BackgroundTimer> cryptoProvider;

  private final Provider<File> fileProvider;

  private final Provider<File> journalProvider;

  public EngineProvider(Provider<Encryptor> fileOpsProvider, Provider<BackgroundTimer> cryptoProvider,
      Provider<File> fileProvider, Provider<File> journalProvider) {
    this.fileOpsProvider = fileOpsProvider;
    this.cryptoProvider = cryptoProvider;
    this.fileProvider = fileProvider;
    this.journalProvider = journalProvider;
  }

  public static EngineProvider create(Provider<Encryptor> fileOpsProvider,
      Provider<BackgroundTimer> cryptoProvider, Provider<File> fileProvider,
      Provider<File> journalProvider) {
    return new EngineProvider(fileOpsProvider, cryptoProvider, fileProvider, journalProvider);
  }

  public static EncryptedVault provide(Encryptor fileOps, BackgroundTimer crypto, File file,
      File journal) {
    return new EncryptedVault(fileOps, crypto, file, journal);
  }

  @Override
  public EncryptedVault get() {
    // Both File inputs share the type Provider<File>, so swapping fileProvider and journalProvider
    // would still compile.
    return provide(fileOpsProvider.get(), cryptoProvider.get(), fileProvider.get(),
        journalProvider.get());
  }
}
