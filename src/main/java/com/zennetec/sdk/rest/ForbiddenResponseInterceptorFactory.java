/*
 * Dagger factory for ForbiddenResponseInterceptor. create keeps the Gson provider, get resolves it
 * on each call, and newInstance invokes the package-private constructor, so every get yields a new
 * interceptor.
 */
package com.zennetec.sdk.rest;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForbiddenResponseInterceptorFactory
    implements Factory<ForbiddenResponseInterceptor> {
  private final Provider<Gson> gsonProvider;

  public ForbiddenResponseInterceptorFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static ForbiddenResponseInterceptorFactory create(Provider<Gson> gsonProvider) {
    return new ForbiddenResponseInterceptorFactory(gsonProvider);
  }

  public static ForbiddenResponseInterceptor newInstance(Gson gson) {
    return new ForbiddenResponseInterceptor(gson);
  }

  @Override
  public ForbiddenResponseInterceptor get() {
    return newInstance(gsonProvider.get());
  }
}
