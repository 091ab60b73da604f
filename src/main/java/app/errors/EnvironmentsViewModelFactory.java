/*
 * Dagger factory that builds a new ListViewModel on every get, fetching the repository from the
 * provider at that moment. The static create and newInstance helpers build the factory and the
 * view model without an instance.
 */
package app.errors;

import com.zennetec.mobilesky.repository.EnvironmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentsViewModelFactory implements Factory<ListViewModel> {

  private final Provider<EnvironmentRepository> repositoryProvider;

  public EnvironmentsViewModelFactory(Provider<EnvironmentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static EnvironmentsViewModelFactory create(
      Provider<EnvironmentRepository> repositoryProvider) {
    return new EnvironmentsViewModelFactory(repositoryProvider);
  }

  public static ListViewModel newInstance(EnvironmentRepository repository) {
    return new ListViewModel(repository);
  }

  @Override
  public ListViewModel get() {
    // The provider is resolved on each call, so every view model gets whatever repository the
    // provider returns at that time.
    return newInstance(repositoryProvider.get());
  }
}
