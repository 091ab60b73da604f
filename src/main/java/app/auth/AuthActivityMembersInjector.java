package app.auth;

import app.blackberry.CustomTabsLauncher;
import com.zennetec.sdk.mam.auth.BlackberryAuthLaunchActivity;

import dg.b_2;

/**
 * Members injector that hands the custom-tabs launcher to the auth launch activity's
 * browser-manager field.
 */
public final class AuthActivityMembersInjector implements b_2<BlackberryAuthLaunchActivity> {
   public static void injectHelper(BlackberryAuthLaunchActivity activity, CustomTabsLauncher launcher) {
      // Writes the field directly, so it must stay non-private and be set before the activity uses
      // it.
      activity.blackberryExternalBrowserManager = launcher;
   }
}
