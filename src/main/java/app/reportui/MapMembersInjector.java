package app.reportui;

import app.theme.ColorScheme;

import dg.b_2;

/**
 * Sets only the themeColors field of QuickActionsSheet, from the ColorScheme named router.
 */
public final class MapMembersInjector implements b_2<QuickActionsSheet> {
  public static void injectRouter(QuickActionsSheet instance, ColorScheme router) {
    instance.themeColors = router;
  }
}
