package app.reportui;

import app.theme.ColorScheme;

import dagger.MembersInjector;

/**
 * Sets only the themeColors field of QuickActionsSheet.
 */
public abstract class MapMembersInjector implements MembersInjector<QuickActionsSheet> {
  public static void injectThemeColors(QuickActionsSheet instance, ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }
}
