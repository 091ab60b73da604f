/*
 * Dagger member-injection helpers for FilterListFragment. Five static methods each assign one
 * dependency to a package-visible field. They must run before the fragment's onCreate, because
 * setupViewModel there uses the view-model factory and apiVersion, and onCreateView uses the color
 * scheme, trace logger and SDK object.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;

import dagger.MembersInjector;

import app.theme.ColorScheme;

import app.performance.PerformanceTraceLogger;

public abstract class FilterListFragmentMembersInjector implements MembersInjector<FilterListFragment> {
  public static void injectApiVersion(FilterListFragment instance, ApiVersion apiVersion) {
    instance.apiVersion = apiVersion;
  }

  public static void injectPerformanceTraceLogger(FilterListFragment instance,
      PerformanceTraceLogger performanceTraceLogger) {
    instance.performanceTraceLogger = performanceTraceLogger;
  }

  public static void injectServiceNow(FilterListFragment instance, ServiceNow serviceNow) {
    instance.serviceNow = serviceNow;
  }

  public static void injectColorScheme(FilterListFragment instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  public static void injectViewModelFactory(FilterListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
