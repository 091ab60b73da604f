/*
 * Sets an OfflineManager on a RefreshCacheJobService through its setter. The class is abstract and
 * holds only this static method.
 */
package app.offline2;

import com.zennetec.sdk.offline.RefreshCacheJobService;
import com.zennetec.sdk.offline.OfflineManager;

public abstract class RefreshCacheJobServiceInjector implements dagger.MembersInjector<RefreshCacheJobService> {
  public static void injectService(RefreshCacheJobService instance, OfflineManager service) {
    instance.setOfflineManager(service);
  }
}
