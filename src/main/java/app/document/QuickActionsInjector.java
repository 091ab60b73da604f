/*
 * Assigns the injected color scheme straight to the fragment's package-private field, which only
 * works because both classes share a package.
 */
package app.document;

import app.theme.ColorScheme;

import dagger.MembersInjector;

public abstract class QuickActionsInjector implements MembersInjector<QuickActionsDialogFragment> {

  public static void injectColorScheme(QuickActionsDialogFragment instance,
      ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }
}
