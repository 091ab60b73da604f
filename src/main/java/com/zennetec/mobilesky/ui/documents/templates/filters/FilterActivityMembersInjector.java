/*
 * Dagger member-injection helpers for FilterActivity. Each static method takes an activity that
 * already exists and writes one dependency straight into one of its fields, so those fields must
 * stay non-private and visible in this package. The class is abstract and has no instance state;
 * callers use only the static methods. The analytics tracker arrives as a Provider rather than an
 * instance, so the activity calls get() on it when it needs the tracker.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuController;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.MembersInjector;

import app.theme.ColorScheme;

import javax.inject.Provider;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public abstract class FilterActivityMembersInjector implements MembersInjector<FilterActivity> {
  public static void injectAnalyticsProvider(FilterActivity instance,
      Provider<AnalyticsTracker2> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectDynamicMenuHelper(FilterActivity instance,
      DynamicMenuController dynamicMenuHelper) {
    instance.dynamicMenuHelper = dynamicMenuHelper;
  }

  public static void injectSecurityPolicy(FilterActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectThemeColors(FilterActivity instance, ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectThemedActivityHelper(FilterActivity instance,
      ThemedActivityHelper themedActivityHelper) {
    instance.themedActivityHelper = themedActivityHelper;
  }

  public static void injectViewModelFactory(FilterActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
