package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;

import dagger.MembersInjector;

import app.theme.ColorScheme;

import app.performance.PerformanceTraceLogger;

/**
 * Fills the five injected fields of FilterListFragment; all must be set before onCreate, which
 * reads the factory and the access checker.
 */
public abstract class FilterListFragmentMembersInjector implements MembersInjector<FilterListFragment> {
  public static void injectAccessChecker(FilterListFragment instance, ApiVersion accessChecker) {
    instance.accessChecker = accessChecker;
  }

  public static void injectDocumentLoader(FilterListFragment instance,
      PerformanceTraceLogger documentLoader) {
    instance.documentLoader = documentLoader;
  }

  public static void injectSettings(FilterListFragment instance, ServiceNow settings) {
    instance.settings = settings;
  }

  public static void injectColorScheme(FilterListFragment instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  public static void injectViewModelFactory(FilterListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
