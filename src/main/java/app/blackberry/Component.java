/*
 * Declares the dependency graph's entry points: six getters plus a nested Builder that takes a
 * wipe handler, a policy handler, a restrictions manager and an auth state holder before build().
 * Getter names differ from their return types; for example, getNotificationPresenter returns a
 * CustomTabsLauncher.
 */
package app.blackberry;

import android.content.RestrictionsManager;

import app.auth.ActivityServiceCallbacks;
import app.auth.AuthStateHolder;
import app.auth.WipeHandler;
import app.auth.IntentReceiver;
import app.auth.PolicyUpdateHandler;

public interface Component {
  CustomTabsLauncher getNotificationPresenter();

  IntentReceiver getCookieManager();

  PrivacySettings getPrivacySettings();

  ActivityServiceCallbacks getBrowserLauncher();

  NotificationPresenter getCustomTabsLauncher();

  CustomTabsSettings getSettings();

  public static interface Builder {
    Builder wipeHandler(WipeHandler wipeHandler);

    Builder policyUpdateHandler(PolicyUpdateHandler policyUpdateHandler);

    Builder restrictionsManager(RestrictionsManager restrictionsManager);

    Builder authStateHolder(AuthStateHolder authStateHolder);

    Component build();
  }
}
