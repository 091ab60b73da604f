package app.di4;

import com.zennetec.sdk.NowApiClient.DocumentLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import document.rules.DocumentRulesProcessor;

/**
 * A {@link Factory} implementation that provides {@link DocumentLoader} instances.
 * <p>
 * This factory retrieves a {@link DocumentRulesProcessor} instance from a {@link Provider} and
 * ensures that the resulting {@link DocumentLoader} is not null before returning it.
 */
public final class SdkConfigFactory implements Factory<DocumentLoader> {

  /** The {@link SdkModule} instance. */
  private final SdkModule module;
  /** The provider for the {@link DocumentRulesProcessor} instance. */
  private final Provider<DocumentRulesProcessor> configProvider;

  /**
   * Constructs a new {@link SdkConfigFactory}.
   *
   * @param module         The {@link SdkModule} instance.
   * @param configProvider The provider for the {@link DocumentRulesProcessor} instance.
   */
  public SdkConfigFactory(
      SdkModule module, Provider<DocumentRulesProcessor> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  /**
   * Creates a new {@link SdkConfigFactory} instance.
   *
   * @param module         The {@link SdkModule} instance.
   * @param configProvider The provider for the {@link DocumentRulesProcessor} instance.
   * @return A new {@link SdkConfigFactory} instance.
   */
  public static SdkConfigFactory create(
      SdkModule module, Provider<DocumentRulesProcessor> configProvider) {
      return new SdkConfigFactory(module, configProvider);
  }

  /**
   * Provides a {@link DocumentLoader} instance.
   *
   * @param module    The {@link SdkModule} instance.
   * @param processor The {@link DocumentRulesProcessor} instance.
   * @return The {@link DocumentLoader} instance.
   */
  public static DocumentLoader provideSdkConfig(
      SdkModule module, DocumentRulesProcessor processor) {

    // A null DocumentLoader from the module fails here, at provision time.
    return Preconditions.checkNotNullFromProvides(module.provideSdkSettingsBuilder(processor));
  }

  /**
   * Returns a {@link DocumentLoader} instance.
   *
   * @return The {@link DocumentLoader} instance.
   */
  @Override
  public DocumentLoader get() {

    // A processor is requested from its provider on every call.
    return provideSdkConfig(module, configProvider.get());
  }
}
