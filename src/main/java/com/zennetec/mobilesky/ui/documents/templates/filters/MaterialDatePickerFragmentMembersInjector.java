/*
 * Dagger member-injection helper that sets MaterialDatePickerFragment's package-visible
 * themeColors field directly.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import dagger.MembersInjector;

import app.theme.ColorScheme;

public abstract class MaterialDatePickerFragmentMembersInjector implements MembersInjector<MaterialDatePickerFragment> {
  public static void injectThemeColors(MaterialDatePickerFragment instance, ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }
}
