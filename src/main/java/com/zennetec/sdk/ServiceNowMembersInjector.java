/*
 * Assigns ServiceNow's injected dependencies, with one static setter per package-private field.
 * Each setter is a single unchecked assignment that overwrites any earlier value.
 * ServiceNow.initialize dereferences deviceInfo right after buildComponents, so that field must be
 * set by the time injection returns.
 */
package com.zennetec.sdk;

import app.api.PreAuthRepository;
import app.main.NowChatVisibility;
import app.rest.MobileDeviceInfo;
import logging.Logger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.storage.FileStorage;
import okhttp3.ConnectionSpec;
import config.Config;
import storage.AuthStatus;
import secure.storage.PreferenceProvider;
import secure.storage.RoomDatabaseFactory;

import java.util.List;

import javax.net.SocketFactory;

/**
 * Static setters that fill ServiceNow's package-private fields during injection.
 */
public abstract class ServiceNowMembersInjector implements dagger.MembersInjector<ServiceNow> {
  public static void setRoomDatabaseFactory(ServiceNow instance, RoomDatabaseFactory roomDatabaseFactory) {
    instance.roomDatabaseFactory = roomDatabaseFactory;
  }

  public static void setConnectionSpecs(ServiceNow instance, List<ConnectionSpec> connectionSpecs) {
    instance.connectionSpecs = connectionSpecs;
  }

  public static void setAppLogger(ServiceNow instance, Logger appLogger) {
    instance.appLogger = appLogger;
  }

  public static void setStorage(ServiceNow instance, FileStorage storage) {
    instance.storage = storage;
  }

  public static void setFirebaseAnalytics(ServiceNow instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void setGson(ServiceNow instance, com.google.gson.Gson value) {
    instance.gson = value;
  }

  /**
   * The only writer of initialized; ServiceNow.isInitialized reports whatever value arrives here.
   */
  public static void setInitialized(ServiceNow instance, boolean isInitialized) {
    instance.initialized = isInitialized;
  }

  /**
   * ServiceNow.setPermissions writes the same field, so whichever call runs last decides the
   * collection checks.
   */
  public static void setConfig(ServiceNow instance, Config config) {
    instance.config = config;
  }

  /**
   * initialize calls setDeviceToken and setInstallationId on this object every time it runs.
   */
  public static void setDeviceInfo(ServiceNow instance, MobileDeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  /**
   * Stores the Lazy wrapper; the NowChatVisibility itself is created on the first get in
   * getNowChatVisibility.
   */
  public static void setVisibility(ServiceNow instance,
                                          dagger.Lazy<NowChatVisibility> visibility) {
    instance.visibility = visibility;
  }

  public static void setPreferenceProvider(ServiceNow instance,
      PreferenceProvider preferenceProvider) {
    instance.preferenceProvider = preferenceProvider;
  }

  /**
   * ServiceNow.isTokenValid dereferences this field without a null check.
   */
  public static void setAuthStatus(ServiceNow instance, AuthStatus authStatus) {
    instance.authStatus = authStatus;
  }

  public static void setSocketFactory(ServiceNow instance, SocketFactory socketFactory) {
    instance.socketFactory = socketFactory;
  }

  public static void setUserAgent(ServiceNow instance, String userAgent) {
    instance.userAgent = userAgent;
  }

  public static void setUserRepository(ServiceNow instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * ServiceNow.preAuth dereferences this field without a null check.
   */
  public static void setPreAuthRepository(ServiceNow instance, PreAuthRepository preAuthRepository) {
    instance.preAuthRepository = preAuthRepository;
  }
}
