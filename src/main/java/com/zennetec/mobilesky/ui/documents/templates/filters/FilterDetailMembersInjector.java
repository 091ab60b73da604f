/*
 * Dagger calls the static helper after the fragment is constructed. The direct assignment compiles
 * only while the target field stays package-visible.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import dagger.MembersInjector;

import app.theme.ColorScheme;

/**
 * Only sets the theme colors field of FilterTimePickerFragment.
 */
public abstract class FilterDetailMembersInjector implements MembersInjector<FilterTimePickerFragment> {
  public static void injectThemeColors(FilterTimePickerFragment instance, ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }
}
