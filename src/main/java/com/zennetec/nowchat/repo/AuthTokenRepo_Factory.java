/*
 * Supplies AuthTokenRepo to Dagger: create returns one factory held in a lazily loaded holder
 * class, and get() builds a new repo on every call.
 */
package com.zennetec.nowchat.repo;

import dagger.internal.Factory;

public final class AuthTokenRepo_Factory implements Factory<AuthTokenRepo> {
  public static AuthTokenRepo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthTokenRepo newInstance() {
    return new AuthTokenRepo();
  }

  @Override
  public AuthTokenRepo get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final AuthTokenRepo_Factory INSTANCE = new AuthTokenRepo_Factory();
  }
}
