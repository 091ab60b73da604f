package com.zennetec.mobilesky.ui.documents.templates.filters;

import dagger.MembersInjector;

import app.theme.ColorScheme;

/**
 * Only sets the theme colors field of TimePickerFragment2.
 */
public abstract class FilterDetailMembersInjector implements MembersInjector<TimePickerFragment2> {
  public static void injectNavigator(TimePickerFragment2 instance, ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }
}
