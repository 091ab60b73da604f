/*
 * Dagger member-injection helpers for FilterValueFragment. They assign its color scheme and its
 * ViewModelProvider.Factory, which setupViewModel uses in onCreate and so must be set before then.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import app.theme.ColorScheme;

public abstract class FilterValueMembersInjector implements MembersInjector<FilterValueFragment> {
  public static void injectColorScheme(FilterValueFragment instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  public static void injectViewModelFactory(FilterValueFragment instance,
                                            ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
