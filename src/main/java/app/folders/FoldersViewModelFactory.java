package app.folders;

import com.zennetec.mobilesky.repository.ApplicationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new view model on each get().
 */
public final class FoldersViewModelFactory implements Factory<FoldersViewModel> {
  private final Provider<ApplicationRepository> repository;

  public FoldersViewModelFactory(Provider<ApplicationRepository> repository) {
    this.repository = repository;
  }

  @Override
  public FoldersViewModel get() {
    return newInstance(repository.get());
  }

  public static FoldersViewModelFactory create(Provider<ApplicationRepository> repository) {
    return new FoldersViewModelFactory(repository);
  }

  public static FoldersViewModel newInstance(ApplicationRepository repository) {
    return new FoldersViewModel(repository);
  }
}
