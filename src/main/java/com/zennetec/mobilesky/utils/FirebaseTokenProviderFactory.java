/*
 * Dagger factory for FirebaseTokenProvider: get pulls the Application and FirebaseApp from their
 * providers on each call and passes them to newInstance, which calls the constructor directly.
 * create wraps both providers in a new factory.
 */
package com.zennetec.mobilesky.utils;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseTokenProviderFactory implements Factory<FirebaseTokenProvider> {
  private final Provider<Application> applicationProvider;

  private final Provider<FirebaseApp> firebaseProvider;

  public FirebaseTokenProviderFactory(
      Provider<Application> applicationProvider,
      Provider<FirebaseApp> firebaseProvider) {
    this.applicationProvider = applicationProvider;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public FirebaseTokenProvider get() {
    // Nothing is cached, so each get builds a new provider.
    return newInstance(applicationProvider.get(), firebaseProvider.get());
  }

  public static FirebaseTokenProviderFactory create(
      Provider<Application> applicationProvider,
      Provider<FirebaseApp> firebaseProvider) {
    return new FirebaseTokenProviderFactory(applicationProvider, firebaseProvider);
  }

  public static FirebaseTokenProvider newInstance(Application application, FirebaseApp firebaseApp) {
    return new FirebaseTokenProvider(application, firebaseApp);
  }
}
