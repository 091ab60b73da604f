/*
 * Dagger factory that builds a UserRepository from a PreferenceProvider and a SessionStore. create
 * wraps the two providers, and get resolves both and calls newInstance, which can reach the
 * package-private constructor because it shares the package.
 */
package com.zennetec.sdk.properties;

import dagger.internal.Factory;

import app.support.SessionStore;

import secure.storage.PreferenceProvider;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<PreferenceProvider> contextProvider;

  private final Provider<SessionStore> storeProvider;

  public UserRepositoryFactory(Provider<PreferenceProvider> contextProvider, Provider<SessionStore> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  public static UserRepositoryFactory create(Provider<PreferenceProvider> contextProvider,
      Provider<SessionStore> storeProvider) {
    return new UserRepositoryFactory(contextProvider, storeProvider);
  }

  public static UserRepository newInstance(PreferenceProvider context, SessionStore store) {
    return new UserRepository(context, store);
  }

  @Override
  public UserRepository get() {
    // Each call builds a new repository.
    return newInstance(contextProvider.get(), storeProvider.get());
  }
}
