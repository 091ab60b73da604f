/*
 * Dagger members injector that fills six fields of a ParamsActivity from providers given at
 * construction. The constructor or create only stores the providers. injectMembers then resolves
 * them and hands each result to a static setter that writes straight into the activity's field, so
 * those fields must be non-private and reachable from this package. Each static setter can also be
 * called on its own to set a single field.
 */
package com.zennetec.mobilesky.ui.params;

import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuController;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public final class ParamsActivity_MembersInjector implements MembersInjector<ParamsActivity> {
  private final Provider<SecurityPolicy> securityPolicyProvider;

  private final Provider<AnalyticsTracker2> trackerProvider;

  private final Provider<ThemedActivityHelper> themedActivityHelperProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider;

  private final Provider<DynamicMenuController> dynamicMenuControllerProvider;

  /**
   * Keeps the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public ParamsActivity_MembersInjector(Provider<SecurityPolicy> securityPolicyProvider,
      Provider<AnalyticsTracker2> trackerProvider,
      Provider<ThemedActivityHelper> themedActivityHelperProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider,
      Provider<DynamicMenuController> dynamicMenuControllerProvider) {
    this.securityPolicyProvider = securityPolicyProvider;
    this.trackerProvider = trackerProvider;
    this.themedActivityHelperProvider = themedActivityHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.offlineSnackbarObserverProvider = offlineSnackbarObserverProvider;
    this.dynamicMenuControllerProvider = dynamicMenuControllerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<ParamsActivity> create(
      Provider<SecurityPolicy> securityPolicyProvider, Provider<AnalyticsTracker2> trackerProvider,
      Provider<ThemedActivityHelper> themedActivityHelperProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider,
      Provider<DynamicMenuController> dynamicMenuControllerProvider) {
    return new ParamsActivity_MembersInjector(securityPolicyProvider, trackerProvider, themedActivityHelperProvider, viewModelFactoryProvider, offlineSnackbarObserverProvider, dynamicMenuControllerProvider);
  }

  /**
   * Five providers are asked for get() on every call, so whether the activity gets a shared or a
   * new object depends on each provider's own scope. The analytics tracker differs: the Provider
   * itself is stored, so the activity resolves it later, each time it calls get().
   */
  @Override
  public void injectMembers(ParamsActivity instance) {
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectAnalyticsTracker(instance, trackerProvider);
    injectThemedActivityHelper(instance, themedActivityHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectOfflineSnackbarObserver(instance, offlineSnackbarObserverProvider.get());
    injectDynamicMenuController(instance, dynamicMenuControllerProvider.get());
  }

  /**
   * Plain field write with no null check; passing null leaves the field null.
   */
  public static void injectSecurityPolicy(ParamsActivity instance, SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  /**
   * Takes a Provider rather than a tracker, so this field holds a lazy source and not an instance.
   */
  public static void injectAnalyticsTracker(ParamsActivity instance,
      Provider<AnalyticsTracker2> analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectThemedActivityHelper(ParamsActivity instance,
      ThemedActivityHelper themedActivityHelper) {
    instance.themedActivityHelper = themedActivityHelper;
  }

  public static void injectViewModelFactory(ParamsActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectOfflineSnackbarObserver(ParamsActivity instance,
      OfflineSnackbarLifecycleObserver offlineSnackbarObserver) {
    instance.offlineSnackbarObserver = offlineSnackbarObserver;
  }

  public static void injectDynamicMenuController(ParamsActivity instance,
      DynamicMenuController dynamicMenuController) {
    instance.dynamicMenuController = dynamicMenuController;
  }
}
