/*
 * Static setters that assign each of SignDialogFragment's three injected fields. Because they
 * share its package, they can write its package-private fields directly without reflection.
 */
package app.ui;

import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;

import app.theme.ColorScheme;

import dagger.MembersInjector;

import javax.inject.Provider;

public abstract class SignDialogFragmentMembersInjector implements MembersInjector<SignDialogFragment> {
  public static void injectFileVault(SignDialogFragment instance, FileStorage fileVault) {
    instance.fileVault = fileVault;
  }

  public static void injectServerPropertiesProvider(SignDialogFragment instance,
      Provider<ServerPropertiesPreferences> serverPropertiesProvider) {
    instance.serverPropertiesProvider = serverPropertiesProvider;
  }

  public static void injectColorScheme(SignDialogFragment instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }
}
