/*
 * Dagger factory that builds ServerPropertiesPreferences, despite its name, from a
 * PreferenceProvider, a subject of property changes and an API client provider. create captures
 * the three providers; get resolves the first two and hands them to newInstance together with the
 * NowApiClient provider itself.
 */
package com.zennetec.sdk.properties;

import com.zennetec.sdk.NowApiClient;

import dagger.internal.Factory;

import io.reactivex.rxjava3.subjects.Subject;

import secure.storage.PreferenceProvider;

import javax.inject.Provider;

public final class UserSettingsFactory implements Factory<ServerPropertiesPreferences> {
  private final Provider<PreferenceProvider> contextProvider;

  private final Provider<Subject<ServerPropertiesPreferences.PropertyChanges>> dataSourceProvider;

  private final Provider<NowApiClient> settingsProvider;

  public UserSettingsFactory(Provider<PreferenceProvider> contextProvider, Provider<Subject<ServerPropertiesPreferences.PropertyChanges>> dataSourceProvider, Provider<NowApiClient> settingsProvider) {
    this.contextProvider = contextProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static UserSettingsFactory create(Provider<PreferenceProvider> contextProvider,
      Provider<Subject<ServerPropertiesPreferences.PropertyChanges>> dataSourceProvider,
      Provider<NowApiClient> settingsProvider) {
    return new UserSettingsFactory(contextProvider, dataSourceProvider, settingsProvider);
  }

  public static ServerPropertiesPreferences newInstance(PreferenceProvider context,
      Subject<ServerPropertiesPreferences.PropertyChanges> dataSource,
      Provider<NowApiClient> settings) {
    return new ServerPropertiesPreferences(context, dataSource, settings);
  }

  @Override
  public ServerPropertiesPreferences get() {
    // settingsProvider is passed unresolved, so no NowApiClient is obtained here; it is obtained
    // only when the preferences call get on it.
    return newInstance(contextProvider.get(), dataSourceProvider.get(), settingsProvider);
  }
}
