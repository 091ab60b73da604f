/*
 * Provides typed getters and setters over a key-value store that the PrefsStore base class gets
 * from a PreferenceProvider, and copies a few values out of an older plain SharedPreferences file.
 * The constructor runs that copy right after the base class is set up, so any legacy environment
 * name, URL or offline flag is in the new store before the first read through this object. When a
 * key is absent, the getters return fixed defaults: false, 0, an empty string, or -1 for the last
 * version code.
 */
package com.zennetec.mobilesky.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zennetec.sdk.ApiVersion;

import java.io.File;

import app.support.PrefsStore;
import secure.storage.PreferenceProvider;

public class AppPreferences extends PrefsStore {

  public AppPreferences(Application application, PreferenceProvider securedPreferenceProvider) {
    super(securedPreferenceProvider);
    migrateLegacyPrefs(application);
  }

  @Override protected String getPrefsName() {
    return "AppPreferences";
  }

  /**
   * Reads the three legacy values, writes the usable ones into the new store, then empties the
   * legacy file and deletes the file that getPrefsFile returns for it. The clear-and-delete step
   * runs on every construction, not only after a copy, and commit() finishes the write before the
   * file is removed.
   */
  private void migrateLegacyPrefs(Context appContext) {
    String legacyPrefsName = "SkyGirrafePrefs";
    SharedPreferences prefs = appContext.getSharedPreferences(legacyPrefsName, Context.MODE_PRIVATE);
    // An empty getAll() also covers a legacy file that never existed, because getSharedPreferences
    // hands back an empty store in that case.
    if (!prefs.getAll().isEmpty()) { // only migrate when there are legacy preferences
      String legacyEnvName_key = "Environment_name";
      String envName = prefs.getString(legacyEnvName_key, "");

      String legacyEnvUrl_key = "Environment_url";
      String envUrl = prefs.getString(legacyEnvUrl_key, "");

      String legacyOfflineEnabledKey = "isOfflineEnabled";
      boolean isOfflineEnabled = prefs.getBoolean(legacyOfflineEnabledKey, false);

      // Empty strings and a false flag are skipped, so a missing legacy value never overwrites
      // what the new store already holds.
      if (!TextUtils.isEmpty(envName)) setEnvironmentName(envName);
      if (!TextUtils.isEmpty(envUrl)) setEnvironmentUrl(envUrl);
      if (isOfflineEnabled) setOfflineEnabled(true);
    }

    // delete legacy preferences
    prefs.edit().clear().commit();
    File file = getPrefsFile(appContext, legacyPrefsName);
    file.delete();
  }

  // region prefs

  public boolean isSwipeFromEdgeEnabled() {
    // Same key string as setSwipeFromEdgeEnabled, so the two must change together.
    final String key = "swipe_from_edge_enabled";
    return prefs.getBoolean(key, false);
  }

  public boolean isOfflineEnabled() {
    return prefs.getBoolean("isOfflineEnabled", false);
  }

  public void clearForceLogoutExplanationMsg() {
    removeKey("forceLogoutExplanationMsg");
  }

  public void setUserWentOfflineThroughSnackbar(boolean status) {
    putBoolean("user_went_offline_through_snackbar", status);
  }

  public void setLastAppStartTime(long time) {
    putLong("last_app_start_time", time);
  }

  public void setEnvironmentApiVersion(ApiVersion apiVersion) {
    putString("environment_api_version", apiVersion.name());
  }

  public void setEnvironmentName(String name) {
    putString("Environment_name", name);
  }

  public void setEnvironmentUrl(String url) {
    putString("Environment_url", url);
  }

  public void setCountDownForFeedbackPrompt(int count) {
    putInt("countDownForFeedbackPrompt", count);
  }

  public void setForceLogoutExplanationMsg(String msg) {
    putString("forceLogoutExplanationMsg", msg);
  }

  public void setOfflineEnabled(boolean offlineEnabled) {
    putBoolean("isOfflineEnabled", offlineEnabled);
  }

  /**
   * Writes through prefs.edit() with apply() instead of the putInt helper the other setters use;
   * apply() returns before the value reaches disk.
   */
  public void setLastVersionCode(int lastVersionCode) {
    prefs.edit().putInt("lastVersionCode", lastVersionCode).apply();
  }

  public void setSwipeFromEdgeEnabled(boolean swipeFromEdge) {
    final String key = "swipe_from_edge_enabled";
    putBoolean(key, swipeFromEdge);
  }

  /**
   * Removes both offline keys in one edit, so isOfflineEnabled and
   * isUserWentOfflineThroughSnackbar both read false afterwards.
   */
  public void clearOfflineState() {
    prefs.edit()
        .remove("isOfflineEnabled")
        .remove("user_went_offline_through_snackbar")
        .apply();
  }

  public boolean isUserWentOfflineThroughSnackbar() {
    return prefs.getBoolean("user_went_offline_through_snackbar", false);
  }

  public int getCountDownForFeedbackPrompt() {
    return prefs.getInt("countDownForFeedbackPrompt", 0);
  }

  public String getForceLogoutExplanationMsg() {
    return prefs.getString("forceLogoutExplanationMsg", "");
  }

  public long getLastAppStartTime() {
    return prefs.getLong("last_app_start_time", 0);
  }

  public int getLastVersionCode() {
    // The -1 default separates a code that was never stored from any stored code, including 0.
    return prefs.getInt("lastVersionCode", -1);
  }

  public ApiVersion getEnvironmentApiVersion() {
    // setEnvironmentApiVersion stores the enum's name(), and this reads it back through
    // ApiVersion.fromString; with nothing stored, the empty default is what gets parsed.
    String dataInPrefs = prefs.getString("environment_api_version", "");
    return ApiVersion.fromString(dataInPrefs);
  }

  public String getEnvironmentName() {
    return prefs.getString("Environment_name", "");
  }

  public String getEnvironmentUrl() {
    return prefs.getString("Environment_url", "");
  }

  // endregion
}
