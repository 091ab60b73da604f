/*
 * Declares the secure storage entry points and the builder that collects their inputs;
 * StorageComponentImpl's builder requires all five setters to be called before build() and creates
 * the component from them.
 */
package secure.storage;

import android.content.Context;

import app.lifecycle.ObserverComponent;

import com.zennetec.storage.FileStorage;

import errorreporting.CrashReporter;

import java.io.File;

public interface StorageComponent {

  /**
   * Setters return the builder so calls can be chained; build() is the final call.
   */
  interface StorageComponentBuilder {
    StorageComponentBuilder setContext(Context appContext);

    StorageComponentBuilder setOptions(CrashReporter options);

    StorageComponentBuilder setFile(File file);

    StorageComponentBuilder setSecurityModule(ObserverComponent securityModule);

    StorageComponentBuilder setName(String name);

    StorageComponent build();
  }

  RoomDatabaseFactory getHelper();

  PreferenceProvider getStorage();

  SecureDbKeyManager getConfig();

  FileStorage getDatabase();
}
