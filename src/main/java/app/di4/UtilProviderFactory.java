package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no state, so one shared instance is enough.
 */
public final class UtilProviderFactory implements Factory<rg.u_2> {

  public static UtilProviderFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static rg.u_2 provideUtil() {
    return Preconditions.checkNotNullFromProvides(SdkModule.provideRuntime());
  }

  @Override
  public rg.u_2 get() {
    return provideUtil();
  }

  /**
   * The holder class is loaded only on first use, which makes the instance lazy and thread-safe.
   */
  private static final class SingletonHolder {
    private static final UtilProviderFactory INSTANCE = new UtilProviderFactory();
  }
}
