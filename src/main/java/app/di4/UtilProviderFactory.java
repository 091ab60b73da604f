/*
 * Exposes SdkModule's static RxJava scheduler through one stateless factory instance.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;

public final class UtilProviderFactory implements Factory<Scheduler> {

  public static UtilProviderFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static Scheduler provideUtil() {
    return Preconditions.checkNotNullFromProvides(SdkModule.provideRuntime());
  }

  @Override
  public Scheduler get() {
    return provideUtil();
  }

  /**
   * The JVM initializes this holder class on the first access to INSTANCE, which gives lazy,
   * thread-safe creation without locking.
   */
  private static final class SingletonHolder {
    private static final UtilProviderFactory INSTANCE = new UtilProviderFactory();
  }
}
