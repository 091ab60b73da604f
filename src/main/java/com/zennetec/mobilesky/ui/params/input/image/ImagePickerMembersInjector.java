/*
 * Writes the color scheme straight into ImagePickerDialog's package-private field.
 */
package com.zennetec.mobilesky.ui.params.input.image;

import dagger.MembersInjector;

import app.theme.ColorScheme;

public abstract class ImagePickerMembersInjector
    implements MembersInjector<ImagePickerDialog> {

  public static void injectColorScheme(ImagePickerDialog instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }
}
