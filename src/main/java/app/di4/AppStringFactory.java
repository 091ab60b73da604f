package app.di4;

import android.content.res.Resources;
import com.zennetec.sdk.ConnectivityMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} implementation that provides the app string.
 * <p>
 * This factory retrieves a {@link ConnectivityMonitor} and a {@link Resources} instance from their
 * respective {@link Provider}s and ensures that the resulting app string is not null before
 * returning it.
 */
public final class AppStringFactory implements Factory<String> {

  /** The {@link SdkModule} instance. */
  private final SdkModule module;
  /** The provider for the {@link ConnectivityMonitor} instance. */
  private final Provider<ConnectivityMonitor> sdkProvider;
  /** The provider for the {@link Resources} instance. */
  private final Provider<Resources> resourcesProvider;

  /**
   * Constructs a new {@link AppStringFactory}.
   *
   * @param module            The {@link SdkModule} instance.
   * @param sdkProvider      The provider for the {@link ConnectivityMonitor} instance.
   * @param resourcesProvider The provider for the {@link Resources} instance.
   */
  public AppStringFactory(
      SdkModule module,
      Provider<ConnectivityMonitor> sdkProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Creates a new {@link AppStringFactory} instance.
   *
   * @param module            The {@link SdkModule} instance.
   * @param sdkProvider      The provider for the {@link ConnectivityMonitor} instance.
   * @param resourcesProvider The provider for the {@link Resources} instance.
   * @return A new {@link AppStringFactory} instance.
   */
  public static AppStringFactory create(
      SdkModule module,
      Provider<ConnectivityMonitor> sdkProvider,
      Provider<Resources> resourcesProvider) {
    return new AppStringFactory(module, sdkProvider, resourcesProvider);
  }

  /**
   * Provides the app string.
   *
   * @param module    The {@link SdkModule} instance.
   * @param sdk      The {@link ConnectivityMonitor} instance.
   * @param resources The {@link Resources} instance.
   * @return The app string.
   */
  public static String provideAppString(
      SdkModule module, ConnectivityMonitor sdk, Resources resources) {

    // The login title is resolved from the connectivity monitor and resources; a null title fails
    // here.
    return Preconditions.checkNotNullFromProvides(module.resolveLoginTitle(sdk, resources));
  }

  /**
   * Returns the app string.
   *
   * @return The app string.
   */
  @Override
  public String get() {
    // Both providers are read on every get(), so the title reflects the current resources and
    // connectivity state.
    return provideAppString(module, sdkProvider.get(), resourcesProvider.get());
  }
}
