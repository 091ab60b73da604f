/*
 * Presets that style a SnackbarBuilder as an error, success, info or warning alert: each picks the
 * duration, background drawable, text colour and a three-line cap, and most add a Dismiss action.
 * Callers still have to call show on the returned builder. The action-text-colour calls are
 * accepted but SnackbarBuilder ignores them, so the action takes the message text colour.
 */
package com.zennetec.mobilesky.utils;

import android.text.TextUtils;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.zennetec.requestor.mam.blackberry.R;

public class AlertSnackbars {

  /**
   * The Dismiss button's callback is Snackbar's own dismiss, matching ActionCallback's single
   * Snackbar parameter.
   */
  public static SnackbarBuilder makeErrorAlert(String message) {
    return SnackbarBuilder.makeLongWithText(message)
      .setPrimaryAction(R.string.dismiss, BaseTransientBottomBar::dismiss)
      .setActionTextColorResource(R.color.alert_action_text)
      .setBackgroundResource(R.drawable.shape_alert_fail_background)
      .setTextColorResource(R.color.alert_fail_text)
      .setMaxLines(3);
  }

  /**
   * Same styling as makeErrorAlert, but it stays on screen until dismissed because the duration is
   * LENGTH_INDEFINITE.
   */
  public static SnackbarBuilder makeErrorAlertIndefinite(String message) {
    return SnackbarBuilder.makeIndefiniteWithText(message)
      .setPrimaryAction(R.string.dismiss, BaseTransientBottomBar::dismiss)
      .setActionTextColorResource(R.color.alert_action_text)
      .setBackgroundResource(R.drawable.shape_alert_fail_background)
      .setTextColorResource(R.color.alert_fail_text)
      .setMaxLines(3);
  }

  public static SnackbarBuilder makeSuccessAlert(String message) {
    SnackbarBuilder builder;
    // A null or empty message falls back to the success string resource instead of showing blank
    // text.
    if (TextUtils.isEmpty(message)) {
      builder = SnackbarBuilder.makeIndefiniteWithResId(R.string.success);
    } else {
      builder = SnackbarBuilder.makeIndefiniteWithText(message);
    }
    // The indefinite duration is paired with a Dismiss action, so the user has a way to close the
    // bar.
    return builder.setBackgroundResource(R.drawable.shape_alert_success_background)
      .setTextColorResource(R.color.alert_success_text)
      .setActionTextColor(R.color.alert_action_text)
      .setPrimaryAction(R.string.dismiss, BaseTransientBottomBar::dismiss)
      .setMaxLines(3);
  }

  public static SnackbarBuilder makeSuccessAlertNoAction(String message) {
    SnackbarBuilder builder;
    // No action is added, so LENGTH_LONG is used and the bar closes by itself; empty text again
    // falls back to the success string.
    if (TextUtils.isEmpty(message)) {
      builder = SnackbarBuilder.makeLongWithResId(R.string.success);
    } else {
      builder = SnackbarBuilder.makeLongWithText(message);
    }
    return builder.setBackgroundResource(R.drawable.shape_alert_success_background)
      .setTextColorResource(R.color.alert_success_text)
      .setActionTextColor(R.color.alert_action_text)
      .setMaxLines(3);
  }

  /**
   * Informational alert, short like the warning one, with its own dismiss action.
   */
  public static SnackbarBuilder makeInfoAlert(String message) {
    return SnackbarBuilder.makeLongWithText(message)
      .setPrimaryAction(R.string.dismiss, BaseTransientBottomBar::dismiss)
      .setActionTextColorResource(R.color.alert_action_text)
      .setBackgroundResource(R.drawable.shape_alert_info_background)
      .setTextColorResource(R.color.alert_info_text)
      .setMaxLines(3);
  }

  public static SnackbarBuilder makeWarningAlert(String message) {
    return SnackbarBuilder.makeLongWithText(message)
      .setPrimaryAction(R.string.dismiss, BaseTransientBottomBar::dismiss)
      .setActionTextColorResource(R.color.alert_action_text)
      .setBackgroundResource(R.drawable.shape_alert_warning_background)
      .setTextColorResource(R.color.alert_warning_text)
      .setMaxLines(3);
  }
}
