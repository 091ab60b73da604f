package com.zennetec.mobilesky.ui.params.input.image;

import injection.MemberInjection;

import app.theme.ColorScheme;

public final class ImagePickerMembersInjector
    implements MemberInjection<ImagePickerDialog> {

  /**
   * Writes straight to the package-private field, so injection must run before onCreateDialog
   * reads settings.
   */
  public static void injectSettings(ImagePickerDialog instance, ColorScheme colorScheme) {
    instance.settings = colorScheme;
  }
}
