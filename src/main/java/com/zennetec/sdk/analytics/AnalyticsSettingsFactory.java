/*
 * Builds AppseePropertiesProvider objects for dagger from six providers: analytics property
 * preferences, the connectivity monitor, resources, HostUrlUtils, the Context and SdkConstants.
 * The constructor and create only store them. get() resolves all six in constructor order, and
 * newInstance constructs a new AppseePropertiesProvider from the results on each call.
 */
package com.zennetec.sdk.analytics;

import android.content.Context;
import android.content.res.Resources;

import com.zennetec.sdk.ConnectivityMonitor;
import com.zennetec.sdk.SdkConstants;
import com.zennetec.sdk.properties.AnalyticsPropertiesPreferences;

import dagger.internal.Factory;

import app.support.HostUrlUtils;

/**
 * Provides instances of {@link AppseePropertiesProvider}.
 */
public final class AnalyticsSettingsFactory implements Factory<AppseePropertiesProvider> {
  private final javax.inject.Provider<AnalyticsPropertiesPreferences> preferencesProvider;
  private final javax.inject.Provider<ConnectivityMonitor> connectivityProvider;
  private final javax.inject.Provider<Resources> resourcesProvider;
  /**
   * Supplies the HostUrlUtils instance that is passed as the fourth constructor argument.
   */
  private final javax.inject.Provider<HostUrlUtils> sdkWrapperProvider;
  /**
   * The Context is resolved on every get(), so each properties provider holds whichever Context
   * this provider returns at that time.
   */
  private final javax.inject.Provider<Context> contextProvider;
  /**
   * Supplies the SdkConstants instance that is passed as the sixth and last constructor argument.
   */
  private final javax.inject.Provider<SdkConstants> bottomSheetStateProvider;

  public AnalyticsSettingsFactory(javax.inject.Provider<AnalyticsPropertiesPreferences> preferencesProvider,
                                  javax.inject.Provider<ConnectivityMonitor> connectivityProvider,
                                  javax.inject.Provider<Resources> resourcesProvider,
                                  javax.inject.Provider<HostUrlUtils> sdkWrapperProvider,
                                  javax.inject.Provider<Context> contextProvider,
                                  javax.inject.Provider<SdkConstants> bottomSheetStateProvider
                                  ) {
    this.preferencesProvider = preferencesProvider;
    this.connectivityProvider = connectivityProvider;
    this.resourcesProvider = resourcesProvider;
    this.sdkWrapperProvider = sdkWrapperProvider;
    this.contextProvider = contextProvider;
    this.bottomSheetStateProvider = bottomSheetStateProvider;
  }

  public static AnalyticsSettingsFactory create(javax.inject.Provider<AnalyticsPropertiesPreferences> preferencesProvider,
                                                javax.inject.Provider<ConnectivityMonitor> connectivityProvider,
                                                javax.inject.Provider<Resources> resourcesProvider,
                                                javax.inject.Provider<HostUrlUtils> sdkWrapperProvider,
                                                javax.inject.Provider<Context> contextProvider,
                                                javax.inject.Provider<SdkConstants> bottomSheetStateProvider) {
    return new AnalyticsSettingsFactory(
      preferencesProvider,
      connectivityProvider,
      resourcesProvider,
      sdkWrapperProvider,
      contextProvider,
      bottomSheetStateProvider
    );
  }

  /**
   * When wiring this by hand, pass the arguments in the constructor order shown, with the
   * SdkConstants value last.
   */
  public static AppseePropertiesProvider newInstance(
          AnalyticsPropertiesPreferences preferences,
          ConnectivityMonitor connectivity,
          Resources resources,
          HostUrlUtils sdkWrapper2,
          Context context,
          SdkConstants bottomSheetState
          ) {
    return new AppseePropertiesProvider(
      preferences,
      connectivity,
      resources,
      sdkWrapper2,
      context,
      bottomSheetState
    );
  }

  @Override
  public AppseePropertiesProvider get() {
    // Nothing is cached between calls, and a provider that throws stops construction before
    // newInstance runs.
    return newInstance(preferencesProvider.get(),
            connectivityProvider.get(),
            resourcesProvider.get(),
            sdkWrapperProvider.get(),
            contextProvider.get(),
            bottomSheetStateProvider.get());
  }
}
