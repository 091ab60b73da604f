/*
 * Static setters that Dagger members injection uses to fill ParameterActivity's fields after the
 * activity exists, each writing one argument straight into the matching field.
 */
package app.injection;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import com.zennetec.mobilesky.parameter.ParameterActivity;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.MembersInjector;

import javax.inject.Provider;

public abstract class ParameterActivityMembersInjector implements MembersInjector<ParameterActivity> {
  /**
   * Stores the provider itself rather than a tracker, so the activity resolves the analytics
   * tracker only when it asks for one.
   */
  public static void injectAppseeAnalyticsTracker(ParameterActivity instance, Provider<AnalyticsTracker2> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }

  public static void injectOfflineSnackbarObserver(ParameterActivity instance, OfflineSnackbarLifecycleObserver offlineSnackbarObserver) {
    instance.offlineSnackbarObserver = offlineSnackbarObserver;
  }

  /**
   * Fields are assigned directly, so they must stay visible to this package.
   */
  public static void injectSecurityPolicy(ParameterActivity instance, SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectViewModelFactory(ParameterActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
