/*
 * Supplies a javax.net.SocketFactory by passing a ProxySocketFactory, taken from its provider, to
 * ServiceModule.provideSocketFactory.
 */
package app.di4;

import javax.net.SocketFactory;

import app.blackberry.ProxySocketFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SocketFactoryProvider implements Factory<SocketFactory> {
  private final ServiceModule module;

  private final Provider<ProxySocketFactory> networkConfig;

  /**
   * The constructor only stores references; the ProxySocketFactory is not resolved until get().
   */
  public SocketFactoryProvider(ServiceModule module, Provider<ProxySocketFactory> networkConfig) {
    this.module = module;
    this.networkConfig = networkConfig;
  }

  @Override
  public SocketFactory get() {
    // The ProxySocketFactory is resolved on every get() and nothing is cached, so each call asks
    // the module again.
    return provideSocketFactory(module, networkConfig.get());
  }

  public static SocketFactoryProvider create(ServiceModule module,
      Provider<ProxySocketFactory> networkConfig) {
    return new SocketFactoryProvider(module, networkConfig);
  }

  public static SocketFactory provideSocketFactory(ServiceModule module,
      ProxySocketFactory networkConfig) {
    // The module converts or wraps networkConfig, and the result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideSocketFactory(networkConfig));
  }
}
