/*
 * Builds OfflineCacheTimes from OfflinePrefs, its only dependency. get() resolves the prefs
 * provider on each call and passes the result to newInstance, so every call returns a new
 * OfflineCacheTimes.
 */
package app.offline2;

import com.zennetec.sdk.offline.OfflinePrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineItemStoreFactory implements Factory<OfflineCacheTimes> {
  /**
   * Despite its name, this provider supplies OfflinePrefs.
   */
  private final Provider<OfflinePrefs> itemSourceProvider;

  public OfflineItemStoreFactory(Provider<OfflinePrefs> itemSourceProvider) {
    this.itemSourceProvider = itemSourceProvider;
  }

  @Override
  public OfflineCacheTimes get() {
    return newInstance(itemSourceProvider.get());
  }

  public static OfflineItemStoreFactory create(Provider<OfflinePrefs> itemSourceProvider) {
    return new OfflineItemStoreFactory(itemSourceProvider);
  }

  public static OfflineCacheTimes newInstance(OfflinePrefs itemSource) {
    return new OfflineCacheTimes(itemSource);
  }
}
