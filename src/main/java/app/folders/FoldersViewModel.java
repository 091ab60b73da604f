package app.folders;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.sdk.rest.models.application.ApplicationModel;

/**
 * Folder list of one application. The application is observed in the repository by id, and
 * isEmpty follows whether it has any folder.
 */
public class FoldersViewModel extends ViewModel {
  public final ObservableBoolean isEmpty = new ObservableBoolean();

  private final MutableLiveData<String> applicationId = new MutableLiveData<>();
  private final LiveData<ApplicationModel> application;
  private final ApplicationRepository repository;

  public FoldersViewModel(ApplicationRepository repository) {
    this.repository = repository;
    application = Transformations.switchMap(applicationId, repository::observeApplication);
  }

  /**
   * Only a new id triggers a new lookup.
   */
  public void setApplicationId(String id) {
    if (id != null && !id.equals(applicationId.getValue())) {
      applicationId.setValue(id);
    }
  }

  public LiveData<ApplicationModel> getApplication() {
    return application;
  }

  void onApplicationChanged(ApplicationModel model) {
    isEmpty.set(model == null || model.getFolderModels() == null || model.getFolderModels().isEmpty());
  }
}
