package app.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.screens.ScreenRouter;
import navigation.screens.ScreenRouterModule;
import javax.inject.Provider;

public final class ProviderFactory implements Factory<ScreenRouter> {
  private final Provider<ScreenRouterModule> provider;

  public ProviderFactory(Provider<ScreenRouterModule> provider) {
    this.provider = provider;
  }

  @Override
  public ScreenRouter get() {
    // Each call asks the module provider afresh, so nothing is cached here; any scoping comes from
    // the provider passed in.
    return provideValue(provider.get());
  }

  public static ScreenRouter provideValue(ScreenRouterModule instance) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned, so callers get the value that
    // call yields.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideScreenRouter(instance));
  }

  public static ProviderFactory create(Provider<ScreenRouterModule> provider) {
    return new ProviderFactory(provider);
  }
}
