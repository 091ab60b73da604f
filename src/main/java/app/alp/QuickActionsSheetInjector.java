/*
 * Writes the injected ColorScheme straight into QuickActionsSheet's package-private field and sets
 * nothing else.
 */
package app.alp;

import app.theme.ColorScheme;

public abstract class QuickActionsSheetInjector implements dagger.MembersInjector<QuickActionsSheet> {
  public static void injectColorScheme(QuickActionsSheet instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }
}
