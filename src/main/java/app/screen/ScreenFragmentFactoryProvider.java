/*
 * Dagger factory for ScreenFragmentFactory. get pulls a DocumentRepository and an
 * OfflineModeController from their providers on each call and passes them to newInstance, so every
 * get returns a new factory. create wraps the two providers, and newInstance builds from
 * already-resolved values.
 */
package app.screen;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;

public final class ScreenFragmentFactoryProvider implements dagger.internal.Factory<ScreenFragmentFactory> {
  private final javax.inject.Provider<DocumentRepository> repositoryProvider;

  private final javax.inject.Provider<OfflineModeController> settingsProvider;

  public ScreenFragmentFactoryProvider(javax.inject.Provider<DocumentRepository> repositoryProvider,
      javax.inject.Provider<OfflineModeController> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ScreenFragmentFactory get() {
    // The repository provider is resolved before the settings provider.
    return newInstance(repositoryProvider.get(), settingsProvider.get());
  }

  public static ScreenFragmentFactoryProvider create(
      javax.inject.Provider<DocumentRepository> repositoryProvider,
      javax.inject.Provider<OfflineModeController> settingsProvider) {
    return new ScreenFragmentFactoryProvider(repositoryProvider, settingsProvider);
  }

  public static ScreenFragmentFactory newInstance(DocumentRepository repository,
      OfflineModeController settings) {
    return new ScreenFragmentFactory(repository, settings);
  }
}
