/*
 * Dagger member-injection helpers for BackendFilterFragment, setting its color scheme and
 * view-model factory fields by direct assignment. The factory is typed as the generic
 * ViewModelProvider.Factory, so the fragment's field must use that same type.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ColorScheme;

import dagger.MembersInjector;

public abstract class FilterItemMembersInjector implements MembersInjector<BackendFilterFragment> {
  public static void injectColorScheme(BackendFilterFragment instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  public static void injectViewModelFactory(BackendFilterFragment instance,
                                            ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
