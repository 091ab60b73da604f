/*
 * Dagger factory for ForegroundServiceLauncher. The factory itself is a single instance created
 * through Holder, but get and newInstance build a new launcher on every call.
 */
package app.offline;

import dagger.internal.Factory;

public final class SyncPolicyFactory implements Factory<ForegroundServiceLauncher> {
  @Override
  public ForegroundServiceLauncher get() {
    return newInstance();
  }

  public static SyncPolicyFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static ForegroundServiceLauncher newInstance() {
    return new ForegroundServiceLauncher();
  }

  private static final class Holder {
    private static final SyncPolicyFactory INSTANCE = new SyncPolicyFactory();
  }
}
