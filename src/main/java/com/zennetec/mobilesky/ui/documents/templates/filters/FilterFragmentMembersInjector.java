/*
 * Dagger member-injection helpers for FilterFragment, assigning its package-visible colorScheme
 * and viewModelFactory fields directly, before onCreate builds the view model from the factory.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import app.theme.ColorScheme;

public abstract class FilterFragmentMembersInjector implements MembersInjector<FilterFragment> {
  public static void injectColorScheme(FilterFragment instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  public static void injectViewModelFactory(FilterFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
