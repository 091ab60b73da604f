/*
 * Adapts AppModule.createErrorDialog to a Dagger Factory of CustomTabsIntentBuilder: get()
 * resolves a ColorScheme, and the static provideService passes it to that module method.
 */
package app.di3;

import app.blackberry.CustomTabsIntentBuilder;
import app.theme.ColorScheme;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CustomTabsIntentBuilder that AppModule styles with the given ColorScheme.
 */
public final class CustomTabsIntentBuilderFactory implements Factory<CustomTabsIntentBuilder> {
  private final AppModule module;

  private final Provider<ColorScheme> provider;

  public CustomTabsIntentBuilderFactory(AppModule module, Provider<ColorScheme> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CustomTabsIntentBuilder get() {
    return provideService(module, provider.get());
  }

  public static CustomTabsIntentBuilderFactory create(AppModule module,
      Provider<ColorScheme> provider) {
    return new CustomTabsIntentBuilderFactory(module, provider);
  }

  /**
   * The color scheme is resolved on each get; a null builder from the module throws.
   */
  public static CustomTabsIntentBuilder provideService(AppModule instance,
      ColorScheme colorScheme) {
    // Uses plain checkNotNull rather than checkNotNullFromProvides, so a null result throws a
    // NullPointerException without the provides-method message.
    return Preconditions.checkNotNull(instance.createErrorDialog(colorScheme));
  }
}
