/*
 * Supplies OfflineSyncStateHolder objects through one shared factory that a holder class creates
 * on first use. get() builds a separate holder with its own LiveData on every call.
 */
package app.offline2;

import dagger.internal.Factory;

public final class OfflineSyncStateHolderFactory implements Factory<OfflineSyncStateHolder> {
  @Override
  public OfflineSyncStateHolder get() {
    return newInstance();
  }

  public static OfflineSyncStateHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflineSyncStateHolder newInstance() {
    return new OfflineSyncStateHolder();
  }

  private static final class InstanceHolder {
    static final OfflineSyncStateHolderFactory INSTANCE = new OfflineSyncStateHolderFactory();
  }
}
