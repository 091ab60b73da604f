/*
 * Static helpers that write dependencies straight into DownloadCacheExpiryCheckAlarmReceiver's
 * fields: the expiry alarm scheduler, the OfflineManager and the server properties preferences.
 * The class is abstract and has only static methods. Those methods assign directly, so the
 * receiver's fields must be visible to this package.
 */
package app.offline;

import com.zennetec.mobilesky.ui.offline.DownloadCacheExpiryCheckAlarmReceiver;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import dagger.MembersInjector;

public abstract class ExpiryCheckReceiverMembersInjector implements MembersInjector<DownloadCacheExpiryCheckAlarmReceiver> {
  public static void injectExpiryCheck(
      DownloadCacheExpiryCheckAlarmReceiver instance,
      CacheExpiryAlarmScheduler downloadCacheExpiryAlarmManager) {
    instance.downloadCacheExpiryAlarmManager = downloadCacheExpiryAlarmManager;
  }

  public static void injectOfflineService(
      DownloadCacheExpiryCheckAlarmReceiver instance, OfflineManager offlineService) {
    instance.offlineManager = offlineService;
  }

  public static void injectSettings(
      DownloadCacheExpiryCheckAlarmReceiver instance, ServerPropertiesPreferences settings) {
    instance.serverProperties = settings;
  }
}
