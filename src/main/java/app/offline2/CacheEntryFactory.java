/*
 * Supplies EntityStoreRepository objects through one shared factory that a holder class creates on
 * first use. get() builds a new repository on every call.
 */
package app.offline2;

import dagger.internal.Factory;

public final class CacheEntryFactory implements Factory<EntityStoreRepository> {
  @Override
  public EntityStoreRepository get() {
    return newInstance();
  }

  public static CacheEntryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EntityStoreRepository newInstance() {
    return new EntityStoreRepository();
  }

  private static final class InstanceHolder {
    static final CacheEntryFactory INSTANCE = new CacheEntryFactory();
  }
}
