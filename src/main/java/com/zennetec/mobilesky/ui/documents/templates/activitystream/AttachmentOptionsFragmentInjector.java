/*
 * Static helper that writes a ColorScheme straight into an AttachmentOptionsFragment's colorScheme
 * field.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import app.theme.ColorScheme;

import dagger.MembersInjector;

public abstract class AttachmentOptionsFragmentInjector implements MembersInjector<AttachmentOptionsFragment> {
  public static void injectColorScheme(AttachmentOptionsFragment instance,
      ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }
}
