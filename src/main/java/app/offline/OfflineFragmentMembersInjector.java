/*
 * Static setters that fill OutboxFragment's injected fields. Unlike the settings-fragment
 * injector, every dependency here is stored as a ready instance and none as a Provider, including
 * the OutboxAdapter. Each method only assigns, with no null check and no required order.
 */
package app.offline;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.ui.offline.OfflineSyncViewModel;
import com.zennetec.mobilesky.ui.offline.OutboxFragment;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.NetworkHelper;
import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;

public abstract class OfflineFragmentMembersInjector implements MembersInjector<OutboxFragment> {
  public static void injectNetworkHelper(
      OutboxFragment instance, NetworkHelper networkHelper) {
    instance.networkHelper = networkHelper;
  }

  public static void injectOfflineModeController(
      OutboxFragment instance, OfflineModeController offlineModeController) {
    // The OutboxFragment field is named offlineModeController, whereas the settings fragment names
    // the same type offlineModeTracker.
    instance.offlineModeController = offlineModeController;
  }

  public static void injectOutboxActionAdapter(
      OutboxFragment instance, OutboxAdapter outboxActionAdapter) {
    // The adapter arrives already built, so its ColorScheme is fixed. Its listener still has to be
    // set through setListener before rows are created, because each view holder captures the
    // listener at creation.
    instance.outboxActionAdapter = outboxActionAdapter;
  }

  public static void injectOutboxSyncManager(
      OutboxFragment instance, OfflineSyncViewModel outboxSyncManager) {
    // The field named outboxSyncManager holds an OfflineSyncViewModel instance.
    instance.outboxSyncManager = outboxSyncManager;
  }

  public static void injectSecurityPolicy(
      OutboxFragment instance, SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectThemeColors(
      OutboxFragment instance, ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectThemedActivityHelper(
      OutboxFragment instance, ThemedActivityHelper themedActivityHelper) {
    instance.themedActivityHelper = themedActivityHelper;
  }

  public static void injectViewModelFactory(
      OutboxFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
