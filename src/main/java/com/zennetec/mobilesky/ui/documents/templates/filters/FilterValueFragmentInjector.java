package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.theme.ColorScheme;

/**
 * This assigns the fragment's package-private dependency fields. The fragment reads
 * viewModelFactory in onCreate and apiVersion when the view is created, so injection must happen
 * before onCreate.
 */
public abstract class FilterValueFragmentInjector implements MembersInjector<FilterValueListFragment> {
  public static void injectViewModelFactory(FilterValueListFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }

  public static void injectTheme(FilterValueListFragment target, ColorScheme theme) {
    target.theme = theme;
  }

  public static void injectApiVersion(FilterValueListFragment target, ApiVersion apiVersion) {
    target.apiVersion = apiVersion;
  }

  public static void injectAnalyticsTracker(FilterValueListFragment target,
      Provider<AnalyticsTracker2> analyticsTracker) {
    target.analyticsTracker = analyticsTracker;
  }
}
