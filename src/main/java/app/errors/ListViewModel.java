/*
 * Exposes the repository's environment list as LiveData by forwarding each repository emission
 * into a MediatorLiveData, and reports whether syncing is enabled from the login state.
 */
package app.errors;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.repository.EnvironmentRepository;

public class ListViewModel extends ViewModel {

  private final MediatorLiveData<ServerPropertiesMapper> environments = new MediatorLiveData<>();

  private final EnvironmentRepository repository;

  ListViewModel(EnvironmentRepository repository) {
    this.repository = repository;
    LiveData<ServerPropertiesMapper> data = repository.getEnvironmentsLiveData();
    // MediatorLiveData observes the repository source only while it has active observers of its
    // own.
    environments.addSource(data, environments::setValue);
  }

  public LiveData<ServerPropertiesMapper> getEnvironments() {
    return environments;
  }

  public Boolean isSyncEnabled() {
    // Sync is considered enabled exactly when the repository reports a logged-in user.
    return repository.isLoggedIn();
  }
}
