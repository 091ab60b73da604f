/*
 * Dagger member-injection helpers for DurationPickerFragment. Each static method writes one
 * dependency, the SDK object or the theme color scheme, straight into a package-visible field.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import com.zennetec.sdk.ServiceNow;

import dagger.MembersInjector;

import app.theme.ColorScheme;

public abstract class FilterSummaryMembersInjector implements MembersInjector<DurationPickerFragment> {
  public static void injectServiceNow(DurationPickerFragment instance, ServiceNow serviceNow) {
    instance.serviceNow = serviceNow;
  }

  public static void injectThemeColors(DurationPickerFragment instance, ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }
}
