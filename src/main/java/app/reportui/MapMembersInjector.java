package app.reportui;

import app.theme.ColorScheme;

import dagger.MembersInjector;

/**
 * Sets only the themeColors field of QuickActionsSheet, from the ColorScheme named router.
 */
public abstract class MapMembersInjector implements MembersInjector<QuickActionsSheet> {
  public static void injectRouter(QuickActionsSheet instance, ColorScheme router) {
    instance.themeColors = router;
  }
}
