/*
 * Builds UrlTemplateViewModel for the view model map in AppComponentImpl. get() resolves the
 * repository provider on every call and passes the result to newInstance, so each view model gets
 * whatever that provider returns. In AppComponentImpl that provider is scoped, so all these view
 * models share one DocumentRepository.
 */
package app.detail;

import com.zennetec.mobilesky.repository.DocumentRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new view model on each get().
 */
public final class UrlTemplateViewModelFactory implements Factory<UrlTemplateViewModel> {
  private final Provider<DocumentRepository> repository;

  public UrlTemplateViewModelFactory(Provider<DocumentRepository> repository) {
    this.repository = repository;
  }

  @Override
  public UrlTemplateViewModel get() {
    return newInstance(repository.get());
  }

  public static UrlTemplateViewModelFactory create(Provider<DocumentRepository> repository) {
    return new UrlTemplateViewModelFactory(repository);
  }

  public static UrlTemplateViewModel newInstance(DocumentRepository repository) {
    return new UrlTemplateViewModel(repository);
  }
}
