/*
 * Dagger factory that creates a new PermissionHelper from a Context provider each time get is
 * called.
 */
package com.zennetec.nowchat.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PermissionHelper from the application context.
 */
public final class PermissionHelper_Factory implements Factory<PermissionHelper> {
  private final Provider<Context> contextProvider;

  public PermissionHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionHelper get() {
    return newInstance(contextProvider.get());
  }

  public static PermissionHelper_Factory create(Provider<Context> contextProvider) {
    return new PermissionHelper_Factory(contextProvider);
  }

  /**
   * Creates the helper directly from a Context that is already resolved, without the provider.
   */
  public static PermissionHelper newInstance(Context context) {
    return new PermissionHelper(context);
  }
}
