/*
 * Static helper that assigns the ColorScheme into UnavailableOfflineFragment's package-visible
 * field, which onCreateView later binds to the layout.
 */
package app.offline;

import app.theme.ColorScheme;

import dagger.MembersInjector;

public abstract class UnavailableOfflineFragmentMembersInjector implements MembersInjector<UnavailableOfflineFragment> {
  public static void injectColorScheme(
      UnavailableOfflineFragment instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }
}
