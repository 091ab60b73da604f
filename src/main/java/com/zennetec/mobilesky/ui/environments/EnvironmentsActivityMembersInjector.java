/*
 * Assigns each dependency of EnvironmentsActivity by writing it straight into one of the
 * activity's fields, with one static method per field. For these assignments to compile, the
 * activity's fields must stay visible to this package and keep these exact types. The methods hold
 * no state and don't depend on each other, so they can run in any order. Each one overwrites
 * whatever the field held before, and since nothing is checked, a null argument is stored as is.
 * Most methods pass a ready object, but the analytics method stores a provider, so the activity
 * obtains the tracker only when it asks for it.
 */
package com.zennetec.mobilesky.ui.environments;

import androidx.lifecycle.ViewModelProvider;

import app.errors.ErrorDialogHelper;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import app.auth.ActivityServiceCallbacks;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import config.Config;

import app.deeplink.LinkRouter;

import app.support.NetworkMonitor;

import app.activity.NotificationHelper;

import com.zennetec.mobilesky.OfflineModeController;

import app.performance.PerformanceTraceLogger;

import app.theme.ColorScheme;

public abstract class EnvironmentsActivityMembersInjector implements dagger.MembersInjector<EnvironmentsActivity> {
  public static void injectViewModelFactory(EnvironmentsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSnackbarHelper(EnvironmentsActivity instance,
      NotificationHelper snackbarHelper) {
    instance.snackbarHelper = snackbarHelper;
  }

  public static void injectConnectivityChecker(EnvironmentsActivity instance,
      NetworkMonitor connectivityChecker) {
    instance.connectivityChecker = connectivityChecker;
  }

  /**
   * The Config argument goes into the field named mamHelper, so that field's declared type has to
   * accept a Config for this assignment to compile.
   */
  public static void injectMamHelper(EnvironmentsActivity instance, Config mamHelper) {
    instance.mamHelper = mamHelper;
  }

  public static void injectColorScheme(EnvironmentsActivity instance,
      ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  public static void injectSdk(EnvironmentsActivity instance, ServiceNow sdk) {
    instance.sdk = sdk;
  }

  public static void injectOfflineModeController(EnvironmentsActivity instance,
      OfflineModeController offlineModeController) {
    instance.offlineModeController = offlineModeController;
  }

  public static void injectCurrentEnvironment(EnvironmentsActivity instance,
      EnvironmentModel currentEnvironment) {
    instance.currentEnvironment = currentEnvironment;
  }

  public static void injectLinkRouter(EnvironmentsActivity instance, LinkRouter linkRouter) {
    instance.linkRouter = linkRouter;
  }

  public static void injectManagedLinkHandler(EnvironmentsActivity instance,
      ManagedLinkHandler managedLinkHandler) {
    instance.managedLinkHandler = managedLinkHandler;
  }

  public static void injectEnvironmentStore(EnvironmentsActivity instance,
      AppPreferences environmentStore) {
    instance.environmentStore = environmentStore;
  }

  /**
   * The activity receives its CompositeDisposable from the caller rather than creating one. The
   * caller therefore decides whether the container is fresh or shared with other objects.
   */
  public static void injectDisposables(EnvironmentsActivity instance,
      CompositeDisposable disposables) {
    instance.disposables = disposables;
  }

  public static void injectPinManager(EnvironmentsActivity instance, PinManager pinManager) {
    instance.pinManager = pinManager;
  }

  public static void injectActivityResultDelegate(EnvironmentsActivity instance,
      ActivityServiceCallbacks activityResultDelegate) {
    instance.activityResultDelegate = activityResultDelegate;
  }

  public static void injectErrorDialogs(EnvironmentsActivity instance,
      ErrorDialogHelper errorDialogs) {
    instance.errorDialogs = errorDialogs;
  }

  public static void injectEventLogger(EnvironmentsActivity instance,
      PerformanceTraceLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  public static void injectEnvironmentRepository(EnvironmentsActivity instance,
      EnvironmentRepository environmentRepository) {
    instance.environmentRepository = environmentRepository;
  }

  /**
   * Stores the Provider itself, not a tracker. Each time the activity calls get() on it, the call
   * goes back to the injection graph, which may return the same AnalyticsTracker2 or a new one
   * depending on how that type is bound.
   */
  public static void injectAnalyticsProvider(EnvironmentsActivity instance,
      javax.inject.Provider<AnalyticsTracker2> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }
}
