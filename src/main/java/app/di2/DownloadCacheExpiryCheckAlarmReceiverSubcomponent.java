/*
 * Dagger-android injector for DownloadCacheExpiryCheckAlarmReceiver. Its nested factory type
 * builds an injector for each receiver instance it receives.
 */
package app.di2;

import com.zennetec.mobilesky.ui.offline.DownloadCacheExpiryCheckAlarmReceiver;

import dagger.android.AndroidInjector;

public interface DownloadCacheExpiryCheckAlarmReceiverSubcomponent extends AndroidInjector<DownloadCacheExpiryCheckAlarmReceiver> {
  public interface DownloadCacheExpiryCheckAlarmReceiverSubcomponentBuilder extends AndroidInjector.Factory<DownloadCacheExpiryCheckAlarmReceiver> {
  }
}
