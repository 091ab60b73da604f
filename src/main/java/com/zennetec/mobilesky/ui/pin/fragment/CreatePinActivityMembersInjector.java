/*
 * Static setters that fill CreatePinActivity's package-private injected fields. They must have run
 * before onPinCreated uses pinPreferences and pinManager, and before onCreate binds colorScheme.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.pin.PinPreferences;

import app.theme.ColorScheme;
import dagger.MembersInjector;

/**
 * Field setters for CreatePinActivity; the fields are package-private.
 */
public abstract class CreatePinActivityMembersInjector implements MembersInjector<CreatePinActivity> {
  public static void injectPinPreferences(CreatePinActivity instance, PinPreferences pinPreferences) {
    instance.pinPreferences = pinPreferences;
  }

  public static void injectPinManager(CreatePinActivity instance, PinManager pinManager) {
    instance.pinManager = pinManager;
  }

  public static void injectColorScheme(CreatePinActivity instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }
}
