package app.factories;

import fg.e_2;
import fg.j_2;
import navigation.screens.ScreenRouter;
import navigation.screens.ScreenRouterModule;
import sh.a_2;

public final class ProviderFactory implements e_2<ScreenRouter> {
  private final a_2<ScreenRouterModule> provider;

  public ProviderFactory(a_2<ScreenRouterModule> provider) {
    this.provider = provider;
  }

  @Override
  public ScreenRouter get() {
    // Each call asks the module provider afresh, so nothing is cached here; any scoping comes from
    // the provider passed in.
    return provideValue(provider.get());
  }

  public static ScreenRouter provideValue(ScreenRouterModule instance) {
    // The module's result goes through j_2.f before it is returned, so callers get the value that
    // call yields.
    return j_2.f(AppModule.INSTANCE.provideScreenRouter(instance));
  }

  public static ProviderFactory create(a_2<ScreenRouterModule> provider) {
    return new ProviderFactory(provider);
  }
}
