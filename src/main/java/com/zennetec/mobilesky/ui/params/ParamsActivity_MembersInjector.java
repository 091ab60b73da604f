package com.zennetec.mobilesky.ui.params;

import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuController;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

/**
 * Fills the injected fields of ParamsActivity from six providers, resolving each provider when
 * injectMembers runs.
 */
public final class ParamsActivity_MembersInjector implements MembersInjector<ParamsActivity> {
  private final Provider<SecurityPolicy> securityPolicyProvider;

  private final Provider<AnalyticsTracker2> trackerProvider;

  private final Provider<ThemedActivityHelper> themedActivityHelperProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider;

  private final Provider<DynamicMenuController> dynamicMenuControllerProvider;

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

  public static MembersInjector<ParamsActivity> create(
      Provider<SecurityPolicy> securityPolicyProvider, Provider<AnalyticsTracker2> trackerProvider,
      Provider<ThemedActivityHelper> themedActivityHelperProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider,
      Provider<DynamicMenuController> dynamicMenuControllerProvider) {
    return new ParamsActivity_MembersInjector(securityPolicyProvider, trackerProvider, themedActivityHelperProvider, viewModelFactoryProvider, offlineSnackbarObserverProvider, dynamicMenuControllerProvider);
  }

  @Override
  public void injectMembers(ParamsActivity instance) {
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    // The analytics tracker is injected as the provider itself, not a resolved instance, so the
    // activity resolves it when needed.
    injectTracker(instance, trackerProvider);
    injectThemeHelper(instance, themedActivityHelperProvider.get());
    injectBusHelper(instance, viewModelFactoryProvider.get());
    injectOfflineObserver(instance, offlineSnackbarObserverProvider.get());
    injectDynamicMenu(instance, dynamicMenuControllerProvider.get());
  }

  public static void injectSecurityPolicy(ParamsActivity instance, SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  /**
   * Stores the provider rather than its value, unlike the other injectors.
   */
  public static void injectTracker(ParamsActivity instance,
      Provider<AnalyticsTracker2> trackerProvider) {
    instance.analyticsTracker = trackerProvider;
  }

  public static void injectThemeHelper(ParamsActivity instance,
      ThemedActivityHelper themedActivityHelper) {
    instance.themedActivityHelper = themedActivityHelper;
  }

  /**
   * Sets the activity's viewModelFactory field despite the method name.
   */
  public static void injectBusHelper(ParamsActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectOfflineObserver(ParamsActivity instance,
      OfflineSnackbarLifecycleObserver offlineSnackbarObserver) {
    instance.offlineSnackbarObserver = offlineSnackbarObserver;
  }

  public static void injectDynamicMenu(ParamsActivity instance,
      DynamicMenuController dynamicMenuController) {
    instance.dynamicMenuController = dynamicMenuController;
  }
}
