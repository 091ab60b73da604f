/*
 * Static setters that fill OfflineSettingsFragment's injected fields. scheduleManager and
 * serverPropertiesRepo receive Providers, so the fragment resolves ScheduleManager and
 * ServerPropertiesPreferences each time it calls get. Every other dependency is stored as a ready
 * instance. Each method only assigns: none checks for null, and none depends on another having run
 * first.
 */
package app.offline;

import androidx.lifecycle.ViewModelProvider;

import app.support.NetworkMonitor;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment;
import com.zennetec.mobilesky.ui.offline.OfflineSyncViewModel;
import com.zennetec.mobilesky.utils.NetworkHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import dagger.MembersInjector;

import schedule.ScheduleManager;

import javax.inject.Provider;

public abstract class OfflineActivityMembersInjector implements MembersInjector<OfflineSettingsFragment> {
  public static void injectScheduleManager(
      OfflineSettingsFragment instance, Provider<ScheduleManager> scheduleManager) {
    // The fragment gets the Provider itself, not a ScheduleManager, and so must call get to use
    // it.
    instance.scheduleManager = scheduleManager;
  }

  public static void injectConnectivityHelper(
      OfflineSettingsFragment instance, NetworkMonitor connectivityHelper) {
    // connectivityHelper holds a NetworkMonitor, a different type from the NetworkHelper assigned
    // by injectNetworkHelper.
    instance.connectivityHelper = connectivityHelper;
  }

  public static void injectNetworkHelper(
      OfflineSettingsFragment instance, NetworkHelper networkHelper) {
    instance.networkHelper = networkHelper;
  }

  public static void injectOfflineModeTracker(
      OfflineSettingsFragment instance, OfflineModeController offlineModeTracker) {
    // The field named offlineModeTracker holds an OfflineModeController.
    instance.offlineModeTracker = offlineModeTracker;
  }

  public static void injectOutboxSyncManager(
      OfflineSettingsFragment instance, OfflineSyncViewModel outboxSyncManager) {
    // The field named outboxSyncManager holds an OfflineSyncViewModel instance.
    instance.outboxSyncManager = outboxSyncManager;
  }

  public static void injectSecurityPolicy(
      OfflineSettingsFragment instance, SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectServerPropertiesRepo(
      OfflineSettingsFragment instance, Provider<ServerPropertiesPreferences> serverPropertiesRepo) {
    // Stored as a Provider, so the fragment reads ServerPropertiesPreferences through get when it
    // needs them.
    instance.serverPropertiesRepo = serverPropertiesRepo;
  }

  public static void injectThemeColors(
      OfflineSettingsFragment instance, ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(
      OfflineSettingsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
