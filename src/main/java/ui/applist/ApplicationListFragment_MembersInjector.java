/*
 * Assigns each dependency of ApplicationListFragment directly to its field, with one static method
 * per field. The fragment's fields are package-private, so these assignments compile from this
 * class in the same package. Nothing checks for null, so a null argument leaves the field null.
 */
package ui.applist;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsManager;

import app.activity.NotificationHelper;
import dagger.MembersInjector;

public abstract class ApplicationListFragment_MembersInjector implements MembersInjector<ApplicationListFragment> {

  public static void injectViewModelFactory(ApplicationListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Must run before the fragment's onCreate, which reads this factory to create the view model.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectManagedLinkHandler(ApplicationListFragment instance,
      ManagedLinkHandler managedLinkHandler) {
    instance.managedLinkHandler = managedLinkHandler;
  }

  public static void injectPinManager(ApplicationListFragment instance, PinManager pinManager) {
    instance.pinManager = pinManager;
  }

  public static void injectOfflineChecker(ApplicationListFragment instance,
      OfflineModeController offlineChecker) {
    instance.offlineChecker = offlineChecker;
  }

  public static void injectAnalytics(ApplicationListFragment instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectNotificationHelper(ApplicationListFragment instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
