/*
 * Supplies DebugVelvirexPlugin instances for Dagger. create hands out one shared factory, and each
 * get builds a new plugin, since it has nothing to inject.
 */
package com.zennetec.velvirex;

import dagger.internal.Factory;

/**
 * Factory for DebugVelvirexPlugin; each get() builds a fresh plugin.
 */
public final class DebugVelvirexPlugin_Factory implements Factory<DebugVelvirexPlugin> {
  @Override
  public DebugVelvirexPlugin get() {
    return newInstance();
  }

  public static DebugVelvirexPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DebugVelvirexPlugin newInstance() {
    return new DebugVelvirexPlugin();
  }

  /**
   * The holder class is initialized on the first call to create, so the shared factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final DebugVelvirexPlugin_Factory INSTANCE = new DebugVelvirexPlugin_Factory();
  }
}
