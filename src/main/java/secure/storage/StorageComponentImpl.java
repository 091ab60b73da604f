/*
 * Wires the secure storage dependency graph once, when the component is constructed, and serves it
 * through four getters. The key chain runs from key store, HMAC generator and Mac into
 * SecureDbKeyManager, then into a database key string, the SQLCipher SupportFactory, the Room
 * helper and utility database, a file cipher, an encryptor and finally an encrypted vault for file
 * storage. Preferences take a separate path from the helper through SharedPreferencesFactory to
 * PreferenceProvider. Only the helper, journal file, file storage and preference provider are
 * wrapped in DoubleCheck, so each is built at most once per component, while every other provider
 * builds anew whenever it is asked.
 */
package secure.storage;

import securestorage.Encryptor;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import app.lifecycle.BackgroundTimer;
import app.lifecycle.ObserverComponent;

import com.zennetec.storage.EncryptedVault;
import com.zennetec.storage.FileStorage;
import com.zennetec.storage.SqlCipherFileCipher;
import com.zennetec.storage.UtilityDatabase;

import errorreporting.CrashReporter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.io.File;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;

import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SupportFactory;

import javax.inject.Provider;

public final class StorageComponentImpl implements StorageComponent {
  /**
   * Kept with name, storageModule and crashReporter so getConfig can build a key manager without
   * going through the providers.
   */
  private final DeviceModule deviceModule;

  private final String name;

  private final SecureStorageModule storageModule;

  private final CrashReporter crashReporter;

  private Provider<Context> context;

  private Provider<KeyStore> keyStoreProvider;

  private Provider<KeyGenParameterSpec> keySpecProvider;

  private Provider<KeyGenerator> keyGeneratorProvider;

  private Provider<Mac> macProvider;

  private Provider<String> nameProvider;

  private Provider<SecretKeyFactory> keyFactoryProvider;

  private Provider<SecureDbKeyManager.Base64Encoder> configProvider;

  private Provider<CrashReporter> optionsProvider;

  private Provider<SecureDbKeyManager> storageConfigProvider;

  private Provider<String> keyProvider;

  private Provider<String> secretProvider;

  private Provider<SQLiteDatabaseHook> hookProvider;

  private Provider<SupportFactory> supportFactoryProvider;

  private Provider<RoomDatabaseFactory> helperProvider;

  private Provider<UtilityDatabase> utilityDatabaseProvider;

  private Provider<SqlCipherFileCipher> databaseProvider;

  private Provider<Encryptor> storageProvider;

  private Provider<BackgroundTimer> generatorProvider;

  private Provider<File> fileProvider;

  private Provider<File> dirProvider;

  private Provider<File> cacheDirProvider;

  private Provider<EncryptedVault> encryptedVaultProvider;

  private Provider<FileStorage> fileStorageProvider;

  private Provider<SharedPreferencesFactory> storageWrapperProvider;

  private Provider<PreferenceProvider> storageFactoryProvider;

  /**
   * Private because only the builder, after checking every input, may create a component.
   */
  private StorageComponentImpl(SecureStorageModule storageModuleParam,
      DeviceModule deviceModuleParam, ObserverComponent securityModuleParam, String nameParam,
      Context appContextParam, CrashReporter optionsParam, File fileParam) {
    this.deviceModule = deviceModuleParam;
    this.name = nameParam;
    this.storageModule = storageModuleParam;
    this.crashReporter = optionsParam;
    // Builds every provider up front; no dependency is created until a getter or a dependent
    // provider asks for it.
    initialize(storageModuleParam, deviceModuleParam, securityModuleParam, nameParam, appContextParam, optionsParam, fileParam);
  }

  public static StorageComponentBuilder builder() {
    return new StorageComponentBuilderImpl();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SecureStorageModule storageModuleParam,
      final DeviceModule deviceModuleParam, final ObserverComponent securityModuleParam,
      final String nameParam, final Context appContextParam, final CrashReporter optionsParam,
      final File fileParam) {
    // Wraps a fixed value, so every get() returns the same context object.
    this.context = InstanceFactory.create(appContextParam);
    // The loader variant rejects a null key store, unlike KeyStoreFactory.
    this.keyStoreProvider = KeyStoreLoaderFactory.create(deviceModuleParam);
    this.keySpecProvider = KeyGenSpecFactory.create(deviceModuleParam);
    // Needs keySpecProvider, so it must be created after the spec provider.
    this.keyGeneratorProvider = KeyGeneratorSpecFactory.create(deviceModuleParam, keySpecProvider);
    this.macProvider = MacFactory.create(deviceModuleParam);
    this.nameProvider = InstanceFactory.create(nameParam);
    this.keyFactoryProvider = SecretKeyFactoryProvider.create(storageModuleParam);
    this.configProvider = ConfigFactory.create(storageModuleParam);
    this.optionsProvider = InstanceFactory.create(optionsParam);
    // SecureDbKeyManager is not scoped, so every consumer, including keyProvider, gets a new instance
    // and a new KeyStore, generator and Mac.
    this.storageConfigProvider = StorageManagerFactory.create(keyStoreProvider, keyGeneratorProvider, macProvider, nameProvider, keyFactoryProvider, configProvider, optionsProvider);
    // The database key depends on SecureDbKeyManager, and the support factory depends on this key.
    // That order must hold within this method.
    this.keyProvider = InputStringFactory.create(storageModuleParam, storageConfigProvider);
    this.secretProvider = NameFactory.create(storageModuleParam);
    // The hook is built from the module together with the value from secretProvider.
    this.hookProvider = HookFactory.create(storageModuleParam, secretProvider);
    // Combines the database key and the hook; nothing in this method caches this provider or
    // keyProvider, so each consumer pulls its own key.
    this.supportFactoryProvider = SupportFactoryProvider.create(storageModuleParam, keyProvider, hookProvider);
    // Built lazily and at most once, on the first request through getHelper or the preferences
    // path.
    this.helperProvider = DoubleCheck.provider(DatabaseHelperFactory.create(context, supportFactoryProvider));
    // Uses the same support factory provider as the helper but is not cached here.
    this.utilityDatabaseProvider = UtilityDatabaseProvider.create(storageModuleParam, context, supportFactoryProvider);
    // Pulls the key again on its own, separately from the one inside the support factory.
    this.databaseProvider = StoreProvider.create(utilityDatabaseProvider, keyProvider);
    this.storageProvider = FileOpsFactory.create(storageModuleParam, databaseProvider);
    // Reads the BackgroundTimer from the security component each time the vault is built.
    this.generatorProvider = new StorageConfigSupplier(securityModuleParam);
    this.fileProvider = InstanceFactory.create(fileParam);
    // Derives the database file from the file passed to the builder.
    this.dirProvider = DatabaseFileFactory.create(storageModuleParam, fileProvider);
    // Cached so every vault built in this component shares one journal file.
    this.cacheDirProvider = DoubleCheck.provider(JournalFileFactory.create(storageModuleParam, dirProvider));
    // Combines the encryptor, timer, database file and journal file into the vault.
    this.encryptedVaultProvider = EngineProvider.create(storageProvider, generatorProvider, dirProvider, cacheDirProvider);
    // Cached, so getDatabase returns the same FileStorage for the life of the component.
    this.fileStorageProvider = DoubleCheck.provider(FileStorageFactory.create(storageModuleParam, encryptedVaultProvider));
    this.storageWrapperProvider = SecureStorageFactory.create(helperProvider);
    // Cached, so getStorage returns the same PreferenceProvider for the life of the component.
    this.storageFactoryProvider = DoubleCheck.provider(StorageProviderFactory.create(storageModuleParam, storageWrapperProvider));
  }

  /**
   * Builds a fresh spec and HMAC generator directly from the module, mirroring
   * keyGeneratorProvider without sharing anything with it.
   */
  private KeyGenerator createKeyGenerator() {
    return KeyGeneratorSpecFactory.provideKeyGenerator(deviceModule, KeyGenSpecFactory.provideKeySpec(deviceModule));
  }

  @Override
  public RoomDatabaseFactory getHelper() {
    // Returns the single cached helper; the first call creates it and runs the key chain.
    return helperProvider.get();
  }

  @Override
  public PreferenceProvider getStorage() {
    // Same instance on every call because of the DoubleCheck wrapper.
    return storageFactoryProvider.get();
  }

  @Override
  public SecureDbKeyManager getConfig() {
    // This builds a new SecureDbKeyManager on every call with freshly made dependencies, bypassing
    // storageConfigProvider. It matches that provider's output but does not share an instance with
    // it.
    return new SecureDbKeyManager(KeyStoreLoaderFactory.loadKeyStore(deviceModule), createKeyGenerator(), MacFactory.provideMac(deviceModule), name, SecretKeyFactoryProvider.provide(storageModule), ConfigFactory.provideConfig(storageModule), crashReporter);
  }

  @Override
  public FileStorage getDatabase() {
    // Same instance on every call; the first call builds the whole vault chain.
    return fileStorageProvider.get();
  }

  /**
   * Provider that reads the BackgroundTimer from ObserverComponent on each get(), checked by
   * Preconditions.checkNotNullFromComponent.
   */
  private static final class StorageConfigSupplier implements Provider<BackgroundTimer> {
    /**
     * Holds the security component and asks it for a timer on each get().
     */
    private final ObserverComponent generator;

    StorageConfigSupplier(ObserverComponent generator) {
      this.generator = generator;
    }

    @Override
    public BackgroundTimer get() {
      return Preconditions.checkNotNullFromComponent(generator.getBackgroundTimer());
    }
  }

  private static final class StorageComponentBuilderImpl implements StorageComponentBuilder {
    /**
     * Every field stays null until its setter runs; build() checks all of them.
     */
    private String name;

    private Context context;

    private CrashReporter options;

    private File file;

    private ObserverComponent securityModule;

    @Override
    public StorageComponentBuilderImpl setName(String nameParam) {
      // Every setter rejects null right away through Preconditions.checkNotNull.
      this.name = Preconditions.checkNotNull(nameParam);
      return this;
    }

    @Override
    public StorageComponentBuilderImpl setContext(Context appContextParam) {
      this.context = Preconditions.checkNotNull(appContextParam);
      return this;
    }

    @Override
    public StorageComponentBuilderImpl setOptions(CrashReporter optionsParam) {
      this.options = Preconditions.checkNotNull(optionsParam);
      return this;
    }

    @Override
    public StorageComponentBuilderImpl setFile(File fileParam) {
      this.file = Preconditions.checkNotNull(fileParam);
      return this;
    }

    @Override
    public StorageComponentBuilderImpl setSecurityModule(ObserverComponent securityModuleParam) {
      this.securityModule = Preconditions.checkNotNull(securityModuleParam);
      return this;
    }

    @Override
    public StorageComponent build() {
      // Checks run in this order, so when several inputs are missing the name is reported first; a
      // missing input throws IllegalStateException.
      Preconditions.checkBuilderRequirement(name, String.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(options, CrashReporter.class);
      Preconditions.checkBuilderRequirement(file, File.class);
      Preconditions.checkBuilderRequirement(securityModule, ObserverComponent.class);
      // Each build creates new SecureStorageModule and DeviceModule instances, so no module state
      // is shared between components.
      return new StorageComponentImpl(new SecureStorageModule(), new DeviceModule(), securityModule, name, context, options, file);
    }
  }
}
