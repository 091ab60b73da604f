/*
 * Static helper that builds a PushNotificationAdapter from a color scheme, for dependency
 * injection code.
 */
package ui.pushnotifications;

import dagger.internal.Factory;

import app.theme.ColorScheme;

public abstract class PushNotificationAdapter_Factory implements Factory<PushNotificationAdapter> {
  public static PushNotificationAdapter newInstance(ColorScheme presenter) {
    return new PushNotificationAdapter(presenter);
  }
}
