/*
 * Dagger Factory that builds a ReferenceListDisplayAdapter from two providers: a ColorScheme and
 * an OfflineModeController. Nothing is resolved when the factory is built. Each get() call
 * resolves both providers and passes the values to newInstance in order.
 */
package app.injection3;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.OfflineModeController;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Factory for {@link ReferenceListDisplayAdapter} with ColorScheme and OfflineModeController dependencies. */
public final class ReferenceListDisplayAdapterFactory implements Factory<ReferenceListDisplayAdapter> {
  private final Provider<ColorScheme> dataProvider;
  private final Provider<OfflineModeController> mobileskyProvider;

  public ReferenceListDisplayAdapterFactory(
      Provider<ColorScheme> dataProvider, Provider<OfflineModeController> mobileskyProvider) {
    this.dataProvider = dataProvider;
    this.mobileskyProvider = mobileskyProvider;
  }

  public static ReferenceListDisplayAdapterFactory create(
      Provider<ColorScheme> dataProvider, Provider<OfflineModeController> mobileskyProvider) {
    return new ReferenceListDisplayAdapterFactory(dataProvider, mobileskyProvider);
  }

  /**
   * Parameter order must match the adapter constructor: scheme first, then the offline mode
   * controller.
   */
  public static ReferenceListDisplayAdapter newInstance(
      ColorScheme colorScheme, OfflineModeController offlineModeController) {
    return new ReferenceListDisplayAdapter(colorScheme, offlineModeController);
  }

  @Override
  public ReferenceListDisplayAdapter get() {
    // Each call builds a new adapter, with the color scheme resolved before the offline mode
    // controller.
    return newInstance(dataProvider.get(), mobileskyProvider.get());
  }
}
