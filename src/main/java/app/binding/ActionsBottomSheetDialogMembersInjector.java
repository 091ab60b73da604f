/*
 * Static setters write the ColorScheme and OfflineModeController straight into the dialog's
 * package-private fields. Those fields must therefore stay non-private, and this class must stay
 * in the same package.
 */
package app.binding;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.OfflineModeController;

import dagger.MembersInjector;

public abstract class ActionsBottomSheetDialogMembersInjector
    implements MembersInjector<ActionsBottomSheetDialog> {
  public static void injectColorScheme(ActionsBottomSheetDialog instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  public static void injectOfflineModeController(ActionsBottomSheetDialog instance,
      OfflineModeController offlineModeController) {
    instance.offlineModeController = offlineModeController;
  }
}
