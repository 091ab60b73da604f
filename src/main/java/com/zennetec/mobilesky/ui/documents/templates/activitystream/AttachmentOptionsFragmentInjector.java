package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import app.theme.ColorScheme;

import dg.b_2;

/**
 * Sets dialogHelper directly, so the field must not be private.
 */
public final class AttachmentOptionsFragmentInjector implements b_2<AttachmentOptionsFragment> {
  public static void injectDialogHelper(AttachmentOptionsFragment instance,
      ColorScheme dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }
}
