/*
 * Declares the accessors a component exposes: an analytics and a Firebase app instance, version
 * and device id strings, and several store and reporter objects.
 */
package app.main;

import app.auth.IntentReceiver;
import app.blackberry.CustomTabsSettings;
import app.support.SessionStore;
import com.google.firebase.analytics.FirebaseAnalytics;
import errorreporting.CrashReporter;

public interface AppComponent {
  FirebaseAnalytics getAnalytics();

  SessionStore getSettingsStore();

  String getAppVersion();

  IntentReceiver getCacheStore();

  String getDeviceId();

  com.google.firebase.FirebaseApp getFirebaseApp();

  CrashReporter getSyncManager();

  CustomTabsSettings getAuthStore();
}
