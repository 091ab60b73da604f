package app.push;

import com.zennetec.mobilesky.push.OfflineBackgroundSyncService;
import com.zennetec.sdk.offline.OfflineManager;

import dagger.MembersInjector;

public abstract class OfflineBackgroundSyncService_MembersInjector implements MembersInjector<OfflineBackgroundSyncService> {
  /**
   * Injection goes through setOfflineRepository instead of a field write, so the service's setter
   * runs on injection.
   */
  public static void injectSyncManager(OfflineBackgroundSyncService instance,
      OfflineManager syncManager) {
    instance.setOfflineRepository(syncManager);
  }
}
