/*
 * Static setters that write a DynamicMenuController, a ViewModelProvider.Factory and a Provider of
 * AnalyticsTracker2 straight into fields of a CalendarTemplateFragment. The class is abstract, so
 * callers use the static methods without an instance.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuController;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

public abstract class CalendarFragment_MembersInjector implements MembersInjector<CalendarTemplateFragment> {
  public static void injectDynamicMenuController(CalendarTemplateFragment instance,
      DynamicMenuController dynamicMenuController) {
    instance.dynamicMenuController = dynamicMenuController;
  }

  public static void injectViewModelFactory(CalendarTemplateFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsProvider(CalendarTemplateFragment instance,
      Provider<AnalyticsTracker2> analyticsProvider) {
    // The Provider itself is stored rather than a tracker, so the fragment gets a tracker only
    // when it calls get() on it.
    instance.analyticsProvider = analyticsProvider;
  }
}
