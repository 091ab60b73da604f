/*
 * Dagger member injection for the auth launch activity: the static injectHelper writes a
 * CustomTabsLauncher straight into the activity's external browser manager field.
 */
package app.auth;

import app.blackberry.CustomTabsLauncher;
import com.zennetec.sdk.mam.auth.BlackberryAuthLaunchActivity;

import dagger.MembersInjector;

public abstract class AuthActivityMembersInjector implements MembersInjector<BlackberryAuthLaunchActivity> {
   public static void injectHelper(BlackberryAuthLaunchActivity activity, CustomTabsLauncher launcher) {
      activity.blackberryExternalBrowserManager = launcher;
   }
}
