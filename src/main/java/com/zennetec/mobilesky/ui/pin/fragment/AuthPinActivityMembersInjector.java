/*
 * Static setters that fill AuthPinActivity's package-private injected fields. They must run before
 * the activity's onCreate reads pinPreferences, pinManager, colorScheme or keyManager, and
 * keyManager is used only by fingerprint setup.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.pin.PinPreferences;

import app.theme.ColorScheme;
import dagger.MembersInjector;

/**
 * Field setters for AuthPinActivity; the fields are package-private.
 */
public abstract class AuthPinActivityMembersInjector implements MembersInjector<AuthPinActivity> {
  public static void injectPinPreferences(AuthPinActivity instance, PinPreferences pinPreferences) {
    instance.pinPreferences = pinPreferences;
  }

  public static void injectPinManager(AuthPinActivity instance, PinManager pinManager) {
    instance.pinManager = pinManager;
  }

  public static void injectColorScheme(AuthPinActivity instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  public static void injectKeyManager(AuthPinActivity instance, app.fingerprint.FingerprintKeyManager keyManager) {
    instance.keyManager = keyManager;
  }
}
