/*
 * Dagger factory that builds a new VelvirexButtonIcons from the provided Context on each get().
 * create wraps a provider, and newInstance builds from a ready Context.
 */
package com.zennetec.velvirex;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VelvirexButtonIcons_Factory implements Factory<VelvirexButtonIcons> {
  private final Provider<Context> contextProvider;

  public VelvirexButtonIcons_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VelvirexButtonIcons get() {
    return newInstance(contextProvider.get());
  }

  public static VelvirexButtonIcons_Factory create(Provider<Context> contextProvider) {
    return new VelvirexButtonIcons_Factory(contextProvider);
  }

  public static VelvirexButtonIcons newInstance(Context context) {
    return new VelvirexButtonIcons(context);
  }
}
