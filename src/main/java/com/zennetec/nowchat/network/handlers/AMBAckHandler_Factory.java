/*
 * Supplies AMBAckHandler objects to Dagger: the handler needs no dependencies, so create() returns
 * one shared factory, built lazily by the holder class, and each get() makes a new handler.
 */
package com.zennetec.nowchat.network.handlers;

import dagger.internal.Factory;

public final class AMBAckHandler_Factory implements Factory<AMBAckHandler> {
  @Override
  public AMBAckHandler get() {
    return newInstance();
  }

  public static AMBAckHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AMBAckHandler newInstance() {
    return new AMBAckHandler();
  }

  private static final class InstanceHolder {
    private static final AMBAckHandler_Factory INSTANCE = new AMBAckHandler_Factory();
  }
}
