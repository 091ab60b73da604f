package app.ui;

import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.storage.FileStorage;

import app.theme.ColorScheme;

import dg.b_2;

import sh.a_2;

/**
 * Sets the injected fields of SignDialogFragment directly, so those fields must stay at least
 * package-visible.
 */
public final class SignDialogFragmentMembersInjector implements b_2<SignDialogFragment> {
  public static void injectFileVault(SignDialogFragment instance, FileStorage fileVault) {
    instance.fileVault = fileVault;
  }

  public static void injectSignatureProvider(SignDialogFragment instance,
      a_2<ServerPropertiesPreferences> signatureProvider) {
    instance.signatureProvider = signatureProvider;
  }

  public static void injectViewModel(SignDialogFragment instance, ColorScheme viewModel) {
    instance.viewModel = viewModel;
  }
}
