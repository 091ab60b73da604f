/*
 * Dagger factory that builds a new PinPreferences on every get() call from a PreferenceProvider
 * taken from the held provider at that moment. create wraps a provider, and newInstance builds
 * directly from a repository the caller already has.
 */
package app.fingerprint;

import dagger.internal.Factory;

import secure.storage.PreferenceProvider;

import com.zennetec.mobilesky.ui.pin.PinPreferences;

import javax.inject.Provider;

public final class PinInteractorFactory implements Factory<PinPreferences> {
  private final Provider<PreferenceProvider> repositoryProvider;

  public PinInteractorFactory(Provider<PreferenceProvider> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static PinInteractorFactory create(Provider<PreferenceProvider> repositoryProvider) {
    return new PinInteractorFactory(repositoryProvider);
  }

  public static PinPreferences newInstance(PreferenceProvider repository) {
    return new PinPreferences(repository);
  }

  @Override
  public PinPreferences get() {
    // The repository is fetched on each call, so the provider's scope decides whether successive
    // PinPreferences share one repository.
    return newInstance(repositoryProvider.get());
  }
}
